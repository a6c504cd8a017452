package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractTagDao;

public final class SpeechDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static AbstractTagDao provide(SherpaDatabase database) {
    AbstractTagDao dao = DaoAccessors.getSpeechDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
