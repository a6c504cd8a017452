/*
 * Declares a BaseEntityFactory subclass whose constructor only calls super().
 */
package com.syrivel.db.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings("all")
public final class TeamDaoImpl extends BaseEntityFactory {
  public TeamDaoImpl(final RoomDatabase __db) {
    super();
  }
}
