// Stand-in for Bukkit's scheduler: it runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	static class Task {
		final Runnable Job;
		final long Period;
		long Due;
		Task(Runnable job, long due, long period){
			Job = job;
			Due = due;
			Period = period;
		}
	}
	long Now;
	final List<Task> Tasks = new ArrayList<Task>();
	/**
	 * Returns no task id, unlike Bukkit, whose scheduling methods return one.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable job, long delay){
		scheduleSyncRepeatingTask(plugin, job, delay, 0);
	}
	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable job, long delay, long period){
		Tasks.add(new Task(job, Now + Math.max(delay, 1), period));
	}
	public void tick(){
		Now++;
		for(Task task : new ArrayList<Task>(Tasks)){
			if(task.Due == Now){
				task.Job.run();
				task.Due += task.Period;
				if(task.Period == 0){
					Tasks.remove(task);
				}
			}
		}
	}
}
