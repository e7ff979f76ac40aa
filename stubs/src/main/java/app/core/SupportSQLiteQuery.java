// Stand-in for androidx.sqlite's SupportSQLiteQuery (type only).
package app.core;

public interface SupportSQLiteQuery {
}
