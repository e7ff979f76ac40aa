// Stand-in for greenDAO's AbstractQuery as the orphan TypedQuery names it.
package app.core;

public abstract class QueryBase<T> implements Query<T> {
    public QueryBase(Database db, String sql, String[] args) {
    }
}
