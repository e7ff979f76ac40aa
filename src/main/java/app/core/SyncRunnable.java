/*
 * Calls the manager's initialize with the stored context while holding the manager's lock, so it
 * cannot overlap other code that synchronizes on that lock.
 */
package app.core;

import android.content.Context;

public final class SyncRunnable implements Runnable {
	public final ConfigManager manager;
	public final Context context;
	public final SettingsHolder helper;

	public SyncRunnable(ConfigManager manager, Context context) {
		this.manager = manager;
		this.context = context;
		helper = null;
	}

	@Override
	public final void run() {
		ConfigManager manager = this.manager;
		Context context = this.context;

		// The lock is taken only around initialize.
		synchronized (manager.lock) {
			manager.initialize(context);
		}
	}
}
