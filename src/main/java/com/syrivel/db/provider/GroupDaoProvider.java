package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractWidgetDao;

public final class GroupDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static AbstractWidgetDao provide(SherpaDatabase database) {
    AbstractWidgetDao dao = DaoAccessors.getGroupDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
