/*
 * Kills players for difficulty modules with a per-module death message, and gives joining or
 * respawning players a grace period. kill() stores the message in shared static state before
 * zeroing health, and onDeath applies it to the resulting death event once, then clears it.
 */
package me.dalletec.asiandifficulty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Utils implements Listener {

    static BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
    static Plugin plugin = Main.getPlugin();
    static Map<String, String> deathMessages = Config.deathMessages;
    // Death message to use for the next death caused by kill()
    static String nextDeathMessage = null;
    // Players in a short grace period after joining or respawning
    static List<Player> invulnerablePlayers = new ArrayList<Player>();

    public static void kill(Player player, String module) {
        // Deferred one tick, so the checks below use the player's state at that moment.
        scheduler.scheduleSyncDelayedTask(plugin, () -> {
           if(player.isDead() || player.getGameMode() != GameMode.SURVIVAL || invulnerablePlayers.contains(player) || player.isInvulnerable()) return;

            // Needs module as a key in deathMessages, otherwise replace() is called on null.
            nextDeathMessage = deathMessages.get(module).replace("{PLAYER}", player.getPlayerListName());
            player.closeInventory();
            player.setHealth(0.0);
        }, 1L);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        if(nextDeathMessage == null) return;
        e.setDeathMessage(nextDeathMessage);
        // Cleared so that later deaths from other causes keep the default message.
        nextDeathMessage = null;
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();

        invulnerablePlayers.add(player);
        // Removed after 100 ticks; the list keeps duplicates, and each removal drops only one
        // entry.
        scheduler.scheduleSyncDelayedTask(plugin, () -> invulnerablePlayers.remove(player), 100L);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        invulnerablePlayers.add(player);
        scheduler.scheduleSyncDelayedTask(plugin, () -> invulnerablePlayers.remove(player), 100L);
    }

}
