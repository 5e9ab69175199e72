// Stand-in for the Bukkit server API: a world's blocks (AIR where none is set), time and temperature.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    public enum Environment {
        NORMAL, NETHER
    }

    private final Environment environment;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private long time;
    private double temperature = 0.8;

    public World(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The same for every block of this world.
     */
    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }

    /**
     * The y of the highest block other than AIR in the column, or Integer.MIN_VALUE if there is none.
     */
    public int getHighestBlockYAt(int x, int z) {
        int highest = Integer.MIN_VALUE;
        for (Map.Entry<List<Integer>, Material> block : blocks.entrySet()) {
            List<Integer> at = block.getKey();
            if (at.get(0) == x && at.get(2) == z && block.getValue() != Material.AIR) {
                highest = Math.max(highest, at.get(1));
            }
        }
        return highest;
    }
}
