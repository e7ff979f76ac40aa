/*
 * Query whose builder passes the database, the SQL and a copy of the arguments to the base query.
 * The builder always sets limit and offset to -1, and the constructor does not keep them.
 */
package app.core;

public final class TypedQuery<T> extends QueryBase<T> {
  /**
   * Builder for {@link TypedQuery}.
   */
  public static final class Builder<T> extends QueryBuilder {

    public final int limit;
    public final int offset;

    public Builder(Database db, String sql, String[] initialArgs) {
      super(db, sql, initialArgs);
      limit = -1;
      offset = -1;
    }


    @Override
    public Query<T> build() {
      // Cloning the args keeps later changes to the builder's array out of the built query.
      return new TypedQuery<>(this, db, sql, args.clone(), limit, offset);
    }

  } // class Builder

  public TypedQuery(Builder<T> builder, Database db, String sql, String[] args, int limit, int offset) {
    super(db, sql, args);
  }
}
