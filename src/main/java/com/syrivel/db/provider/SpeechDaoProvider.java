package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractTagDao;

public final class SpeechDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static AbstractTagDao provide(SherpaDatabase database) {
    AbstractTagDao dao = DaoAccessors.getSpeechDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
