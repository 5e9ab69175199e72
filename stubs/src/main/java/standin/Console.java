// Stand-in for a Bukkit server: loads the jars of plugins/ and runs the lines typed on standard
// input, one action a line, as ../shared/console.md and the README describe. No real server runs.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerRiptideEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Console {
    /**
     * Player lines whose event needs nothing but the player.
     */
    private static final Map<String, Function<Player, Event>> PLAYER_EVENTS = Map.of(
            "interact", PlayerInteractEvent::new,
            "sneak", PlayerToggleSneakEvent::new,
            "drop", PlayerDropItemEvent::new,
            "enchant", EnchantItemEvent::new,
            "bucket", PlayerBucketEntityEvent::new,
            "fish", PlayerFishEvent::new,
            "arrow", PlayerPickupArrowEvent::new,
            "riptide", PlayerRiptideEvent::new,
            "sleep", PlayerBedEnterEvent::new,
            "breaktool", PlayerItemBreakEvent::new);

    public final Server server;

    public Console(File directory, PrintStream out) {
        server = new Server(directory, out);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            console.server.loadPlugin(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                console.line(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e);
            }
        }
        console.server.disablePlugins();
    }

    public void line(String line) {
        String trimmed = line.trim();
        if (trimmed.startsWith("/")) {
            server.dispatchCommand(trimmed.substring(1));
            return;
        }
        String[] words = trimmed.split("\\s+");
        World world = server.getWorld("world");
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                Player player = new Player(words[1], new Location(world, 0.5, 64, 0.5, 0));
                server.addPlayer(player);
                call(new PlayerJoinEvent(player));
            }
            case "tick" -> {
                // Time passes only through this line, with the scheduler advancing the given
                // number of ticks at once, where a real server ticks by itself twenty times a
                // second.
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    server.getScheduler().tick();
                }
            }
            case "time" -> server.getWorlds().forEach(w -> w.setTime(Long.parseLong(words[1])));
            case "block" -> world.setType(integer(words[1]), integer(words[2]), integer(words[3]),
                    Material.valueOf(words[4]));
            case "spawn" -> server.getEntities().add(new Entity(EntityType.valueOf(words[1]),
                    new Location(world, number(words[2]), number(words[3]), number(words[4]), 0)));
            case "temperature" -> world.setTemperature(number(words[1]));
            default -> {
                Player player = server.getPlayerExact(words[0]);
                if (player == null) {
                    throw new IllegalArgumentException("no such line or player: " + words[0]);
                }
                playerLine(player, words);
            }
        }
    }

    private void playerLine(Player player, String[] words) {
        String verb = words[1];
        String arg = words.length > 2 ? words[2] : null;
        if (PLAYER_EVENTS.containsKey(verb)) {
            call(PLAYER_EVENTS.get(verb).apply(player));
            return;
        }
        switch (verb) {
            case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(arg),
                    words.length > 3 ? integer(words[3]) : 1));
            case "wear" -> player.getInventory().addArmor(new ItemStack(Material.valueOf(arg), 1));
            case "tp" -> player.teleport(new Location(words.length > 5 ? server.getWorld(words[5]) : player.getWorld(),
                    number(arg), number(words[3]), number(words[4]), player.getLocation().getYaw()));
            case "ride" -> {
                Entity vehicle = new Entity(EntityType.valueOf(arg), player.getLocation());
                server.getEntities().add(vehicle);
                player.setVehicle(vehicle);
            }
            case "glide" -> player.setGliding(true);
            case "health" -> player.setHealth(number(arg));
            case "gamemode" -> player.setGameMode(GameMode.valueOf(arg));
            case "look" -> {
                // A move is applied after its event, and turning away stops the digging.
                call(new PlayerMoveEvent(player));
                Location turned = player.getLocation();
                turned.setYaw((float) number(arg));
                player.teleport(turned);
                player.setTargetBlock(null);
            }
            case "fall" -> {
                // The distance is set before the move event, and nothing here lands the player or
                // deals fall damage as a real server would.
                player.setFallDistance((float) number(arg));
                call(new PlayerMoveEvent(player));
            }
            // Only the event is called: nothing takes the item or raises the food level, as a real
            // server does once the event is not cancelled.
            case "eat" -> call(new PlayerItemConsumeEvent(player, new ItemStack(Material.valueOf(arg), 1)));
            case "food" -> {
                call(new FoodLevelChangeEvent(player, integer(arg)));
                // The typed level is stored whatever the handlers did, where a real server stores
                // the event's level, and none at all if a handler cancels it.
                player.setFoodLevel(integer(arg));
            }
            case "exhaust" -> call(new EntityExhaustionEvent(player,
                    EntityExhaustionEvent.ExhaustionReason.valueOf(arg)));
            case "effect" -> call(new EntityPotionEffectEvent(player,
                    arg.equals("none") ? null : new PotionEffect(PotionEffectType.valueOf(arg))));
            case "egg" -> call(new PlayerEggThrowEvent(player, "hatch".equals(arg)));
            case "open" -> call(new InventoryOpenEvent(player, new Inventory(InventoryType.valueOf(arg))));
            case "advancement" -> call(new PlayerAdvancementDoneEvent(player, new Advancement(List.of(arg))));
            case "hit" -> call(new EntityDamageByEntityEvent(player,
                    new Entity(EntityType.valueOf(arg), player.getLocation())));
            case "dig" -> {
                Block block = player.getWorld().getBlockAt(integer(arg), integer(words[3]), integer(words[4]));
                player.setTargetBlock(block);
                call(new BlockDamageEvent(player, block));
            }
            case "respawn" -> {
                player.respawn();
                call(new PlayerRespawnEvent(player));
            }
            default -> throw new IllegalArgumentException("no such player line: " + verb);
        }
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    private static int integer(String word) {
        return Integer.parseInt(word);
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }
}
