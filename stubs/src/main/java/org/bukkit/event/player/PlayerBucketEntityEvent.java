// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBucketEntityEvent extends PlayerEvent {
    public PlayerBucketEntityEvent(Player player) {
        super(player);
    }
}
