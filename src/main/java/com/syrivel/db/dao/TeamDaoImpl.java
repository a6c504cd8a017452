package com.syrivel.db.dao;

import androidx.room.l_2;

@SuppressWarnings("all")
public final class TeamDaoImpl extends BaseEntityFactory {
  /**
   * The database argument is accepted but not stored.
   */
  public TeamDaoImpl(final l_2 __db) {
    super();
  }
}
