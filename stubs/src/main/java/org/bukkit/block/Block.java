// Stand-in for the Bukkit server API: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    /**
     * 15 when no block other than AIR stands above this one, else 0.
     */
    public byte getLightFromSky() {
        return (byte) (world.getHighestBlockYAt(x, z) > y ? 0 : 15);
    }

    public boolean isLiquid() {
        return getType() == Material.WATER || getType() == Material.LAVA;
    }

    public double getTemperature() {
        return world.getTemperature();
    }

    public Location getLocation() {
        return new Location(world, x, y, z, 0);
    }
}
