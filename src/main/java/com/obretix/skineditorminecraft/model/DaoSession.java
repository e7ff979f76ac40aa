/*
 * Holds one DAO per entity table for a single database connection. The constructor copies each
 * table's config from the map DaoMaster built and gives the copy an identity scope of the chosen
 * type. It then builds the DAO on that copy and registers it under its entity class, so the base
 * session can route generic calls by entity type. clear empties those scopes, which drops cached
 * objects without touching stored rows.
 */
package com.obretix.skineditorminecraft.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
   /**
    * Per-session copies; their identity scopes are the caches that clear empties.
    */
   private final DaoConfig skinDDaoConfig;
   private final DaoConfig skindataDaoConfig;
   private final DaoConfig workSkinDDaoConfig;
   private final SkinDDao skinDDao;
   private final SkindataDao skindataDao;
   private final WorkSkinDDao workSkinDDao;

   public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
      super(db);
      // Each DAO works on its own copy of the shared config, with an identity scope of the requested type.
      DaoConfig config = daoConfigMap.get(SkinDDao.class);
      this.skinDDaoConfig = new DaoConfig(config);
      this.skinDDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(SkindataDao.class);
      this.skindataDaoConfig = new DaoConfig(config);
      this.skindataDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(WorkSkinDDao.class);
      this.workSkinDDaoConfig = new DaoConfig(config);
      this.workSkinDDaoConfig.initIdentityScope(type);
      this.skinDDao = new SkinDDao(this.skinDDaoConfig, this);
      this.skindataDao = new SkindataDao(this.skindataDaoConfig, this);
      this.workSkinDDao = new WorkSkinDDao(this.workSkinDDaoConfig, this);
      // Registering by entity class lets the base session's generic insert, load and delete calls
      // find the matching DAO.
      this.registerDao(SkinD.class, this.skinDDao);
      this.registerDao(Skindata.class, this.skindataDao);
      this.registerDao(WorkSkinD.class, this.workSkinDDao);
   }

   public void clear() {
      IdentityScope<?, ?> scope = this.skinDDaoConfig.getIdentityScope();
      // The scope is null when the session was opened with IdentityScopeType.None, so each one is
      // checked before clearing.
      if (scope != null) {
         scope.clear();
      }

      scope = this.skindataDaoConfig.getIdentityScope();
      if (scope != null) {
         scope.clear();
      }

      scope = this.workSkinDDaoConfig.getIdentityScope();
      if (scope != null) {
         scope.clear();
      }

   }

   public SkinDDao getSkinDDao() {
      return this.skinDDao;
   }

   public SkindataDao getSkindataDao() {
      return this.skindataDao;
   }

   public WorkSkinDDao getWorkSkinDDao() {
      return this.workSkinDDao;
   }
}
