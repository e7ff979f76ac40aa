// Stand-in for Room's RoomSQLiteQuery / SupportSQLiteQuery: SQL with bindable arguments.
package app.core;

public interface SqlQuery {
    String getSql();

    void bind(SqlBinder binder);

    /**
     * Binds nothing by default; RoomSQLiteQuery stores the value for bind.
     */
    default void bindString(int index, String value) {
    }

    default void release() {
    }

    static SqlQuery of(int argCount, String sql) {
        return new BindableArgs(sql, new Object[argCount]);
    }
}
