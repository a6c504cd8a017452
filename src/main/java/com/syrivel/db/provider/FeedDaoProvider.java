package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.FeedDao;

public final class FeedDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static FeedDao provide(SherpaDatabase database) {
    FeedDao dao = DaoAccessors.getFeedDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
