package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.EntityDaoBase;

public final class AlarmEventDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static EntityDaoBase provide(SherpaDatabase database) {
    EntityDaoBase dao = DaoAccessors.getAlarmEventDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
