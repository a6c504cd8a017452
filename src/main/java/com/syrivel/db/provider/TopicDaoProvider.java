package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.BaseEntityFactory;

public final class TopicDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static BaseEntityFactory provide(SherpaDatabase database) {
    BaseEntityFactory dao = DaoAccessors.getTopicDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
