package com.syrivel.db.provider;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractWidgetDao;

public final class GroupDaoProvider implements h.a.a {
  /**
   * Gets the DAO from DaoAccessors and passes it to f.c.e_2.e before returning.
   */
  public static AbstractWidgetDao provide(SherpaDatabase database) {
    AbstractWidgetDao dao = DaoAccessors.getGroupDao(database);
    f.c.e_2.e(dao);
    return dao;
  }
}
