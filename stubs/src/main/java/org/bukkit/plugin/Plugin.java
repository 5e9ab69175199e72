// Stand-in for the Bukkit server API: what the plugin's classes ask of their plugin.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();

    Server getServer();
}
