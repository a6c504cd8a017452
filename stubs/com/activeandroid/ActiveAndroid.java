// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): start/stop of the ORM and
// transactions on its database.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        // The builder gets no model classes here, so no tables are registered; the library would
        // find the app's models itself.
        initialize(new Configuration.Builder(context).create());
    }

    public static void initialize(Configuration configuration) {
        Cache.initialize(configuration);
    }

    public static void dispose() {
        Cache.dispose();
    }

    public static SQLiteDatabase getDatabase() {
        return Cache.openDatabase();
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void execSQL(String sql) {
        Cache.openDatabase().execSQL(sql);
    }
}
