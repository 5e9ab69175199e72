// Stand-in for the Bukkit server API: the entity types the plugin names.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, VILLAGER, HORSE, BOAT, DONKEY, LLAMA, MULE, PIG, SKELETON_HORSE, STRIDER, TRADER_LLAMA,
    ZOMBIE_HORSE
}
