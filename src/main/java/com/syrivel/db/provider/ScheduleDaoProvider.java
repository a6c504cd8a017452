package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractSettingDao;

public final class ScheduleDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static AbstractSettingDao provide(SherpaDatabase database) {
    AbstractSettingDao dao = DaoAccessors.getScheduleDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
