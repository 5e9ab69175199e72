package me.dalletec.asiandifficulty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    static Main plugin;

    /**
     * Null until onEnable has run.
     */
    public static Main getPlugin() {
        return plugin;
    }

    @Override
    public void onEnable() {

        // Must be set before anything reads getPlugin, including the static fields of Listeners.
        plugin = this;

        try {
            // Fetching the latest release available
            URL url = new URL("https://api.github.com/repos/example-dev/AsianDifficulty/releases/latest");

            // Opening a connection to the given URL
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            // Giving up after five seconds, as the request runs while the server starts
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);

            // Reading the response from the server
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuilder content = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                content.append(inputLine);
            }

            // Closing the connection after reading the response
            in.close();
            con.disconnect();

            // Parsing the response
            String response = content.toString();

            // All lines are joined with no separators, so the response is a single line. The
            // greedy leading .* makes group 1 come from the last match in it.
            Pattern p = Pattern.compile(".*tag/AsianDifficulty-(.*)\\.jar\",\"id\"");
            Matcher m = p.matcher(response);
            boolean result = m.find();

            if (result) {
                String latestVersion = m.group(1);

                // Getting the currently installed version of the plugin
                String currentVersion = plugin.getDescription().getVersion();

                // Check if the plugin is up-to-date
                if (!currentVersion.equals(latestVersion)) {
                    Bukkit.getLogger().warning("AsianDifficulty is not up-to-date. " +
                            "Download the latest version from: " +
                            "https://github.com/example-dev/AsianDifficulty/releases/latest");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Config.main runs before Listeners is first used, because Listeners copies
        // Config.enabledModules into a static field when the class is loaded.
        Config.main();
        // Starts the repeating once-a-second check. It is separate from the event registration
        // below.
        Listeners.main();
        Objects.requireNonNull(plugin.getCommand("asiandifficulty")).setExecutor(new Commands());
        getServer().getPluginManager().registerEvents(new Utils(), this);
        getServer().getPluginManager().registerEvents(new Listeners(), this);

        Bukkit.getLogger().info("To modify enabled modules, see /asiandifficulty");
        Bukkit.getLogger().info("To modify death messages, see config.yml");
    }

    @Override
    public void onDisable() {
    }
}
