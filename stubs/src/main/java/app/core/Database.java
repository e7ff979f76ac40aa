// Stand-in for Room's RoomDatabase as the DAOs and queries use it.
package app.core;

import android.database.Cursor;

public interface Database {
    void assertNotMainThread();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    Cursor query(SqlQuery query);
}
