// Stand-in for androidx.sqlite's FrameworkSQLiteDatabase: transactions go to the wrapped SQLiteDatabase.
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    public SQLiteDatabase delegate;

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    /**
     * Always null; androidx runs the query on the delegate.
     */
    public Cursor query(SupportSQLiteQuery query) {
        return null;
    }
}
