/*
 * Kills players for a configurable set of actions and conditions. main starts a once-per-second
 * sweep over every online player that tests standing conditions, and Bukkit event handlers react
 * to single actions; both pass the player and a reason key to Utils.kill. Each check is gated by a
 * key in the shared enabledModules map, and many also take a random roll through chance. idleCount
 * is the only state shared between parts: the sweep raises it, while the move and interact
 * handlers reset it. Some handlers delay their check with the scheduler by a few ticks and then
 * re-read the player's state.
 */
package me.dalletec.asiandifficulty;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExhaustionEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;
import org.bukkit.event.player.PlayerRiptideEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

@SuppressWarnings("DataFlowIssue")
public class Listeners implements Listener {

    /**
     * Read once when this class first loads. Main assigns its static plugin before calling
     * Listeners.main, which is what makes this value non-null here.
     */
    static Plugin plugin = Main.getPlugin();

    /**
     * Shared by main and every handler that defers a check by a number of ticks.
     */
    static BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

    /**
     * The map reference is copied at class load, so a later reassignment of Config.enabledModules
     * would not be seen here. Every key looked up below must be present, because a missing key
     * returns null and unboxing it to boolean throws NullPointerException.
     */
    static Map<String, Boolean> enabledModules = Config.enabledModules;

    /**
     * Holding any one of these can trigger PLAYER_OBTAINED_OP_ITEMS in perSecond. The four lists
     * after it work the same way, each with its own reason key.
     */
    static List<Material> richItems = Arrays.asList(
            Material.DIAMOND,
            Material.NETHERITE_INGOT,
            Material.EMERALD,
            Material.TOTEM_OF_UNDYING,
            Material.NETHER_STAR,
            Material.HEART_OF_THE_SEA,
            Material.END_CRYSTAL,
            Material.GOLDEN_APPLE
    );
    static List<Material> coldItems = Arrays.asList(
            Material.ICE,
            Material.BLUE_ICE,
            Material.PACKED_ICE,
            Material.SNOW,
            Material.SNOWBALL,
            Material.SNOW_BLOCK,
            Material.POWDER_SNOW,
            Material.POWDER_SNOW_BUCKET,
            Material.POWDER_SNOW_CAULDRON
    );
    static List<Material> explosiveItems = Arrays.asList(
            Material.TNT,
            Material.TNT_MINECART,
            Material.GUNPOWDER
    );
    static List<Material> projectileItems = Arrays.asList(
            Material.BOW,
            Material.CROSSBOW
    );
    static List<Material> redstoneItems = Arrays.asList(
            Material.COMPARATOR,
            Material.DISPENSER,
            Material.DROPPER,
            Material.PISTON,
            Material.STICKY_PISTON,
            Material.REDSTONE,
            Material.REDSTONE_BLOCK,
            Material.REPEATER,
            Material.OBSERVER
    );
    /**
     * Despite the name, riding any of these types is what can trigger PLAYER_RIDE_ENTITY in
     * perSecond.
     */
    static List<EntityType> allowedVehicles = Arrays.asList(
            EntityType.HORSE,
            EntityType.BOAT,
            EntityType.DONKEY,
            EntityType.LLAMA,
            EntityType.MULE,
            EntityType.PIG,
            EntityType.SKELETON_HORSE,
            EntityType.STRIDER,
            EntityType.TRADER_LLAMA,
            EntityType.ZOMBIE_HORSE
    );
    /**
     * Per-player count of one-second passes with no move or interact event. Entries are reset to 0
     * but never removed here; the map holds its players weakly, so a player who left is dropped.
     */
    static WeakHashMap<Player, Integer> idleCount = new WeakHashMap<>();
    /**
     * A newly applied effect of any of these types triggers PLAYER_GOOD_EFFECTS.
     */
    static List<PotionEffectType> healthyPotionEffects = Arrays.asList(
            PotionEffectType.ABSORPTION,
            PotionEffectType.HEAL,
            PotionEffectType.DAMAGE_RESISTANCE,
            PotionEffectType.FIRE_RESISTANCE,
            PotionEffectType.HEALTH_BOOST,
            PotionEffectType.REGENERATION,
            PotionEffectType.SATURATION,
            PotionEffectType.SPEED,
            PotionEffectType.WATER_BREATHING
    );
    /**
     * Finishing any of these foods triggers PLAYER_ATE_BAD. dryFoods below triggers PLAYER_ATE_DRY
     * in the same way.
     */
    static List<Material> badFoods = Arrays.asList(
            Material.DRIED_KELP,
            Material.CHORUS_FRUIT,
            Material.POISONOUS_POTATO,
            Material.POTATO,
            Material.BEEF,
            Material.PORKCHOP,
            Material.CHICKEN,
            Material.MUTTON,
            Material.RABBIT,
            Material.SWEET_BERRIES,
            Material.PUFFERFISH,
            Material.COD,
            Material.SALMON,
            Material.ROTTEN_FLESH,
            Material.TROPICAL_FISH,
            Material.GLOW_BERRIES
    );
    static List<Material> dryFoods = Arrays.asList(
            Material.COOKIE,
            Material.BREAD,
            Material.APPLE,
            Material.BAKED_POTATO
    );
    /**
     * Opening the inventory of any of these block types can trigger PLAYER_RANDOM_SMELT.
     */
    static List<InventoryType> smelters = Arrays.asList(
            InventoryType.FURNACE,
            InventoryType.BLAST_FURNACE,
            InventoryType.SMOKER
    );

    /**
     * Runs perSecond on the main server thread, starting with no delay and repeating every 20
     * ticks, which is one second at the normal rate of 20 ticks per second.
     */
    public static void main() {
        scheduler.scheduleSyncRepeatingTask(
                plugin,
                Listeners::perSecond,
                0,
                20
        );
    }

    /**
     * Returns true as soon as one armor slot is non-null. An empty slot is taken to be null here,
     * so four null slots means no armor.
     */
    private static boolean hasArmor(Player player) {
        ItemStack[] armor = player.getInventory().getArmorContents();
        for (ItemStack item : armor) {
            if (item != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each enabled module is tested separately for each player in one pass, so a single pass can
     * call Utils.kill several times for the same player.
     */
    public static void perSecond() {
        Collection<? extends Player> onlinePlayers = plugin.getServer().getOnlinePlayers();
        for (Player player : onlinePlayers) {

            System.out.println(player.isInvulnerable());

            // A dead player's counter neither grows nor resets.
            if (enabledModules.get("PLAYER_AFK") && !player.isDead()) {
                int count = idleCount.getOrDefault(player, 0);
                idleCount.put(player, count + 1);
                // The test uses the value read before the increment. Counts go 0, 1, … 30 across
                // passes, so the kill comes on the 31st second with no reset, and the counter then
                // restarts at 0.
                if (count >= 30) {
                    Utils.kill(player, "PLAYER_AFK");
                    idleCount.put(player, 0);
                }
            }
            // One roll gates the whole inventory scan. Each item group breaks after its first
            // match, so it reports at most once, but different groups can each report in the same
            // pass.
            if (enabledModules.get("PLAYER_OBTAINED_SPECIFIC_ITEMS") && chance(10)) {
                for (Material item : richItems) {
                    if (player.getInventory().contains(item)) {
                        Utils.kill(player, "PLAYER_OBTAINED_OP_ITEMS");
                        break;
                    }
                }
                for (Material item : coldItems) {
                    if (player.getInventory().contains(item)) {
                        Utils.kill(player, "PLAYER_OBTAINED_ICE");
                        break;
                    }
                }
                for (Material item : explosiveItems) {
                    if (player.getInventory().contains(item)) {
                        Utils.kill(player, "PLAYER_OBTAINED_TNT");
                        break;
                    }
                }
                for (Material item : projectileItems) {
                    if (player.getInventory().contains(item)) {
                        Utils.kill(player, "PLAYER_OBTAINED_BOW");
                        break;
                    }
                }
                for (Material item : redstoneItems) {
                    if (player.getInventory().contains(item)) {
                        Utils.kill(player, "PLAYER_OBTAINED_REDSTONE");
                        break;
                    }
                }
                if (player.getInventory().contains(Material.WRITABLE_BOOK)) {
                    Utils.kill(player, "PLAYER_OBTAINED_BOOK_AND_QUILL");
                }
                if (player.getInventory().contains(Material.POISONOUS_POTATO)) {
                    Utils.kill(player, "PLAYER_OBTAINED_POISONOUS_POTATO");
                }
                if (player.getInventory().contains(Material.PUFFERFISH_BUCKET)) {
                    Utils.kill(player, "PLAYER_OBTAINED_PUFFERFISH");
                }
                if (player.getInventory().contains(Material.SHEARS)) {
                    Utils.kill(player, "PLAYER_OBTAINED_SHEARS");
                }
                if (player.getInventory().contains(Material.SUGAR)) {
                    Utils.kill(player, "PLAYER_OBTAINED_SUGAR");
                }
                if (player.getInventory().contains(Material.MAP)) {
                    Utils.kill(player, "PLAYER_OBTAINED_MAP");
                }
                if (player.getInventory().contains(Material.SCUTE)) {
                    Utils.kill(player, "PLAYER_OBTAINED_SCUTE");
                }
                if (player.getInventory().contains(Material.FLINT_AND_STEEL)) {
                    Utils.kill(player, "PLAYER_OBTAINED_FLINT_AND_STEEL");
                }
            }
            if (enabledModules.get("PLAYER_RANDOM_NO_COVER")) {
                // Sky light 15 is the maximum, meaning nothing is overhead to block the sky.
                int lightLevel = player.getLocation().getBlock().getLightFromSky();
                if (lightLevel == 15) {
                    if (chance(300)) {
                        Utils.kill(player, "PLAYER_RANDOM_NO_COVER");
                    }
                }
            }
            if (enabledModules.get("PLAYER_RANDOM_ON_GRASS")) {
                // Reads the block one unit below the player's feet. The stone check below does the
                // same.
                Material blockUnderneath = player.getLocation().subtract(0,1,0).getBlock().getType();
                if (blockUnderneath == Material.GRASS_BLOCK) {
                    if (chance(500)) {
                        Utils.kill(player, "PLAYER_RANDOM_ON_GRASS");
                    }
                }
            }
            if (enabledModules.get("PLAYER_RANDOM_ON_STONE")) {
                Material blockUnderneath = player.getLocation().subtract(0,1,0).getBlock().getType();
                if (blockUnderneath == Material.STONE) {
                    if (chance(500)) {
                        Utils.kill(player, "PLAYER_RANDOM_ON_STONE");
                    }
                }
            }
            if (enabledModules.get("PLAYER_RANDOM_ON_WATER")) {
                // Tests the block at the player's feet, so any liquid counts, lava included.
                if (player.getLocation().getBlock().isLiquid()) {
                    if (chance(10)) {
                        Utils.kill(player, "PLAYER_RANDOM_ON_WATER");
                    }
                }
            }
            if (enabledModules.get("PLAYER_RANDOM")) {
                if (chance(1000)) {
                    Utils.kill(player, "PLAYER_RANDOM");
                }
            }
            if (enabledModules.get("PLAYER_RANDOM_NIGHT")) {
                // World time is in ticks of a 24000-tick day. This inclusive range from 13000 to
                // 23000 is treated as night.
                if (player.getWorld().getTime() >= 13000 && player.getWorld().getTime() <= 23000) {
                    if (chance(100)) {
                        Utils.kill(player, "PLAYER_RANDOM_NIGHT");
                    }
                }
            }
            if (enabledModules.get("PLAYER_NEAR_VILLAGER")) {
                if (chance(10)) {
                    // Searches a box reaching 7 blocks from the player on each axis. The loop has
                    // no break, so three villagers nearby lead to three kill calls.
                    List<Entity> entities = player.getNearbyEntities(7, 7, 7);
                    for (Entity entity: entities) {
                        if (entity.getType() == EntityType.VILLAGER) {
                            Utils.kill(player, "PLAYER_NEAR_VILLAGER");
                        }
                    }
                }
            }
            if (enabledModules.get("PLAYER_INVENTORY_HALF_FULL") && chance(5)) {
                // Counts every non-null slot returned by getContents, and 18 or more triggers the
                // kill.
                ItemStack[] contents = player.getInventory().getContents();
                int count = 0;
                for (ItemStack item : contents) {
                    if (item != null) {
                        count++;
                    }
                }
                if (count >= 18) {
                    Utils.kill(player, "PLAYER_INVENTORY_HALF_FULL");
                }
            }
            if (enabledModules.get("PLAYER_RIDE_ENTITY")) {
                if (player.isInsideVehicle()) {
                    Entity vehicle = player.getVehicle();
                    // isInsideVehicle is already checked, but getVehicle is still tested for null
                    // before its type is read.
                    if (vehicle != null) {
                        if (chance(10)) {
                            if (allowedVehicles.contains(vehicle.getType())) {
                                Utils.kill(player, "PLAYER_RIDE_ENTITY");
                            }
                        }
                    }
                }
            }
            if (enabledModules.get("PLAYER_TEMPERATURE_LOW")) {
                double temperature = player.getLocation().getBlock().getTemperature();
                // Reads the biome temperature at the player's block. Only values of -0.5 or lower
                // count.
                if (temperature <= -0.5) {
                    if (chance(50)) {
                        Utils.kill(player, "PLAYER_TEMPERATURE_LOW");
                    }
                }
            }
            if (enabledModules.get("PLAYER_RANDOM_NETHER")) {
                if (player.getWorld().getEnvironment() == World.Environment.NETHER) {
                    if (chance(50)) {
                        Utils.kill(player, "PLAYER_RANDOM_NETHER");
                    }
                }
            }
            if (enabledModules.get("PLAYER_RANDOM_FLY")) {
                if (player.isGliding()) {
                    if (chance(10)) {
                        Utils.kill(player, "PLAYER_RANDOM_FLY");
                    }
                }
            }
            if (enabledModules.get("PLAYER_NOT_IN_OPTIMAL_Y_LEVEL")) {
                double y = player.getLocation().getY();
                if (chance(50)) {
                    // The roll is taken first, then the height. Any Y strictly below 30 or above
                    // 120 qualifies, so 30 and 120 themselves are safe.
                    if (y < 30 || y > 120) {
                        Utils.kill(player, "PLAYER_NOT_IN_OPTIMAL_Y_LEVEL");
                    }
                }
            }
            if (enabledModules.get("PLAYER_EQUIP_ARMOR")) {
                if (hasArmor(player)) {
                    if (chance(10)) {
                        Utils.kill(player, "PLAYER_EQUIP_ARMOR");
                    }
                }
            }
        }
    }

    /**
     * The roll is uniform over 0..chance inclusive, so this returns true with a chance of 1 in
     * (chance + 1). For example, chance(10) gives about 1 in 11 and chance(1000) about 1 in 1001.
     */
    public static boolean chance(int chance) {
        return Math.floor(Math.random() * (chance + 1)) == 0;
    }

    @EventHandler
    public void playerInteractEvents(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_AFK")) {
            idleCount.put(player, 0);
        }
    }

    @EventHandler
    public void PlayerMoveEvents(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_FAST_180")) {
            float oldYaw = player.getLocation().getYaw() + 180;
            // The new yaw is read 5 ticks after the move, a quarter second at 20 ticks per second.
            // Both yaws are shifted by the same 180 degrees, so the window test compares them on
            // the same scale.
            scheduler.scheduleSyncDelayedTask(plugin, () -> {
                float newYaw = player.getLocation().getYaw() + 180;
                float allowance = 90;
                float allowed = (360 - allowance) / 2;
                float minYaw = oldYaw - allowed;
                float maxYaw = oldYaw + allowed;
                // With an old value of 0, the window is min -135 and max 135. Only a new value
                // strictly between 135 and 225, or that less 360, kills, which is a turn of 180
                // plus or minus 45 degrees.
                if ((((minYaw + 360) > newYaw) && (newYaw > maxYaw)) || ((newYaw < minYaw) && (newYaw + 360 > maxYaw))) {
                    Utils.kill(player, "PLAYER_FAST_180");
                }
            }, 5L);
        }
        // Every move event, even a turn of the head, resets the AFK counter.
        if (enabledModules.get("PLAYER_AFK")) {
            idleCount.put(player, 0);
        }
        if (enabledModules.get("PLAYER_FELL")) {
            float distance = player.getFallDistance();
            // Tested on each move event, so the kill can come in mid-air once the fall reaches 4
            // blocks, before the player lands.
            if (distance >= 4) {
                Utils.kill(player, "PLAYER_FELL");
            }
        }
    }

    @EventHandler
    public void PlayerItemConsumeEvents(PlayerItemConsumeEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_FOOD_BAR_FULL")) {
            // Waits one tick because the consume event fires before the food is applied. Reading
            // the level a tick later sees the result of eating.
            scheduler.scheduleSyncDelayedTask(plugin, () -> {
                int hunger = e.getPlayer().getFoodLevel();
                if (hunger == 20) {
                    Utils.kill(player, "PLAYER_FOOD_BAR_FULL");
                }
            }, 1L);
        }
        if (enabledModules.get("PLAYER_ATE_BAD")) {
            if (badFoods.contains(e.getItem().getType())) {
                Utils.kill(player, "PLAYER_ATE_BAD");
            }
        }
        if (enabledModules.get("PLAYER_ATE_DRY")) {
            if (dryFoods.contains(e.getItem().getType())) {
                Utils.kill(player, "PLAYER_ATE_DRY");
            }
        }
    }

    @EventHandler
    public void EntityExhaustionEvents(EntityExhaustionEvent e) {
        // Only players are cast. Exhaustion events for other entity types pass through untouched.
        if (e.getEntityType() == EntityType.PLAYER) {
            Player player = (Player) e.getEntity();
            if (enabledModules.get("PLAYER_RAN")) {
                if (e.getExhaustionReason() == EntityExhaustionEvent.ExhaustionReason.SPRINT) {
                    Utils.kill(player, "PLAYER_RAN");
                }
            }
            if (enabledModules.get("PLAYER_TOOK_DAMAGE")) {
                // Any exhaustion event, not just sprinting, kills the player here while health is
                // below 20.
                if (e.getEntity().getHealth() < 20) {
                    Utils.kill(player, "PLAYER_TOOK_DAMAGE");
                }
            }
        }
    }

    @EventHandler
    public void EntityPotionEffectEvents(EntityPotionEffectEvent e) {
        if (e.getEntityType() == EntityType.PLAYER) {
            Player player = (Player) e.getEntity();
            if (enabledModules.get("PLAYER_GOOD_EFFECTS")) {
                // getNewEffect is null when an effect is removed, and those events are skipped.
                if (e.getNewEffect() != null) {
                    if (healthyPotionEffects.contains(Objects.requireNonNull(e.getNewEffect()).getType())) {
                        Utils.kill(player, "PLAYER_GOOD_EFFECTS");
                    }
                }
            }
        }
    }

    @EventHandler
    public void PlayerToggleSneakEvents(PlayerToggleSneakEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_CROUCH")) {
            Utils.kill(player, "PLAYER_CROUCH");
        }
    }

    @EventHandler
    public void PlayerDropItemEvents(PlayerDropItemEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_DROP_ITEM")) {
            Utils.kill(player, "PLAYER_DROP_ITEM");
        }
    }

    @EventHandler
    public void EnchantItemEvents(EnchantItemEvent e) {
        Player player = e.getEnchanter();
        if (enabledModules.get("PLAYER_FAIL_ENCHANT")) {
            // Cancels the event first, so the item is left without its enchantment when the player
            // is killed.
            e.setCancelled(true);
            Utils.kill(player, "PLAYER_FAIL_ENCHANT");
        }
    }

    @EventHandler
    public void FoodLevelChangeEvents(FoodLevelChangeEvent e) {
        if (e.getEntityType() == EntityType.PLAYER) {
            Player player = (Player) e.getEntity();
            if (enabledModules.get("PLAYER_FORGOT_EAT")) {
                // The event carries the level the player is about to reach. Any change that lands
                // at 17 or lower, three points below the full 20, triggers the kill, even a rise
                // from eating.
                if (e.getFoodLevel() <= 17) {
                    Utils.kill(player, "PLAYER_FORGOT_EAT");
                }
            }
        }
    }

    @EventHandler
    public void InventoryOpenEvents(InventoryOpenEvent e) {
        // The event's player is cast to Player with no type check.
        Player player = (Player) e.getPlayer();
        if (enabledModules.get("PLAYER_OPENED_BREWING_STAND")) {
            if (e.getInventory().getType() == InventoryType.BREWING) {
                Utils.kill(player, "PLAYER_OPENED_BREWING_STAND");
            }
        }
        if (enabledModules.get("PLAYER_RANDOM_SMELT")) {
            if (smelters.contains(e.getInventory().getType())) {
                if (chance(10)) {
                    Utils.kill(player, "PLAYER_RANDOM_SMELT");
                }
            }
        }
    }

    @EventHandler
    public void PlayerAdvancementDoneEvents(PlayerAdvancementDoneEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_KILLED_DRAGON")) {
            if (e.getAdvancement().getCriteria().contains("killed_dragon")) {
                // Waits 200 ticks, about ten seconds, before the kill, and only for advancements
                // whose criteria include killed_dragon.
                scheduler.scheduleSyncDelayedTask(plugin, () -> {
                    Utils.kill(player, "PLAYER_KILLED_DRAGON");
                }, 200L);
            }
        }
    }

    @EventHandler
    public void PlayerBucketEntityEvents(PlayerBucketEntityEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_RANDOM_BUCKET_FISH")) {
            Utils.kill(player, "PLAYER_RANDOM_BUCKET_FISH");
        }
    }

    @EventHandler
    void PlayerEggThrowEvents(PlayerEggThrowEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_THROW_SUCCESS_EGG")) {
            // Only throws where the egg will hatch trigger the kill.
            if (e.isHatching()) {
                Utils.kill(player, "PLAYER_THROW_SUCCESS_EGG");
            }
        }
    }

    @EventHandler
    void PlayerFishEvents(PlayerFishEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_RANDOM_FISH")) {
            Utils.kill(player, "PLAYER_RANDOM_FISH");
        }
    }

    @EventHandler
    void PlayerPickupArrowEvents(PlayerPickupArrowEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_PICKUP_ARROW")) {
            Utils.kill(player, "PLAYER_PICKUP_ARROW");
        }
    }

    @EventHandler
    void PlayerRiptideEvents(PlayerRiptideEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_USE_RIPTIDE")) {
            Utils.kill(player, "PLAYER_USE_RIPTIDE");
        }
    }

    @EventHandler
    void PlayerBedEnterEvents(PlayerBedEnterEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_RANDOM_SLEEP")) {
            if (chance(5)) {
                Utils.kill(player, "PLAYER_RANDOM_SLEEP");
            }
        }
    }

    @EventHandler
    void PlayerItemBreakEvents(PlayerItemBreakEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_TOOL_BREAK")) {
            Utils.kill(player, "PLAYER_TOOL_BREAK");
        }
    }

    @EventHandler
    void EntityDamageByEntityEvents(EntityDamageByEntityEvent e) {
        // Only damage dealt by a player counts here. Arrows and other projectiles have their own
        // entity type and are not cast.
        if (e.getDamager().getType() == EntityType.PLAYER) {
            Player player = (Player) e.getDamager();
            if (enabledModules.get("PLAYER_RANDOM_HIT")) {
                if (chance(20)) {
                    Utils.kill(player, "PLAYER_RANDOM_HIT");
                }
            }
        }
    }

    @EventHandler
    void BlockDamageEvents(BlockDamageEvent e) {
        Player player = e.getPlayer();
        if (enabledModules.get("PLAYER_BREAK_TOO_SLOW")) {
            Block block = e.getBlock();
            // BlockDamageEvent fires when a player starts hitting a block. After 80 ticks, about
            // four seconds, the player dies if the first solid block within 5 blocks of their view
            // is still at that same location.
            scheduler.scheduleSyncDelayedTask(plugin, () -> {
                Block lookingAt = player.getTargetBlockExact(5);
                if (lookingAt != null) {
                    if (lookingAt.getLocation().equals(block.getLocation())) {
                        Utils.kill(player, "PLAYER_BREAK_TOO_SLOW");
                    }
                }
            }, 80L);
        }
    }
}
