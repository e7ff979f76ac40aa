// Stand-in for androidx.sqlite's SupportSQLiteStatement.
package app.core;

/**
 * Lacks all execute methods.
 */
public interface SqliteStatement {
    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);
}
