package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.FeedDao;

public final class FeedDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static FeedDao provide(SherpaDatabase database) {
    FeedDao dao = DaoAccessors.getFeedDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
