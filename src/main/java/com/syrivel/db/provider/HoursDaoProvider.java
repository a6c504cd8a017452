package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.SurveyStoreBase;

public final class HoursDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static SurveyStoreBase provide(SherpaDatabase database) {
    SurveyStoreBase dao = DaoAccessors.getHoursDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
