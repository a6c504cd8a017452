package com.syrivel.db.provider;

import android.content.Context;

import com.syrivel.db.SherpaDatabase;
import pa.sher.common.util.SharedPrefs;

public final class DatabaseProvider {
  /**
   * Builds the database through DaoAccessors and passes it to Preconditions.checkNotNullFromProvides before returning it.
   */
  public static SherpaDatabase provide(Context context, SharedPrefs sharedPrefs) {
    SherpaDatabase database = DaoAccessors.createDatabase(context, sharedPrefs);
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
