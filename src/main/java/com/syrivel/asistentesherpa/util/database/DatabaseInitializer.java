/*
 * Sets up the ActiveAndroid database when the app starts, then brings an existing database up to
 * the schema version given by the AA_DB_VERSION manifest metadata. initialize registers an
 * explicit list of model classes, falling back to ActiveAndroid's default setup on any error. When
 * the manifest version is higher than the version stored in user preferences, it runs the matching
 * SQL scripts from the db_migrations assets in one transaction. It then probes every registered
 * table with an insert, select and delete, drops and recreates any table that fails, and stores
 * the new version. Last, it purges old rows from four models.
 */
package com.syrivel.asistentesherpa.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Configuration;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.query.Select;
import com.activeandroid.util.IOUtils;
import com.activeandroid.util.NaturalOrderComparator;
import com.activeandroid.util.ReflectionUtils;
import com.activeandroid.util.SQLiteUtils;
import com.syrivel.asistentesherpa.db.item.HiddenInformation;
import com.syrivel.asistentesherpa.db.item.News;
import com.syrivel.asistentesherpa.db.item.QueryHistory;
import com.syrivel.asistentesherpa.db.item.WebHistory;
import com.syrivel.asistentesherpa.db.item.WidgetCardConfig;
import com.syrivel.asistentesherpa.db.item.WidgetConfig;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DatabaseInitializer {

    /**
     * The order is required: checkDatabaseVersion reads ActiveAndroid.getDatabase() and
     * Cache.getTableInfos(), which only hold data after initialization. The purges run last, so
     * they act on tables that the consistency check may just have recreated.
     */
    public static void initialize(Context context) {
        // FIRST, initialize database
        initializeActiveAndroid(context);

        // SECOND, check db version
        checkDatabaseVersion(context);

        // Force delete old entries.
        HiddenInformation.deleteOldEntries();
        WebHistory.deleteOldEntries();
        QueryHistory.deleteOldEntries();
        News.deleteOldEntries();
    }

    private static void initializeActiveAndroid(Context context) {
        try {
            final Configuration.Builder builder = new Configuration.Builder(context);
            // Register classes
            registerModelClasses(builder, context.getClassLoader());
            ActiveAndroid.initialize(builder.create());
        } catch (Throwable error) {
            // Any Throwable, including errors from class loading, is reported and then replaced by
            // ActiveAndroid's own context-based setup, so startup goes on either way.
            SherpaLog.reportCrash("initializeActiveAndroid error", error);
            initializeDefault(context);
        }
    }

    private static void initializeDefault(Context context) {
        ActiveAndroid.initialize(context);
    }

    private static void checkDatabaseVersion(Context context) {
        final UserPreferences userPreferences = new UserPreferences(context);
        // The manifest value must exist as an integer, because the cast and unboxing expect one.
        final int newVersionNumber = (Integer) ReflectionUtils.getMetaData(context, "AA_DB_VERSION");
        // A stored value of -1 is treated below as a database whose version was never recorded.
        // Example: stored 3 and manifest 5 runs migrations 4 and 5, then the table check, then
        // stores 5. Stored -1 skips the migrations but still runs the check.
        final int lastAppVersionNumber = userPreferences.getIntValue("DATABASE_LAST_CHECKED_VERSION");

        // Update the database after a new update has been installed.
        if (lastAppVersionNumber < newVersionNumber) {
            // Execute any scripts needed.
            if (lastAppVersionNumber != -1) {
                try {
                    runMigrations(ActiveAndroid.getDatabase(), lastAppVersionNumber, newVersionNumber);
                } catch (RuntimeException e) {
                    SherpaLog.reportCrash("Migrations failed from " + lastAppVersionNumber + " to " + newVersionNumber, e);
                    // Returning here leaves the stored version unchanged and skips the table
                    // check, so the next start tries the same migrations again. The failed scripts
                    // were rolled back, because runMigrations never marked its transaction
                    // successful.
                    return;
                }
            }

            // Check every table is consistent
            checkTableConsistency(userPreferences);
            // Update after fix.
            userPreferences.setPreferenceValue("DATABASE_LAST_CHECKED_VERSION", newVersionNumber);
        }
    }

    /**
     * For each registered table, a fresh default instance is saved and read back, then deleted so
     * no probe row stays behind. An id that is null or not positive, or any exception along the
     * way, drops and recreates that table, and all of its rows are lost.
     */
    private static void checkTableConsistency(UserPreferences userPreferences) {
        for (TableInfo tableInfo : Cache.getTableInfos()) {
            try {
                // newInstance needs an accessible no-argument constructor. A model without one
                // throws, and its table is recreated on every check.
                Model model = tableInfo.getType().newInstance();
                Long modelId = model.save();

                if (modelId != null && modelId > 0) {
                    // The result is discarded. The query only has to run against the table, and
                    // any exception it raises is handled like a failed insert.
                    new Select()
                            .from(tableInfo.getType())
                            .where("Id=" + modelId)
                            .executeSingle();
                    model.delete();
                } else {
                    SherpaLog.debug(tableInfo.getTableName() + ":  is incosistent recreating...");
                    recreateTable(userPreferences, tableInfo);
                }
            } catch (final Exception e) {
                SherpaLog.logError("Exception checkin tables consistency: ", e);
                SherpaLog.debug(tableInfo.getTableName() + ":  is incosistent recreating...");
                recreateTable(userPreferences, tableInfo);
            }
        }
    }

    /**
     * Rebuilds the table from the model's current TableInfo definition, so its data is discarded.
     * For WidgetConfig, the WidgetCardConfig table is dropped before the parent and created again
     * after it. The two tables are therefore always rebuilt together.
     */
    public static void recreateTable(UserPreferences userPreferences, TableInfo tableInfo) {
        // Execute drop table
        if (tableInfo.getType() == WidgetConfig.class) {
            // Drop nested dependency table.
            ActiveAndroid.execSQL("DROP TABLE IF EXISTS WidgetCardConfig");

            // Drop this table
            ActiveAndroid.execSQL("DROP TABLE IF EXISTS " + tableInfo.getTableName());
            ActiveAndroid.execSQL(SQLiteUtils.createTableDefinition(tableInfo));

            // Create nested dependency table.
            for (final TableInfo nestedTableInfo : Cache.getTableInfos()) {
                // WidgetCardConfig is only recreated if it is registered in Cache. Otherwise its
                // table stays dropped.
                if (nestedTableInfo.getType() == WidgetCardConfig.class) {
                    ActiveAndroid.execSQL(SQLiteUtils.createTableDefinition(nestedTableInfo));
                }
            }
        } else {
            // Normal operation
            ActiveAndroid.execSQL("DROP TABLE IF EXISTS " + tableInfo.getTableName());
            ActiveAndroid.execSQL(SQLiteUtils.createTableDefinition(tableInfo));
        }

        // Fix request data preferences
        for (final Field field : tableInfo.getType().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                if ("REQUEST_TIME_PREF".equals(field.getName())
                        || "REQUEST_LATI_PREF".equals(field.getName())
                        || "REQUEST_LONG_PREF".equals(field.getName())) {
                    try {
                        // The null argument works because only static fields reach this point.
                        userPreferences.removePreference((String) field.get(null));
                    } catch (IllegalAccessException e) {
                        SherpaLog.logError("Exception deleting pref: " + field.getName(), e);
                    }
                }
            }
        }
    }

    /**
     * Adds every model class explicitly. A new model must be listed here to get a table.
     * Class.forName with false loads each class without running its static initializers. The raw
     * Class cast satisfies addModelClass's generic parameter. WidgetConfig and WidgetCardConfig
     * must stay registered for the special case in recreateTable.
     */
    public static void registerModelClasses(Configuration.Builder builder, ClassLoader classLoader) throws ClassNotFoundException {
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.util.CalendarEvent", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.CyclingClassification", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.CyclingClassificationRow", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.CyclingLive", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.CyclingLiveGroup", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.CyclingLiveGroupMember", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.Golf", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.GolfClassificationRow", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.GolfTV", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.HiddenInformation", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.Horoscope", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.HoroscopeSignBean", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.util.InfoItem", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.InfoLog", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.InfoTTS", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.InfoTTSAudio", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.InfoVideos", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.Likes", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.Movie", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.News", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.iu.notifications.model.NotificationHistory", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationInformation", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationsF1", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationsMoto", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationsSoccer", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.QueryHistory", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.Restaurant", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.RestaurantHours", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.Route", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SearchEngineBean", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.ServerConfigParam", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SherpaApkEvent", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SherpaEfemeride", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SherpaGrandPrix", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SherpaJoke", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportChampionshipPairing", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportChampionshipPairings", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportChampionshipResult", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportChampionshipResults", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportChannel", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportMatch", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportMatchEvent", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportMedals", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportMedalsRow", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportPodium", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportRound", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportSchedule", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportScheduleRow", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportScorer", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportStatistic", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SportTeamResult", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.StockValue", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.Survey", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.SurveyAnswer", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TennisMatch", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TennisMatchPlayer", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TennisMatchTV", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TouristPoint", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TVGrid", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TVGridChannel", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TVGridShow", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TVGridShowSchedule", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.TVShow", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.WeatherInfo", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.WebHistory", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.WebViewItem", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.WidgetCardConfig", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.WidgetCategory", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.WidgetConfig", false, classLoader));

        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.CarDemo", false, classLoader));
        builder.addModelClass((Class) Class.forName("com.syrivel.asistentesherpa.db.item.HomeDemo", false, classLoader));
    }

    public static void dispose() {
        try {
            // A NullPointerException thrown by dispose is swallowed, so callers never receive it.
            ActiveAndroid.dispose();
        } catch (NullPointerException e) {
            // Ignored.
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // MIGRATIONS
    //////////////////////////////////////////////////////////////////////////

    /**
     * Execute the migration queries if any. This is executed after the apk update is completed,
     * but before the database checks.
     */
    public static void runMigrations(SQLiteDatabase db, int fromVersion, int toVersion) {
        try {
            // Lists the script names under db_migrations. Each name is either N.sql, which runs
            // for any start version, or N.M.sql, which runs only when the start version is at
            // least M.
            final List<String> files = Arrays.asList(Cache.getContext().getAssets().list("db_migrations"));

            // Bring them to the proper order
            Collections.sort(files, new NaturalOrderComparator());

            // Do it in a transaction
            db.beginTransaction();
            try {
                for (String file : files) {
                    final String[] parts = file.split("\\.");
                    // A non-numeric prefix throws NumberFormatException, which propagates like a
                    // script failure and rolls back the transaction.
                    int version = Integer.parseInt(parts[0]);
                    // With two parts, upperVersion equals fromVersion, so the last condition
                    // always holds. Example with from 3 and to 6: 4.sql runs, 7.sql is skipped,
                    // 5.2.sql runs because 3 >= 2, and 5.4.sql is skipped because 3 < 4. A name
                    // with four or more parts is treated like a two-part name.
                    int upperVersion = (parts.length == 3) ? Integer.parseInt(parts[1]) : fromVersion;
                    if (version > fromVersion && version <= toVersion && fromVersion >= upperVersion) {
                        runMigrationScript(db, file);
                    }
                }
                // This line is only reached when every script ran. Otherwise endTransaction rolls
                // back all scripts together.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (IOException e) {
            // A failure to list the assets is only reported and the method returns normally. The
            // caller then goes on to check the tables and stores the new version, so these
            // migrations are not retried.
            SherpaLog.reportCrash("Failed to execute migrations from " + fromVersion + " to " + toVersion, e);
        }
    }

    /**
     * Every failure is wrapped in a RuntimeException, so it reaches runMigrations without being
     * caught, rolls back the transaction there, and is caught in checkDatabaseVersion. The stream
     * is closed in every case.
     */
    private static void runMigrationScript(SQLiteDatabase db, String filename) {
        InputStream inputStream = null;
        try {
            // Open
            inputStream = Cache.getContext().getAssets().open("db_migrations/" + filename);
            executeSqlScript(db, inputStream);
        } catch (Exception e) {
            SherpaLog.logError("executeSqlScript error", e);
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Execute a sql file
     */
    private static void executeSqlScript(SQLiteDatabase db, InputStream inputStream) throws IOException {
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            // Open
            isr = new InputStreamReader(inputStream);
            reader = new BufferedReader(isr);
            // Execute lines
            String line = null;
            // Each line is executed as one whole statement, so a statement must fit on a single
            // line. All semicolons on the line are removed, including any inside string literals.
            // Blank lines and lines starting with # are skipped.
            while ((line = reader.readLine()) != null) {
                // Clear line
                line = line.replace(";", "").trim();
                // Avoid invalid lines
                if (TextUtils.isEmpty(line) || line.startsWith("#")) {
                    continue;
                }
                // Exec
                db.execSQL(line);
            }
        } finally {
            // The reader is closed before the wrapper it reads from. The underlying asset stream
            // is closed by runMigrationScript.
            IOUtils.closeQuietly(reader);
            IOUtils.closeQuietly(isr);
        }
    }
}
