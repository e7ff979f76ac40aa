/*
 * Reads and writes Preference rows. Inserts run in a transaction through the insert adapter, and
 * lookups return the long value stored for a key. Both operations assert that they are off the
 * main thread.
 */
package app.core;

import android.database.Cursor;

public final class PreferenceDao implements PreferenceSource {
  public final Database __db;
  public final PreferenceInserter __preferenceInserterAdapter;

  public PreferenceDao(Database __db) {
    this.__db = __db;
    this.__preferenceInserterAdapter = new PreferenceInserter(__db);
  }

  @Override
  public void insertPreference(Preference preference) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __preferenceInserterAdapter.insert(preference);
      // Without marking the transaction successful, endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long getLongValue(String key) {
    final String _sql = "SELECT long_value FROM Preference where `key`=?";
    final SqlQuery _statement = SqlQuery.of(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // A missing row and a NULL long_value both give null, so callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
