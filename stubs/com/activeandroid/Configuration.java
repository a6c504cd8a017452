// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): database name, version and
// model classes. Name and version come from the manifest meta-data AA_DB_NAME / AA_DB_VERSION.
package com.activeandroid;

import android.content.Context;

import com.activeandroid.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    private final Context mContext;
    private final String mDatabaseName;
    private final int mDatabaseVersion;
    private final List<Class<? extends Model>> mModelClasses;

    private Configuration(Context context, String databaseName, int databaseVersion, List<Class<? extends Model>> modelClasses) {
        mContext = context;
        mDatabaseName = databaseName;
        mDatabaseVersion = databaseVersion;
        mModelClasses = modelClasses;
    }

    public Context getContext() {
        return mContext;
    }

    public String getDatabaseName() {
        return mDatabaseName;
    }

    public int getDatabaseVersion() {
        return mDatabaseVersion;
    }

    public List<Class<? extends Model>> getModelClasses() {
        return mModelClasses;
    }

    public static class Builder {
        private final Context mContext;
        private final List<Class<? extends Model>> mModelClasses = new ArrayList<Class<? extends Model>>();

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addModelClass(Class<? extends Model> modelClass) {
            mModelClasses.add(modelClass);
            return this;
        }

        /**
         * The model list stays as added, possibly empty; the library, given none, reads AA_MODELS
         * from the manifest or scans the app's classes.
         */
        public Configuration create() {
            String name = ReflectionUtils.getMetaData(mContext, "AA_DB_NAME");
            Integer version = ReflectionUtils.getMetaData(mContext, "AA_DB_VERSION");
            return new Configuration(mContext, name != null ? name : "Application.db",
                    version != null && version > 0 ? version : 1, mModelClasses);
        }
    }
}
