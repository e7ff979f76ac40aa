/*
 * Binds a Preference into an INSERT OR REPLACE statement, so inserting a key that already exists
 * overwrites its long value instead of failing.
 */
package app.core;

public final class PreferenceInserter extends InsertAdapter {
  public PreferenceInserter(Database database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
  }

  @Override
  public void bind(SqliteStatement stmt, Object item) {
    Preference value = (Preference) item;
    // Parameter 1 is the key and parameter 2 is the long value; a null field binds as SQL NULL.
    if (value.key == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.key);
    }
    if (value.longValue == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.longValue);
    }
  }
}
