package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractSettingDao;

public final class ScheduleDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static AbstractSettingDao provide(SherpaDatabase database) {
    AbstractSettingDao dao = DaoAccessors.getScheduleDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
