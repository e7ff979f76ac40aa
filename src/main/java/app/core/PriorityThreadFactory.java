/*
 * Creates threads that set their own OS priority when they start running. Both public fields are
 * read on each newThread call.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
	public String threadName = "fonts-androidx";
	public int priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;

	@Override
	public final Thread newThread(Runnable runnable) {
		return new PriorityThread(runnable, threadName, priority);
	}

	public static final class PriorityThread extends Thread {

		public final int priority;

		public PriorityThread(Runnable target, String name, int priority) {
			super(target, name);
			this.priority = priority;
		}

		@Override
		public final void run() {
			// The one-argument setThreadPriority affects the calling thread, so it must run on the
			// new thread itself, before the task.
			android.os.Process.setThreadPriority(priority);
			super.run();
		}
	}
}
