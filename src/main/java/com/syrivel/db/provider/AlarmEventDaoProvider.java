package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.EntityDaoBase;

public final class AlarmEventDaoProvider {
  /**
   * Gets the DAO from DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning.
   */
  public static EntityDaoBase provide(SherpaDatabase database) {
    EntityDaoBase dao = DaoAccessors.getAlarmEventDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
