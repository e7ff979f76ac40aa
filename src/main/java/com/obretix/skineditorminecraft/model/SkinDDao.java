/*
 * Maps SkinD objects to the SKIN_D table for greenDAO. The static createTable and dropTable issue
 * the DDL that DaoMaster runs. The bind methods copy an object's fields into statement parameters
 * 1 to 3, and the read methods turn cursor columns offset to offset+2 back into fields. Column
 * order matches across the DDL, the bind indexes, the cursor offsets and Properties, so changing
 * one means changing all four.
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

public class SkinDDao extends AbstractDao<SkinD, Long> {
   public static final String TABLENAME = "SKIN_D";

   public SkinDDao(DaoConfig config) {
      super(config);
   }

   public SkinDDao(DaoConfig config, DaoSession daoSession) {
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
      // _id INTEGER PRIMARY KEY makes the key an alias of SQLite's rowid, so an insert with no id
      // gets the next row id.
      sql.append("\"SKIN_D\" (\"_id\" INTEGER PRIMARY KEY ,\"IMAGE_ID\" TEXT,\"SKIN_BIT_MAPS\" TEXT);");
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
      sql.append("\"SKIN_D\"");
      db.execSQL(sql.toString());
   }

   @Override
   public final void bindValues(SQLiteStatement statement, SkinD entity) {
      // The same compiled statement can serve many entities, and null fields are skipped rather
      // than bound; clearing first makes a skipped parameter NULL instead of the previous entity's
      // value.
      statement.clearBindings();
      Long id = entity.getId();
      if (id != null) {
         // With no id bound, parameter 1 stays NULL and SQLite assigns the key on insert.
         statement.bindLong(1, id.longValue());
      }

      String value = entity.getImageId();
      if (value != null) {
         statement.bindString(2, value);
      }

      value = entity.getSkinBitMaps();
      if (value != null) {
         statement.bindString(3, value);
      }

   }

   @Override
   public final void bindValues(DatabaseStatement statement, SkinD entity) {
      statement.clearBindings();
      Long id = entity.getId();
      if (id != null) {
         statement.bindLong(1, id.longValue());
      }

      String value = entity.getImageId();
      if (value != null) {
         statement.bindString(2, value);
      }

      value = entity.getSkinBitMaps();
      if (value != null) {
         statement.bindString(3, value);
      }

   }

   @Override
   public Long getKey(SkinD entity) {
      Long key;
      if (entity != null) {
         key = entity.getId();
      } else {
         key = null;
      }

      return key;
   }

   @Override
   public boolean hasKey(SkinD entity) {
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
   public SkinD readEntity(Cursor cursor, int offset) {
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

      String skinBitMaps;
      if (cursor.isNull(offset + 2)) {
         skinBitMaps = null;
      } else {
         skinBitMaps = cursor.getString(offset + 2);
      }

      return new SkinD(id, imageId, skinBitMaps);
   }

   @Override
   public void readEntity(Cursor cursor, SkinD entity, int offset) {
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

      entity.setSkinBitMaps(value);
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
   public final Long updateKeyAfterInsert(SkinD entity, long rowId) {
      entity.setId(rowId);
      return rowId;
   }

   /**
    * Indexes 0 to 2 match the cursor offsets, and the true flag marks Id as the primary key used
    * in queries.
    */
   public static class Properties {
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      public static final Property ImageId = new Property(1, String.class, "imageId", false, "IMAGE_ID");
      public static final Property SkinBitMaps = new Property(2, String.class, "skinBitMaps", false, "SKIN_BIT_MAPS");
   }
}
