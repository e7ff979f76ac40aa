// Stand-in for Room's EntityInsertionAdapter: no statement is compiled, so nothing is inserted.
package app.core;

public abstract class InsertAdapter {
    public InsertAdapter(Database database) {
    }

    public abstract String createQuery();

    public abstract void bind(SqliteStatement statement, Object entity);

    public final void insert(Object entity) {
    }
}
