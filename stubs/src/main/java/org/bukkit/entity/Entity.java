// Stand-in for the Bukkit server API: an entity of a type at a location.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Entity {
    private final EntityType type;
    private Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    /**
     * A copy: changing it does not move the entity.
     */
    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    /**
     * Every other entity of this world inside the box reaching x, y and z each way from this one.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return Bukkit.getServer().getEntities().stream().filter(e -> e != this
                && e.location.getWorld() == location.getWorld()
                && Math.abs(e.location.getX() - location.getX()) <= x
                && Math.abs(e.location.getY() - location.getY()) <= y
                && Math.abs(e.location.getZ() - location.getZ()) <= z).toList();
    }
}
