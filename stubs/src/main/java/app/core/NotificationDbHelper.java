// Stand-in for OneSignal's OneSignalDbHelper: no notifications are stored.
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

public final class NotificationDbHelper {
    public static NotificationDbHelper getInstance(Context context) {
        return new NotificationDbHelper();
    }

    /**
     * Always gives an empty cursor and update changes no rows, so no stored notification is ever
     * found.
     */
    public Cursor query(String table, String[] columns, String selection, String[] args, String orderBy) {
        return new MatrixCursor(columns == null ? new String[0] : columns);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        return 0;
    }
}
