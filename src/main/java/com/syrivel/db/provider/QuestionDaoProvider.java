package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.BaseHoroscopeDao;

public final class QuestionDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static BaseHoroscopeDao provide(SherpaDatabase database) {
    BaseHoroscopeDao dao = DaoAccessors.getQuestionDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
