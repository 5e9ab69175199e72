// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemBreakEvent extends PlayerEvent {
    public PlayerItemBreakEvent(Player player) {
        super(player);
    }
}
