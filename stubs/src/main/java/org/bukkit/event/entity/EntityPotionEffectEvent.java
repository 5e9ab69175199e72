// Stand-in for the Bukkit server API: an entity's effect changes; the new effect is null when removed.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.potion.PotionEffect;

public class EntityPotionEffectEvent extends EntityEvent {
    private final PotionEffect newEffect;

    public EntityPotionEffectEvent(Entity entity, PotionEffect newEffect) {
        super(entity);
        this.newEffect = newEffect;
    }

    public PotionEffect getNewEffect() {
        return newEffect;
    }
}
