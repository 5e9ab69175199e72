// Stand-in for the Bukkit server API: runs tasks on the ticks the server advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        final Runnable runnable;
        final long period;
        long nextTick;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Runs once on the tick delay ticks from now, the next tick at the soonest.
     */
    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    /**
     * Runs on the tick delay ticks from now, the next tick at the soonest, then every period ticks;
     * a period of 0 or less runs it once.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + delay, period));
    }

    /**
     * Advances one tick and runs every task due by then, in the order they were scheduled. Tasks
     * scheduled while it runs wait for a later tick.
     */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.nextTick <= currentTick) {
                if (task.period > 0) {
                    task.nextTick += task.period;
                } else {
                    tasks.remove(task);
                }
                task.runnable.run();
            }
        }
    }
}
