// Stand-in for androidx.sqlite's SupportSQLiteProgram (argument binder).
package app.core;

/**
 * Lacks SupportSQLiteProgram's clearBindings.
 */
public interface SqlBinder {
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);
}
