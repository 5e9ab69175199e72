// Stand-in for the Bukkit server API: the server's plugins, commands, players, worlds and output.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File directory;
    private final PrintStream out;
    private final CommandSender consoleSender;
    private final Logger logger = Logger.getAnonymousLogger();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    /**
     * The server keeps its plugins' folders under directory/plugins and prints its log, its
     * broadcasts and the answers to console commands on out. It becomes Bukkit.getServer().
     */
    public Server(File directory, PrintStream out) {
        this.directory = directory;
        this.out = out;
        consoleSender = out::println;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        worlds.put("world", new World(World.Environment.NORMAL));
        worlds.put("world_nether", new World(World.Environment.NETHER));
        Bukkit.setServer(this);
    }

    public Logger getLogger() {
        return logger;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    /**
     * A player of the same name already online is replaced, as logging in again replaces the old
     * session.
     */
    public void addPlayer(Player player) {
        entities.remove(players.put(player.getPlayerListName(), player));
        entities.add(player);
    }

    /**
     * Every entity of every world, players included.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<World> getWorlds() {
        return worlds.values();
    }

    public void broadcastMessage(String message) {
        out.println(message);
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Runs a command line, without its slash, as the console.
     */
    public void dispatchCommand(String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            consoleSender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(consoleSender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * Loads a plugin from a jar or a class folder through its plugin.yml, then enables it. Its data
     * folder is plugins/NAME.
     */
    public void loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(new Yaml().load(in));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        description.getCommandUsages().forEach((name, usage) -> commands.put(name, new Command(name, usage)));
        plugin.init(this, description, new File(directory, "plugins/" + description.getName()));
        plugins.add(plugin);
        logger.info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    public void disablePlugins() {
        plugins.forEach(JavaPlugin::onDisable);
    }
}
