/*
 * Holds a scheduler, a clock and an initially empty map for pending work. The static block creates
 * a logging tag once, when the class is first loaded.
 */
package app.core;

import java.util.HashMap;

public final class DelayedWorkTracker {
	public static final int DEFAULT_FLAGS;
	public final TaskExecutor scheduler;
	public final Clock clock;
	public final HashMap pendingWork;

	static {
		DEFAULT_FLAGS = 0;
		Logger.createTag("DelayedWorkTracker");
	}

	public DelayedWorkTracker(TaskExecutor scheduler, Clock clock) {
		this.scheduler = scheduler;
		this.clock = clock;
		pendingWork = new HashMap();
	}
}
