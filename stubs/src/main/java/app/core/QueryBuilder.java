// Stand-in for greenDAO's AbstractQueryData, TypedQuery's base only (the app's queries use greenDAO's QueryBuilder).
package app.core;

public abstract class QueryBuilder {
    public final Database db;
    public final String sql;
    public final String[] args;

    public QueryBuilder(Database db, String sql, String[] args) {
        this.db = db;
        this.sql = sql;
        this.args = args;
    }

    public abstract Query build();
}
