// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): holds the context, the open
// database and the TableInfo of every model class.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cache {
    private static Context sContext;
    private static DatabaseHelper sDatabaseHelper;
    /** The classes registered through the Configuration, in registration order. */
    private static final List<TableInfo> sRegistered = new ArrayList<TableInfo>();
    private static final Map<Class<?>, TableInfo> sTableInfos = new HashMap<Class<?>, TableInfo>();

    private Cache() {
    }

    static synchronized void initialize(Configuration configuration) {
        if (sDatabaseHelper != null) {
            return;
        }
        sContext = configuration.getContext();
        for (Class<? extends Model> type : configuration.getModelClasses()) {
            TableInfo info = getTableInfo(type);
            if (!sRegistered.contains(info)) {
                sRegistered.add(info);
            }
        }
        sDatabaseHelper = new DatabaseHelper(configuration);
        openDatabase();
    }

    static synchronized void dispose() {
        if (sDatabaseHelper != null) {
            sDatabaseHelper.close();
        }
        sDatabaseHelper = null;
        sContext = null;
        sRegistered.clear();
        sTableInfos.clear();
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (sDatabaseHelper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return sDatabaseHelper.getWritableDatabase();
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized Collection<TableInfo> getTableInfos() {
        return new ArrayList<TableInfo>(sRegistered);
    }

    /**
     * A TableInfo is built on demand for any class, unlike the library, which returns null for
     * models not registered at initialize.
     */
    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = sTableInfos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            sTableInfos.put(type, info);
        }
        return info;
    }
}
