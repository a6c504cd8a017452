package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.BaseConfiguredAccountDao;

public final class StageDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static BaseConfiguredAccountDao provide(SherpaDatabase database) {
    BaseConfiguredAccountDao dao = DaoAccessors.getStageDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
