package com.syrivel.db.provider;

import android.content.Context;

import com.syrivel.db.SherpaDatabase;
import pa.sher.common.util.SharedPrefs;

public final class DatabaseProvider implements h.a.a {
  /**
   * Builds the database through DaoAccessors and passes it to f.c.e_2.e before returning it.
   */
  public static SherpaDatabase provide(Context context, SharedPrefs sharedPrefs) {
    SherpaDatabase database = DaoAccessors.createDatabase(context, sharedPrefs);
    f.c.e_2.e(database);
    return database;
  }
}
