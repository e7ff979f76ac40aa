// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.
package app.core;

public interface SupportSQLiteOpenHelper {
    SupportSQLiteDatabase getWritableDatabase();

    interface Factory {
    }
}
