// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEggThrowEvent extends PlayerEvent {
    private final boolean hatching;

    /**
     * Takes only the player and the hatching flag, where Bukkit's event also carries the egg, the
     * hatch count and the hatching type.
     */
    public PlayerEggThrowEvent(Player player, boolean hatching) {
        super(player);
        this.hatching = hatching;
    }

    public boolean isHatching() {
        return hatching;
    }
}
