/*
 * Wraps a SQLite open helper with thread checks, manually driven transactions and migration
 * bookkeeping. Queries and transaction calls reach the database through
 * openHelper.getWritableDatabase(), so openHelper must be set before any of them run.
 * beginTransaction syncs the invalidation tracker's triggers before it opens a transaction.
 * endTransaction schedules a tracker refresh once the outermost transaction closes. Builder
 * gathers migrations into a MigrationContainer indexed first by start version and then by end
 * version.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseDatabase {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Non-null on a thread only while that thread belongs to a suspending transaction;
     * assertNotSuspendingTransaction reads it.
     */
    public final ThreadLocal<Integer> suspendingTransactionId = new ThreadLocal<>();

    public boolean allowMainThreadQueries;
    public boolean readOnly;

    @Deprecated
    public volatile SupportSQLiteDatabase database;
    public Executor queryExecutor;
    public SupportSQLiteOpenHelper openHelper;
    public final InvalidationTracker invalidationTracker;

    @Deprecated
    public List<Callback> callbacks;

    public static final class MigrationContainer {
        /**
         * The outer key is the start version and the inner TreeMap maps end version to migration,
         * so the targets reachable from one start version stay sorted ascending.
         */
        public HashMap<Integer, TreeMap<Integer, Migration>> migrations = new HashMap<>();
    }

    public abstract static class Callback {
        public void onOpen(FrameworkSQLiteDatabase database) {
        }
    }

    public BaseDatabase() {
        // createInvalidationTracker runs during construction, before any subclass field
        // initializers, so an implementation cannot rely on its own fields being set.
        invalidationTracker = createInvalidationTracker();
    }

    public final void assertNotMainThread() {
        // Passes when main-thread queries are allowed or the caller is off the main looper's
        // thread; only a main-thread call with the flag false throws.
        if (this.allowMainThreadQueries || !Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
        } else {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void assertNotSuspendingTransaction() {
        // Throws only when the thread carries a suspending-transaction id but the connection has
        // no open transaction, meaning the call came from a context that inherited the id outside
        // the transaction.
        if (!((FrameworkSQLiteDatabase) this.openHelper.getWritableDatabase()).delegate.inTransaction() && this.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
    }

    @Deprecated
    public final void beginTransaction() {
        assertNotMainThread();
        SupportSQLiteDatabase db = this.openHelper.getWritableDatabase();
        this.invalidationTracker.syncTriggers(db);
        ((FrameworkSQLiteDatabase) db).beginTransaction();
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration);

    public abstract InvalidationTracker createInvalidationTracker();

    @Deprecated
    public final void endTransaction() {
        ((FrameworkSQLiteDatabase) this.openHelper.getWritableDatabase()).endTransaction();
        // Nested transactions leave inTransaction true, so the refresh below is scheduled only
        // after the outermost endTransaction.
        if (!((FrameworkSQLiteDatabase) this.openHelper.getWritableDatabase()).delegate.inTransaction()) {
            InvalidationTracker invalidationTracker = this.invalidationTracker;
            // compareAndSet lets only one refresh be queued at a time; further ends while
            // pendingRefresh is still true queue nothing.
            if (invalidationTracker.pendingRefresh.compareAndSet(false, true)) {
                invalidationTracker.database.queryExecutor.execute(invalidationTracker.refreshRunnable);
            }
        }
    }

    public static final class Builder<T extends BaseDatabase> {
        public boolean allowDestructiveMigration;
        public ArrayList<Callback> callbacks;
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public boolean writeAheadLogging;
        public final MigrationContainer migrationContainer = new MigrationContainer();
        public HashSet migrationVersions;
        public boolean requireMigration = true;
        public Executor queryExecutor;
        public Executor transactionExecutor;
        public SupportSQLiteOpenHelper.Factory openHelperFactory;

        public final void addMigrations(Migration... migrationArr) {
            // Created lazily on the first call, it collects every version that any added migration
            // starts or ends at.
            if (this.migrationVersions == null) {
                this.migrationVersions = new HashSet<>();
            }
            for (Migration migration : migrationArr) {
                this.migrationVersions.add(Integer.valueOf(migration.startVersion));
                this.migrationVersions.add(Integer.valueOf(migration.endVersion));
            }
            MigrationContainer migrationContainer = this.migrationContainer;
            for (Migration migration : migrationArr) {
                int startVersion = migration.startVersion;
                int endVersion = migration.endVersion;
                TreeMap<Integer, Migration> treeMap = migrationContainer.migrations.get(startVersion);
                if (treeMap == null) {
                    treeMap = new TreeMap<>();
                    migrationContainer.migrations.put(startVersion, treeMap);
                }
                // A later migration with the same start and end versions replaces the earlier one.
                // For example, adding 1→2 and then 1→3 gives migrations {1: {2, 3}}.
                treeMap.put(endVersion, migration);
            }
        }

        public Builder(Context context, String name) {
            this.context = context;
            this.klass = (Class<T>) (Class) WorkDatabase.class;
            this.name = name;
        }
    }

    public final Cursor query(SupportSQLiteQuery supportSQLiteQuery) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        // The cursor comes from the writable connection after both thread checks pass, and the
        // caller must close it.
        return ((FrameworkSQLiteDatabase) this.openHelper.getWritableDatabase()).query(supportSQLiteQuery);
    }

    @Deprecated
    public final void setTransactionSuccessful() {
        ((FrameworkSQLiteDatabase) this.openHelper.getWritableDatabase()).setTransactionSuccessful();
    }
}
