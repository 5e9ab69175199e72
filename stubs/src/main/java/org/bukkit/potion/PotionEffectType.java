// Stand-in for the Bukkit server API: the effect types the plugin names.
package org.bukkit.potion;

public enum PotionEffectType {
    ABSORPTION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, HEAL, HEALTH_BOOST, REGENERATION, SATURATION, SPEED,
    WATER_BREATHING
}
