// Minecraft server API stand-in.
package org.bukkit.scheduler;

import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private static final long MILLIS_PER_TICK = 50;
    private static final ScheduledExecutorService ASYNC = Executors.newScheduledThreadPool(1, task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    /** Runs off the caller's thread, first after delay and then every period ticks. */
    public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        Future<?> future = ASYNC.scheduleAtFixedRate(this, delay * MILLIS_PER_TICK, period * MILLIS_PER_TICK, TimeUnit.MILLISECONDS);
        return () -> future.cancel(false);
    }
}
