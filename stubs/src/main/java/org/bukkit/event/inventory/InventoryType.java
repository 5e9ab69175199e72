// Stand-in for the Bukkit server API: the inventory types the plugin names.
package org.bukkit.event.inventory;

public enum InventoryType {
    FURNACE, BLAST_FURNACE, SMOKER, BREWING
}
