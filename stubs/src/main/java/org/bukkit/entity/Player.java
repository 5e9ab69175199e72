// Stand-in for the Bukkit server API: an online player and the state the plugin reads.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private boolean dead;
    private float fallDistance;
    private boolean gliding;
    private Entity vehicle;
    private Block targetBlock;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getPlayerListName() {
        return name;
    }

    public World getWorld() {
        return getLocation().getWorld();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * No inventory view stays open here, so there is nothing to close.
     */
    public void closeInventory() {
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Nothing here makes a player invulnerable.
     */
    public boolean isInvulnerable() {
        return false;
    }

    public boolean isDead() {
        return dead;
    }

    public double getHealth() {
        return health;
    }

    /**
     * A health of 0 or less kills a living player: a PlayerDeathEvent is called and the server
     * broadcasts its death message.
     */
    public void setHealth(double health) {
        this.health = health;
        if (health <= 0 && !dead) {
            dead = true;
            PlayerDeathEvent event = new PlayerDeathEvent(this, name + " died");
            Bukkit.getServer().getPluginManager().callEvent(event);
            if (event.getDeathMessage() != null) {
                Bukkit.getServer().broadcastMessage(event.getDeathMessage());
            }
        }
    }

    /**
     * Alive again with full health, where the player died.
     */
    public void respawn() {
        dead = false;
        health = 20;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public boolean isGliding() {
        return gliding;
    }

    public void setGliding(boolean gliding) {
        this.gliding = gliding;
    }

    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public void setVehicle(Entity vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * The block the player is digging, while it is within range and in the player's world.
     */
    public Block getTargetBlockExact(int range) {
        if (targetBlock == null || targetBlock.getLocation().getWorld() != getWorld()
                || targetBlock.getLocation().distance(getLocation()) > range) {
            return null;
        }
        return targetBlock;
    }

    public void setTargetBlock(Block targetBlock) {
        this.targetBlock = targetBlock;
    }
}
