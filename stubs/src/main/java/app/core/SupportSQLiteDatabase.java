// Stand-in for androidx.sqlite's SupportSQLiteDatabase (type only).
package app.core;

public interface SupportSQLiteDatabase {
}
