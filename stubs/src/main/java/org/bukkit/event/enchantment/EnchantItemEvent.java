// Stand-in for the Bukkit server API: a player enchants an item; a cancelled enchant is not applied.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EnchantItemEvent extends Event {
    private final Player enchanter;
    private boolean cancelled;

    public EnchantItemEvent(Player enchanter) {
        this.enchanter = enchanter;
    }

    public Player getEnchanter() {
        return enchanter;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
