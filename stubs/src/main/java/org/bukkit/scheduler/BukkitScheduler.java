/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.bukkit.plugin.java.JavaPlugin;

/** Ticks pass only when the server advances them. */
public class BukkitScheduler {
	private record Task(long due, long order, Runnable task) {
	}

	private final PriorityQueue<Task> tasks = new PriorityQueue<>(
			Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
	private long tick, order;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(tick + delay, order++, task));
	}

	/** Runs, in order, the tasks that fall due in the next ticks. */
	public void advance(long ticks) {
		long end = tick + ticks;
		while (!tasks.isEmpty() && tasks.peek().due() <= end) {
			Task next = tasks.poll();
			tick = next.due();
			next.task().run();
		}
		tick = end;
	}
}
