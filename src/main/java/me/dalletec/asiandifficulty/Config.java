/*
 * Builds the plugin's default death messages and per-module on/off switches, merges them into the
 * plugin's saved Bukkit configuration, and loads the merged result back into static maps. The
 * default maps are filled first and then registered as configuration defaults. Then the file is
 * saved and reloaded, and the final DEATH_MESSAGES and ENABLED_MODULES sections are copied into
 * the lookup maps. Nothing in the lookup maps is populated until main() has run, so it must be
 * called before any code reads them.
 */
package me.dalletec.asiandifficulty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Holds all state in static fields, so every caller shares one set of maps for the whole plugin.
 */
public class Config {
    /**
     * Read once, when the class is first initialized, so Main.getPlugin() must already return the
     * running plugin before Config is first touched.
     */
    static Plugin plugin = Main.getPlugin();
    /**
     * Keyed by the bare module name (e.g. "PLAYER_AFK"), without the "ENABLED_MODULES." prefix;
     * filled only at the end of main().
     */
    static Map<String, Boolean> enabledModules = new HashMap<>();
    /**
     * Keyed by the bare message name, without the "DEATH_MESSAGES." prefix; values are the message
     * text as read from the saved file.
     */
    static Map<String, String> deathMessages = new HashMap<>();
    /**
     * Used only to seed configuration defaults; the values actually in effect come from
     * enabledModules.
     */
    static Map<String, Boolean> defaultEnabledModules = new HashMap<>();
    static Map<String, String> defaultDeathMessages = new HashMap<>();

    /**
     * Not the Java entry point, since it takes no arguments. A second call re-puts the same keys,
     * overwriting earlier entries rather than duplicating them.
     */
    public static void main(){

        // This reference is used only to register defaults; after the reload below it points at a
        // replaced object.
        FileConfiguration configFile = plugin.getConfig();

        // Default values

        defaultEnabledModules.put("PLAYER_OBTAINED_SPECIFIC_ITEMS", true);

        // The item messages that follow have no ENABLED_MODULES entry of their own; the single
        // PLAYER_OBTAINED_SPECIFIC_ITEMS switch above is the only toggle registered for them.
        defaultDeathMessages.put("PLAYER_OBTAINED_BOOK_AND_QUILL", "{PLAYER} realized that they have no fingers");
        defaultDeathMessages.put("PLAYER_OBTAINED_BOW", "{PLAYER} didn't know how to shoot a bow");
        defaultDeathMessages.put("PLAYER_OBTAINED_FLINT_AND_STEEL", "{PLAYER} lit themselves on fire");
        defaultDeathMessages.put("PLAYER_OBTAINED_ICE", "{PLAYER} froze");
        defaultDeathMessages.put("PLAYER_OBTAINED_MAP", "{PLAYER} realized they don't know how to draw");
        defaultDeathMessages.put("PLAYER_OBTAINED_OP_ITEMS", "{PLAYER} got too powerful");
        defaultDeathMessages.put("PLAYER_OBTAINED_POISONOUS_POTATO", "{PLAYER} became sick after touching mold");
        defaultDeathMessages.put("PLAYER_OBTAINED_PUFFERFISH", "{PLAYER} was pricked by pufferfish");
        defaultDeathMessages.put("PLAYER_OBTAINED_REDSTONE", "{PLAYER} was killed by their last braincell");
        defaultDeathMessages.put("PLAYER_OBTAINED_SCUTE", "{PLAYER} was killed by Emotional Damage");
        defaultDeathMessages.put("PLAYER_OBTAINED_SHEARS", "{PLAYER} cut themselves");
        defaultDeathMessages.put("PLAYER_OBTAINED_SUGAR", "{PLAYER} got diabetic just by touching sugar");
        defaultDeathMessages.put("PLAYER_OBTAINED_TNT", "{PLAYER} got too clumsy dealing with TNT");

        // From here on, each module key is put into both maps, so it gets a switch and a message
        // under the same name. {PLAYER} is stored literally; nothing in this class substitutes it.
        defaultEnabledModules.put("PLAYER_AFK", true);
        defaultDeathMessages.put("PLAYER_AFK", "{PLAYER} got too lazy");

        defaultEnabledModules.put("PLAYER_ATE_BAD", true);
        defaultDeathMessages.put("PLAYER_ATE_BAD", "{PLAYER} ate foul food");


        defaultEnabledModules.put("PLAYER_CROUCH", true);
        defaultDeathMessages.put("PLAYER_CROUCH", "{PLAYER} broke their back");

        defaultEnabledModules.put("PLAYER_DROP_ITEM", true);
        defaultDeathMessages.put("PLAYER_DROP_ITEM", "{PLAYER} littered");

        defaultEnabledModules.put("PLAYER_FAIL_ENCHANT", true);
        defaultDeathMessages.put("PLAYER_FAIL_ENCHANT", "{PLAYER} can't read enchanting table language");

        defaultEnabledModules.put("PLAYER_FAST_180", true);
        defaultDeathMessages.put("PLAYER_FAST_180", "{PLAYER} broke their neck");

        defaultEnabledModules.put("PLAYER_FOOD_BAR_FULL", true);
        defaultDeathMessages.put("PLAYER_FOOD_BAR_FULL", "{PLAYER} ate too much");

        defaultEnabledModules.put("PLAYER_FORGOT_EAT", true);
        defaultDeathMessages.put("PLAYER_FORGOT_EAT", "{PLAYER} starved to death");

        defaultEnabledModules.put("PLAYER_GOOD_EFFECTS", true);
        defaultDeathMessages.put("PLAYER_GOOD_EFFECTS", "{PLAYER} got too healthy");

        defaultEnabledModules.put("PLAYER_INVENTORY_HALF_FULL", true);
        defaultDeathMessages.put("PLAYER_INVENTORY_HALF_FULL", "{PLAYER} got their inventory too heavy");

        defaultEnabledModules.put("PLAYER_NEAR_VILLAGER", true);
        defaultDeathMessages.put("PLAYER_NEAR_VILLAGER", "{PLAYER} got too anxious");

        defaultEnabledModules.put("PLAYER_RAN", true);
        defaultDeathMessages.put("PLAYER_RAN", "{PLAYER} slipped");

        defaultEnabledModules.put("PLAYER_RANDOM", true);
        defaultDeathMessages.put("PLAYER_RANDOM", "{PLAYER} too normal");

        defaultEnabledModules.put("PLAYER_RANDOM_NO_COVER", true);
        defaultDeathMessages.put("PLAYER_RANDOM_NO_COVER", "{PLAYER} tanned too hard");

        defaultEnabledModules.put("PLAYER_RANDOM_ON_GRASS", true);
        defaultDeathMessages.put("PLAYER_RANDOM_ON_GRASS", "{PLAYER} stepped on poison grass");

        defaultEnabledModules.put("PLAYER_RANDOM_ON_STONE", true);
        defaultDeathMessages.put("PLAYER_RANDOM_ON_STONE", "{PLAYER} stepped on poison stone");

        defaultEnabledModules.put("PLAYER_RIDE_ENTITY", true);
        defaultDeathMessages.put("PLAYER_RIDE_ENTITY", "{PLAYER} fell off their vehicle");

        defaultEnabledModules.put("PLAYER_TOOK_DAMAGE", true);
        defaultDeathMessages.put("PLAYER_TOOK_DAMAGE", "{PLAYER} ran out of blood");

        defaultEnabledModules.put("PLAYER_OPENED_BREWING_STAND", true);
        defaultDeathMessages.put("PLAYER_OPENED_BREWING_STAND", "{PLAYER} realized that magic isn't real");

        defaultEnabledModules.put("PLAYER_TEMPERATURE_LOW", true);
        defaultDeathMessages.put("PLAYER_TEMPERATURE_LOW", "{PLAYER} froze to death");

        defaultEnabledModules.put("PLAYER_RANDOM_NETHER", true);
        defaultDeathMessages.put("PLAYER_RANDOM_NETHER", "{PLAYER} burned to death staying too long in the Nether");

        defaultEnabledModules.put("PLAYER_KILLED_DRAGON", true);
        defaultDeathMessages.put("PLAYER_KILLED_DRAGON", "{PLAYER} completed Minecraft. Congratulations!");

        defaultEnabledModules.put("PLAYER_RANDOM_FLY", true);
        defaultDeathMessages.put("PLAYER_RANDOM_FLY", "{PLAYER} didn't take flying lessons");

        defaultEnabledModules.put("PLAYER_RANDOM_BUCKET_FISH", true);
        defaultDeathMessages.put("PLAYER_RANDOM_BUCKET_FISH", "{PLAYER} got attacked by the fish they captured");

        defaultEnabledModules.put("PLAYER_THROW_SUCCESS_EGG", true);
        defaultDeathMessages.put("PLAYER_THROW_SUCCESS_EGG", "{PLAYER} got too lucky");

        defaultEnabledModules.put("PLAYER_RANDOM_FISH", true);
        defaultDeathMessages.put("PLAYER_RANDOM_FISH", "{PLAYER} got eaten by a shark");

        defaultEnabledModules.put("PLAYER_USE_RIPTIDE", true);
        defaultDeathMessages.put("PLAYER_USE_RIPTIDE", "{PLAYER} skyrocketed into the sky");

        defaultEnabledModules.put("PLAYER_ATE_DRY", true);
        defaultDeathMessages.put("PLAYER_ATE_DRY", "{PLAYER} ate dry food");

        defaultEnabledModules.put("PLAYER_RANDOM_SLEEP", true);
        defaultDeathMessages.put("PLAYER_RANDOM_SLEEP", "{PLAYER} had their bed too soft");

        defaultEnabledModules.put("PLAYER_PICKUP_ARROW", true);
        defaultDeathMessages.put("PLAYER_PICKUP_ARROW", "{PLAYER} stabbed themselves while trying to pick up an arrow");

        defaultEnabledModules.put("PLAYER_BREAK_TOO_SLOW", true);
        defaultDeathMessages.put("PLAYER_BREAK_TOO_SLOW", "{PLAYER} didn't break the block fast enough");

        defaultEnabledModules.put("PLAYER_TOOL_BREAK", true);
        defaultDeathMessages.put("PLAYER_TOOL_BREAK", "{PLAYER} broke their tool");

        defaultEnabledModules.put("PLAYER_RANDOM_HIT", true);
        defaultDeathMessages.put("PLAYER_RANDOM_HIT", "{PLAYER} accidentally stabbed themselves");

        defaultEnabledModules.put("PLAYER_RANDOM_SMELT", true);
        defaultDeathMessages.put("PLAYER_RANDOM_SMELT", "{PLAYER} inhaled toxic fumes");

        defaultEnabledModules.put("PLAYER_RANDOM_ON_WATER", true);
        defaultDeathMessages.put("PLAYER_RANDOM_ON_WATER", "{PLAYER} got too wet");

        defaultEnabledModules.put("PLAYER_RANDOM_NIGHT", true);
        defaultDeathMessages.put("PLAYER_RANDOM_NIGHT", "{PLAYER} got too scared of the night");

        defaultEnabledModules.put("PLAYER_FELL", true);
        defaultDeathMessages.put("PLAYER_FELL", "{PLAYER} fell and had their soul leave their body");

        defaultEnabledModules.put("PLAYER_NOT_IN_OPTIMAL_Y_LEVEL", true);
        defaultDeathMessages.put("PLAYER_NOT_IN_OPTIMAL_Y_LEVEL", "{PLAYER} suffocated from lack of air");

        defaultEnabledModules.put("PLAYER_EQUIP_ARMOR", true);
        defaultDeathMessages.put("PLAYER_EQUIP_ARMOR", "{PLAYER} had a herniated disc for carrying heavy armor");

        // Each key becomes a dotted path, e.g. "PLAYER_AFK" becomes "DEATH_MESSAGES.PLAYER_AFK",
        // which Bukkit nests as a child of the DEATH_MESSAGES section. Iteration follows HashMap
        // order, not the order the keys were put above.
        for(String key: defaultDeathMessages.keySet())
            configFile.addDefault("DEATH_MESSAGES." + key, defaultDeathMessages.get(key));
        for(String key: defaultEnabledModules.keySet())
            configFile.addDefault("ENABLED_MODULES." + key, defaultEnabledModules.get(key));


        // With copyDefaults on, paths missing from the file take their default value when saved,
        // and values already in the file are kept. For example, a file holding
        // ENABLED_MODULES.PLAYER_AFK: false stays false, while an absent PLAYER_FELL is written as
        // true.
        configFile.options().copyDefaults(true);
        plugin.saveConfig();
        // Reloading rereads the file from disk into a new configuration object, so the earlier
        // configFile reference is stale and has to be fetched again before reading.
        plugin.reloadConfig();

        // Load the config into objects

        configFile = plugin.getConfig();

        // The keys come from the file's section, not from defaultDeathMessages, so message entries
        // a server owner added to the file are loaded too. getKeys(false) returns only direct
        // children, and requireNonNull throws a NullPointerException if the section is absent.
        for(String key: Objects.requireNonNull(configFile.getConfigurationSection("DEATH_MESSAGES")).getKeys(false)) {
            deathMessages.put(key, configFile.getString("DEATH_MESSAGES." + key));
        }
        // Switches are read the same way, so every key under ENABLED_MODULES in the saved file,
        // default or not, ends up in enabledModules.
        for(String key: Objects.requireNonNull(configFile.getConfigurationSection("ENABLED_MODULES")).getKeys(false)) {
            enabledModules.put(key, configFile.getBoolean("ENABLED_MODULES." + key));
        }

    }

}
