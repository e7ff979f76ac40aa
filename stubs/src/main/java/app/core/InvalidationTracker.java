// Stand-in for Room's InvalidationTracker: tracks no tables.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InvalidationTracker {
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public BaseDatabase database;
    public Runnable refreshRunnable;

    public void syncTriggers(SupportSQLiteDatabase db) {
    }
}
