// Stand-in for the Bukkit server API: a player's 36 storage slots and 4 armor slots.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public boolean contains(Material material) {
        return Arrays.stream(contents).anyMatch(item -> item != null && item.getType() == material);
    }

    /**
     * Puts the stack in the first empty storage slot; a full inventory keeps it out.
     */
    public void addItem(ItemStack item) {
        putInFirstEmpty(contents, item);
    }

    /**
     * Puts the stack in the first empty armor slot.
     */
    public void addArmor(ItemStack item) {
        putInFirstEmpty(armor, item);
    }

    private static void putInFirstEmpty(ItemStack[] slots, ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                return;
            }
        }
    }
}
