/*
 * Creates one AppDatabase lazily and hands it out from a shared holder. It synchronizes on that
 * holder, so concurrent first calls through it build a single instance.
 */
package app.core;

import android.content.Context;

public final class AppDatabaseHolder {
    public static AppDatabaseHolder sharedInstance = new AppDatabaseHolder();
    public AppDatabase database = null;

    public static AppDatabase getDatabase(Context context) {
        AppDatabaseHolder holder = sharedInstance;
        synchronized (holder) {
            if (holder.database == null) {
                // The application context is preferred so the database does not keep the caller's
                // context reachable; the given context is used only when that returns null.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.database = new AppDatabase(appContext);
            }
            return holder.database;
        }
    }
}
