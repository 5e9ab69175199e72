// Stand-in for the Bukkit server API: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, String> commandUsages = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<String, Object> yaml) {
        // A missing name, version or main becomes the text "null" here, where Bukkit rejects the
        // file with an InvalidDescriptionException.
        name = String.valueOf(yaml.get("name"));
        version = String.valueOf(yaml.get("version"));
        main = String.valueOf(yaml.get("main"));
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
        if (commands != null) {
            commands.forEach((command, keys) -> commandUsages.put(command,
                    keys == null ? null : (String) keys.get("usage")));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /**
     * Each command's usage line, or null where it has none.
     */
    public Map<String, String> getCommandUsages() {
        return commandUsages;
    }
}
