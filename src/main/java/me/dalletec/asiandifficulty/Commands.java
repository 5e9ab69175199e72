/*
 * Toggles named gameplay modules, one or all at once, by editing Config's shared enabled-module
 * map in place, then writing that map into the plugin config and saving it.
 */
package me.dalletec.asiandifficulty;

import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.checkerframework.checker.nullness.qual.NonNull;

public class Commands implements CommandExecutor {
    /**
     * Set at construction, so Main's plugin and Config's map must exist by then.
     */
    Plugin plugin = Main.getPlugin();
    Map<String, Boolean> enabledModules = Config.enabledModules;
    /**
     * Live view, so valid module names are exactly the map's current keys.
     */
    Set<String> moduleKeys = enabledModules.keySet();
    FileConfiguration configFile = plugin.getConfig();

    @Override
    public boolean onCommand(@NonNull CommandSender sender, @NonNull Command command, @NonNull String label, String[] args) {
        // The verb and "all" match case-insensitively, but module names must match a key exactly,
        // e.g. "Foo" fails for key "foo".
        if (args.length == 2 && (moduleKeys.contains(args[1]) || args[1].equalsIgnoreCase("all")) && (args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("disable"))) {
            String enableDisable = args[0];
            String module = args[1];
            if (enableDisable.equalsIgnoreCase("enable")) {
                if (module.equalsIgnoreCase("all")) {
                    // Only existing keys are overwritten, so no entries are added.
                    moduleKeys.forEach(i -> enabledModules.put(i, true));
                    sender.sendMessage("Enabled all modules");
                } else {
                    enabledModules.put(module, true);
                    sender.sendMessage("Enabled " + module);
                }
            } else {
                if (module.equalsIgnoreCase("all")) {
                    moduleKeys.forEach(i -> enabledModules.put(i, false));
                    sender.sendMessage("Disabled all modules.");
                } else {
                    enabledModules.put(module, false);
                    sender.sendMessage("Disabled " + module);
                }
            }
            configFile.set("ENABLED_MODULES", enabledModules);
            // Without this the change would not reach the config file on disk.
            plugin.saveConfig();
            return true;
        }
        sender.sendMessage("Usage: /" + command.getName() + " [enable|disable|list] " + moduleKeys);
        return false;
    }
}
