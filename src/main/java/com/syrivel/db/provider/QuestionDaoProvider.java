package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.BaseHoroscopeDao;

public final class QuestionDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static BaseHoroscopeDao provide(SherpaDatabase database) {
    BaseHoroscopeDao dao = DaoAccessors.getQuestionDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
