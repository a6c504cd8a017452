package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.BaseConfiguredAccountDao;

public final class StageDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static BaseConfiguredAccountDao provide(SherpaDatabase database) {
    BaseConfiguredAccountDao dao = DaoAccessors.getStageDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
