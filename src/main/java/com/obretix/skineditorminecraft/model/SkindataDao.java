/*
 * Maps Skindata objects to the SKINDATA table for greenDAO. createTable and dropTable supply the
 * DDL that DaoMaster runs. The bind methods copy the id, the text field and the Boolean flag into
 * parameters 1 to 3, turning the flag into an integer. The read methods turn it back into Boolean
 * from cursor columns offset to offset+2. Column order matches across the DDL, the bind indexes,
 * the cursor offsets and Properties.
 */
package com.obretix.skineditorminecraft.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.core.StringBuilders;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SkindataDao extends AbstractDao<Skindata, Long> {
   public static final String TABLENAME = "SKINDATA";

   public SkindataDao(DaoConfig config) {
      super(config);
   }

   public SkindataDao(DaoConfig config, DaoSession daoSession) {
      super(config, daoSession);
   }

   public static void createTable(Database db, boolean ifNotExists) {
      StringBuilder sql = new StringBuilder();
      sql.append("CREATE TABLE ");
      String constraint = "";
      if (ifNotExists) {
         constraint = "IF NOT EXISTS ";
      }

      sql.append(constraint);
      // SQLite has no boolean type, so IS_UNDO is an INTEGER column, and NULL is kept for an unset
      // flag.
      sql.append("\"SKINDATA\" (\"_id\" INTEGER PRIMARY KEY ,\"BITMAPOFSKIN\" TEXT,\"IS_UNDO\" INTEGER);");
      db.execSQL(sql.toString());
   }

   public static void dropTable(Database db, boolean ifExists) {
      StringBuilder sql = StringBuilders.newBuilder("DROP TABLE ");
      String constraint;
      if (ifExists) {
         constraint = "IF EXISTS ";
      } else {
         constraint = "";
      }

      sql.append(constraint);
      sql.append("\"SKINDATA\"");
      db.execSQL(sql.toString());
   }

   @Override
   public final void bindValues(SQLiteStatement statement, Skindata entity) {
      // The statement may be reused across entities; clearing stops a skipped null field from
      // keeping the previous entity's value.
      statement.clearBindings();
      Long id = entity.getId();
      // IS_UNDO is stored as 1 or 0
      long undoValue = 1L;
      if (id != null) {
         statement.bindLong(1, id.longValue());
      }

      String bitmapofskin = entity.getBitmapofskin();
      if (bitmapofskin != null) {
         statement.bindString(2, bitmapofskin);
      }

      Boolean isUndo = entity.getIsUndo();
      if (isUndo != null) {
         // undoValue starts at 1 and drops to 0 only for false: FALSE binds 0, TRUE binds 1, and
         // null binds nothing, leaving NULL.
         if (!isUndo.booleanValue()) {
            undoValue = 0L;
         }

         statement.bindLong(3, undoValue);
      }

   }

   @Override
   public final void bindValues(DatabaseStatement statement, Skindata entity) {
      // Same logic as the SQLiteStatement overload; both must stay in step.
      statement.clearBindings();
      Long id = entity.getId();
      long undoValue = 1L;
      if (id != null) {
         statement.bindLong(1, id.longValue());
      }

      String bitmapofskin = entity.getBitmapofskin();
      if (bitmapofskin != null) {
         statement.bindString(2, bitmapofskin);
      }

      Boolean isUndo = entity.getIsUndo();
      if (isUndo != null) {
         if (!isUndo.booleanValue()) {
            undoValue = 0L;
         }

         statement.bindLong(3, undoValue);
      }

   }

   @Override
   public Long getKey(Skindata entity) {
      Long key;
      if (entity != null) {
         key = entity.getId();
      } else {
         key = null;
      }

      return key;
   }

   @Override
   public boolean hasKey(Skindata entity) {
      boolean result;
      // Takes a non-null entity; only getKey accepts null.
      if (entity.getId() != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean isEntityUpdateable() {
      return true;
   }

   @Override
   public Skindata readEntity(Cursor cursor, int offset) {
      Long id;
      if (cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = cursor.getLong(offset + 0);
      }

      String bitmapofskin;
      if (cursor.isNull(offset + 1)) {
         bitmapofskin = null;
      } else {
         bitmapofskin = cursor.getString(offset + 1);
      }

      Boolean isUndo;
      if (cursor.isNull(offset + 2)) {
         isUndo = null;
      } else {
         boolean undoFlag;
         // Any non-zero stored value reads as true, so 1 and 5 both give TRUE; only 0 gives FALSE.
         if (cursor.getShort(offset + 2) != 0) {
            undoFlag = true;
         } else {
            undoFlag = false;
         }

         isUndo = undoFlag;
      }

      return new Skindata(id, bitmapofskin, isUndo);
   }

   @Override
   public void readEntity(Cursor cursor, Skindata entity, int offset) {
      Long id;
      if (cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = cursor.getLong(offset + 0);
      }

      entity.setId(id);
      String bitmapofskin;
      if (cursor.isNull(offset + 1)) {
         bitmapofskin = null;
      } else {
         bitmapofskin = cursor.getString(offset + 1);
      }

      entity.setBitmapofskin(bitmapofskin);
      boolean undoFlag;
      Boolean isUndo;
      if (cursor.isNull(offset + 2)) {
         isUndo = null;
      } else {
         if (cursor.getShort(offset + 2) != 0) {
            undoFlag = true;
         } else {
            undoFlag = false;
         }

         isUndo = undoFlag;
      }

      entity.setIsUndo(isUndo);
   }

   @Override
   public Long readKey(Cursor cursor, int offset) {
      Long key;
      if (cursor.isNull(offset + 0)) {
         key = null;
      } else {
         key = cursor.getLong(offset + 0);
      }

      return key;
   }

   @Override
   public final Long updateKeyAfterInsert(Skindata entity, long rowId) {
      entity.setId(rowId);
      return rowId;
   }

   public static class Properties {
      /**
       * Indexes 0 to 2 match the cursor offsets; IsUndo is typed Boolean while its column holds
       * integers.
       */
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      public static final Property Bitmapofskin = new Property(1, String.class, "bitmapofskin", false, "BITMAPOFSKIN");
      public static final Property IsUndo = new Property(2, Boolean.class, "isUndo", false, "IS_UNDO");
   }
}
