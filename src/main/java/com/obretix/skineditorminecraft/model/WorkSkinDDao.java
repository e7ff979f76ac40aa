/*
 * Maps WorkSkinD objects to the WORK_SKIN_D table for greenDAO. createTable and dropTable give
 * DaoMaster the DDL, which here also declares IMAGE_ID unique. The bind methods fill parameters 1
 * to 3 from the object, and the read methods rebuild it from cursor columns offset to offset+2.
 * The same column order runs through the DDL, the bind indexes, the cursor offsets and Properties,
 * so they must change together.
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

public class WorkSkinDDao extends AbstractDao<WorkSkinD, Long> {
   public static final String TABLENAME = "WORK_SKIN_D";

   public WorkSkinDDao(DaoConfig config) {
      super(config);
   }

   public WorkSkinDDao(DaoConfig config, DaoSession daoSession) {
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
      // Because of UNIQUE, a plain insert with an imageId already stored fails with a constraint
      // error; an insert with replace semantics, such as insertOrReplace, removes the old row
      // instead. Several NULL imageIds are allowed.
      sql.append("\"WORK_SKIN_D\" (\"_id\" INTEGER PRIMARY KEY ,\"IMAGE_ID\" TEXT UNIQUE ,\"EDITED_SKIN_BIT_MAP\" TEXT);");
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
      sql.append("\"WORK_SKIN_D\"");
      db.execSQL(sql.toString());
   }

   @Override
   public final void bindValues(SQLiteStatement statement, WorkSkinD entity) {
      // Clearing first makes any field skipped as null bind as NULL, not as the value left from
      // the last entity.
      statement.clearBindings();
      Long id = entity.getId();
      if (id != null) {
         // If id is null, parameter 1 stays NULL and SQLite picks the next row id.
         statement.bindLong(1, id.longValue());
      }

      String value = entity.getImageId();
      if (value != null) {
         statement.bindString(2, value);
      }

      value = entity.getEditedSkinBitMap();
      if (value != null) {
         statement.bindString(3, value);
      }

   }

   @Override
   public final void bindValues(DatabaseStatement statement, WorkSkinD entity) {
      // Same binding for greenDAO's statement interface, with the same indexes as the overload
      // above.
      statement.clearBindings();
      Long id = entity.getId();
      if (id != null) {
         statement.bindLong(1, id.longValue());
      }

      String value = entity.getImageId();
      if (value != null) {
         statement.bindString(2, value);
      }

      value = entity.getEditedSkinBitMap();
      if (value != null) {
         statement.bindString(3, value);
      }

   }

   @Override
   public Long getKey(WorkSkinD entity) {
      Long key;
      if (entity != null) {
         key = entity.getId();
      } else {
         key = null;
      }

      return key;
   }

   @Override
   public boolean hasKey(WorkSkinD entity) {
      boolean result;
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
   public WorkSkinD readEntity(Cursor cursor, int offset) {
      Long id;
      if (cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = cursor.getLong(offset + 0);
      }

      String imageId;
      if (cursor.isNull(offset + 1)) {
         imageId = null;
      } else {
         imageId = cursor.getString(offset + 1);
      }

      String editedSkinBitMap;
      if (cursor.isNull(offset + 2)) {
         editedSkinBitMap = null;
      } else {
         editedSkinBitMap = cursor.getString(offset + 2);
      }

      return new WorkSkinD(id, imageId, editedSkinBitMap);
   }

   @Override
   public void readEntity(Cursor cursor, WorkSkinD entity, int offset) {
      Long id;
      if (cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = cursor.getLong(offset + 0);
      }

      entity.setId(id);
      String value;
      if (cursor.isNull(offset + 1)) {
         value = null;
      } else {
         value = cursor.getString(offset + 1);
      }

      entity.setImageId(value);
      if (cursor.isNull(offset + 2)) {
         value = null;
      } else {
         value = cursor.getString(offset + 2);
      }

      entity.setEditedSkinBitMap(value);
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
   public final Long updateKeyAfterInsert(WorkSkinD entity, long rowId) {
      entity.setId(rowId);
      return rowId;
   }

   public static class Properties {
      /**
       * Indexes 0 to 2 match the cursor offsets, and the true flag marks Id as the primary key.
       */
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      public static final Property ImageId = new Property(1, String.class, "imageId", false, "IMAGE_ID");
      public static final Property EditedSkinBitMap = new Property(2, String.class, "editedSkinBitMap", false, "EDITED_SKIN_BIT_MAP");
   }
}
