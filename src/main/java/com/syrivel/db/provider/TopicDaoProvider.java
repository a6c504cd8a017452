package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.BaseEntityFactory;

public final class TopicDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static BaseEntityFactory provide(SherpaDatabase database) {
    BaseEntityFactory dao = DaoAccessors.getTopicDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
