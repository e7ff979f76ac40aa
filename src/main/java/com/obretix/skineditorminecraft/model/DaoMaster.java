/*
 * Creates the three entity tables in SQLite and opens sessions over them through greenDAO. An
 * OpenHelper builds the tables on a new database via createAllTables. Constructing a DaoMaster
 * registers each DAO class, so the base class keeps one config per table in daoConfigMap, and
 * newSession hands that map to DaoSession to build the DAOs. newDevSession chains the steps: it
 * opens a writable database with DevOpenHelper, wraps it, and opens a session.
 */
package com.obretix.skineditorminecraft.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
   /**
    * Passed to the open helpers and the super call below; raising it triggers onUpgrade.
    */
   public static final int SCHEMA_VERSION = 1;

   public DaoMaster(SQLiteDatabase database) {
      this(new StandardDatabase(database));
   }

   public DaoMaster(Database db) {
      super(db, SCHEMA_VERSION);
      // Each registered class gets an entry in daoConfigMap, which DaoSession reads by class; a
      // DAO left out here finds no config there.
      this.registerDaoClass(SkinDDao.class);
      this.registerDaoClass(SkindataDao.class);
      this.registerDaoClass(WorkSkinDDao.class);
   }

   /**
    * With ifNotExists false, CREATE fails if a table already exists; onCreate below passes false
    * because it runs only for a database with no schema yet.
    */
   public static void createAllTables(Database db, boolean ifNotExists) {
      SkinDDao.createTable(db, ifNotExists);
      SkindataDao.createTable(db, ifNotExists);
      WorkSkinDDao.createTable(db, ifNotExists);
   }

   public static void dropAllTables(Database db, boolean ifExists) {
      SkinDDao.dropTable(db, ifExists);
      SkindataDao.dropTable(db, ifExists);
      WorkSkinDDao.dropTable(db, ifExists);
   }

   public static DaoSession newDevSession(Context context, String name) {
      Database db = (new DaoMaster.DevOpenHelper(context, name)).getWritableDb();
      return (new DaoMaster(db)).newSession();
   }

   @Override
   public DaoSession newSession() {
      // Session scope caches loaded entities per session, so loading the same key twice in one
      // session returns the same object.
      return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
   }

   @Override
   public DaoSession newSession(IdentityScopeType type) {
      return new DaoSession(this.db, type, this.daoConfigMap);
   }

   public static class DevOpenHelper extends DaoMaster.OpenHelper {
      public DevOpenHelper(Context context, String name) {
         super(context, name);
      }

      public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
         super(context, name, factory);
      }

      // Any schema upgrade discards all stored data and rebuilds the tables.
      @Override
      public void onUpgrade(Database db, int oldVersion, int newVersion) {
         // IF EXISTS lets the drop succeed when a table was never created; onCreate then rebuilds
         // all three tables.
         DaoMaster.dropAllTables(db, true);
         this.onCreate(db);
      }
   }

   public abstract static class OpenHelper extends DatabaseOpenHelper {
      public OpenHelper(Context context, String name) {
         super(context, name, SCHEMA_VERSION);
      }

      public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
         super(context, name, factory, SCHEMA_VERSION);
      }

      @Override
      public void onCreate(Database db) {
         DaoMaster.createAllTables(db, false);
      }
   }
}
