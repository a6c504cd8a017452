package com.syrivel.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syrivel.db.dao.AbstractLikeDao;
import com.syrivel.db.dao.AbstractMovieDao;
import com.syrivel.db.dao.AbstractStockValueDao;
import com.syrivel.db.dao.AbstractTagDao;
import com.syrivel.db.dao.AbstractSettingDao;
import com.syrivel.db.dao.AbstractWidgetDao;
import com.syrivel.db.dao.BaseConcertDao;
import com.syrivel.db.dao.BaseConfiguredAccountDao;
import com.syrivel.db.dao.BaseEntityFactory;
import com.syrivel.db.dao.BaseHoroscopeDao;
import com.syrivel.db.dao.BaseIdDao;
import com.syrivel.db.dao.BaseNewsDao;
import com.syrivel.db.dao.BaseSurveyDao;
import com.syrivel.db.dao.SportMedalsDao;
import com.syrivel.db.dao.CyclingSync;
import com.syrivel.db.dao.DemoDao;
import com.syrivel.db.dao.EntityDao;
import com.syrivel.db.dao.EntityDao2;
import com.syrivel.db.dao.EntityDaoBase;
import com.syrivel.db.dao.FeedDao;
import com.syrivel.db.dao.GolfDaoBase;
import com.syrivel.db.dao.GrandPrixDao;
import com.syrivel.db.dao.HiddenInformationDao;
import com.syrivel.db.dao.ItineraryDao;
import com.syrivel.db.dao.MovieSync;
import com.syrivel.db.dao.ProgramDao;
import com.syrivel.db.dao.QueryHistoryDao;
import com.syrivel.db.dao.RecordDao;
import com.syrivel.db.dao.RestaurantDao;
import com.syrivel.db.dao.RouteDao;
import com.syrivel.db.dao.RouteDao2;
import com.syrivel.db.dao.RoundDao;
import com.syrivel.db.dao.SurveyStoreBase;
import com.syrivel.db.dao.TouristPointDaoBase;
import com.syrivel.db.dao.TvGridSync;
import com.syrivel.db.dao.WebHistoryDao;
import com.syrivel.db.migration.DatabaseMigration1To2;

import pa.sher.common.data.DaoProvider;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.config.DialogDao;
import pa.sher.common.config.SurveyDao;
import pa.sher.common.util.SharedPrefs;

/** Central Room database of the app. */
public abstract class SherpaDatabase extends RoomDatabase
        implements DaoProvider {

    /**
     * Null until buildDatabase runs. It is only written inside synchronized static methods, so
     * reads through getInstance and getDatabase see the built value.
     */
    private static SherpaDatabase instance;

    /**
     * Migrations registered on the database builder.
     *
     * @return a new array of migration objects
     */
    public static androidx.room.migration.Migration[] createMigrations() {
        // A fresh array is returned on every call, so a caller that changes it does not affect
        // later builds.
        return new androidx.room.migration.Migration[] {
            new DatabaseMigration1To2()
        };
    }

    /**
     * This never builds the database. It returns null until buildDatabase or getDatabase has run
     * once.
     */
    @Deprecated
    public static synchronized SherpaDatabase getInstance() {
        // Holding the class lock here means this cannot see an instance that buildDatabase is
        // still assigning.
        return instance;
    }

    /**
     * Builds the Room database instance with callbacks and migrations and registers it as provider.
     *
     * @param context  the context whose application context is used to create the database
     * @param sharedPrefs the preferences touched by the database callbacks
     */
    public static synchronized void buildDatabase(final Context context, final SharedPrefs sharedPrefs) {
        // The application context is used so the database does not keep a shorter-lived context
        // such as an activity alive.
        RoomDatabase.Builder databaseBuilder =
                Room.databaseBuilder(
                        context.getApplicationContext(),
                        SherpaDatabase.class,
                        "Sherpa_v2.db"
                );
        databaseBuilder.allowMainThreadQueries();
        // New migration steps must be added in createMigrations so this builder picks them up.
        databaseBuilder.addMigrations(SherpaDatabase.createMigrations());
        // Both database callbacks clear the "_REQUEST_TIME" entries from the preferences
        databaseBuilder.addCallback(new RoomDatabase.Callback() {
            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The superclass call runs before the keys are removed, so its behaviour is
                // unchanged by the preference cleanup.
                super.onCreate(db);
                // The same keys are removed in both callbacks, so either one firing drops every
                // stored value whose key ends in "_REQUEST_TIME".
                sharedPrefs.removeKeysEndingWith("_REQUEST_TIME");
            }
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                super.onOpen(db);
                sharedPrefs.removeKeysEndingWith("_REQUEST_TIME");
            }
        });
        // Every call replaces the previous instance. Callers that kept the old object are not
        // updated.
        instance = (SherpaDatabase) databaseBuilder.build();
        // The provider is set after instance is assigned, so getInstance and the provider always
        // return the same object.
        ProviderHolder.setProvider(instance);
    }

    /**
     * Retrieves the singleton database instance, building it if necessary.
     *
     * @param context  the context used when the database has to be built
     * @param sharedPrefs the preferences used when the database has to be built
     * @return the SherpaDatabase instance
     */
    public static synchronized SherpaDatabase getDatabase(
            final Context context,
            final SharedPrefs sharedPrefs
    ) {
        // The check runs under the class lock, so concurrent first callers build the database only
        // once. Later calls ignore their arguments.
        if (instance == null) {
            buildDatabase(context, sharedPrefs);
        }
        return instance;
    }

    /**
     * Alias for getBirthdayDao.
     *
     * @return the FeedDao instance
     */
    @Deprecated
    public FeedDao getLegacyBirthdayDao() {
        // Resolves to getBirthdayDao; both methods return the same FeedDao.
        return getBirthdayDao();
    }

    /**
     * Alias for getHiddenInformationDao.
     *
     * @return the HiddenInformationDao instance
     */
    @Deprecated
    public HiddenInformationDao getLegacyHiddenInformationDao() {
        // Resolves to getHiddenInformationDao; both methods return the same HiddenInformationDao.
        return getHiddenInformationDao();
    }

    /**
     * Alias for getHoroscopeDao.
     *
     * @return the BaseHoroscopeDao instance
     */
    @Deprecated
    public BaseHoroscopeDao getLegacyHoroscopeDao() {
        // Resolves to getHoroscopeDao; both methods return the same BaseHoroscopeDao.
        return getHoroscopeDao();
    }

    /**
     * Alias for getOnboardingCompatDao.
     *
     * @return the SurveyStoreBase instance
     */
    @Deprecated
    public SurveyStoreBase getOnboardingDao() {
        // Resolves to getOnboardingCompatDao; both methods return the same SurveyStoreBase.
        return getOnboardingCompatDao();
    }

    /**
     * Delegates to {@link SherpaDatabase#getOnboardingDao()}.
     *
     * @return the DialogDao instance
     */
    @Deprecated
    @Override
    public DialogDao getDialogDao() {
        // This goes through two aliases: getDialogDao calls getOnboardingDao, which calls
        // getOnboardingCompatDao. The DialogDao contract is therefore served by a SurveyStoreBase.
        return getOnboardingDao();
    }

    /**
     * Delegates to {@link SherpaDatabase#getLegacySurveyDao()}.
     *
     * @return the SurveyDao instance
     */
    @Deprecated
    @Override
    public SurveyDao getSurveyDao() {
        // This goes through two aliases: getSurveyDao calls getLegacySurveyDao, which calls
        // getSurveyCompatDao. The SurveyDao contract is therefore served by a BaseSurveyDao.
        return getLegacySurveyDao();
    }

    /**
     * Alias for getRestaurantCompatDao.
     *
     * @return the RestaurantDao instance
     */
    @Deprecated
    public RestaurantDao getRestaurantDao() {
        // Resolves to getRestaurantCompatDao; both methods return the same RestaurantDao.
        return getRestaurantCompatDao();
    }

    /**
     * Alias for getSportMatchCompatDao.
     *
     * @return the ItineraryDao instance
     */
    @Deprecated
    public ItineraryDao getSportMatchDao() {
        // Resolves to getSportMatchCompatDao; both methods return the same ItineraryDao.
        return getSportMatchCompatDao();
    }

    /**
     * Alias for getSurveyCompatDao.
     *
     * @return the BaseSurveyDao instance
     */
    @Deprecated
    public BaseSurveyDao getLegacySurveyDao() {
        // getSurveyDao also reaches getSurveyCompatDao through this method, so changing it changes
        // both.
        return getSurveyCompatDao();
    }

    /**
     * Alias for getTennisMatchCompatDao.
     *
     * @return the MovieSync instance
     */
    @Deprecated
    public MovieSync getTennisMatchDao() {
        // Resolves to getTennisMatchCompatDao; both methods return the same MovieSync.
        return getTennisMatchCompatDao();
    }

    /**
     * Alias for getLegacyWidgetDao.
     *
     * @return the AbstractWidgetDao instance
     */
    @Deprecated
    public AbstractWidgetDao getWidgetDao() {
        // Resolves to getLegacyWidgetDao; both methods return the same AbstractWidgetDao.
        return getLegacyWidgetDao();
    }

    @Deprecated
    public abstract CyclingSync getCyclingDao();

    @Deprecated
    public abstract DemoDao getDemoDao();

    @Deprecated
    public abstract BaseIdDao getEphemerisDao();

    @Deprecated
    public abstract GolfDaoBase getGolfDao();

    @Deprecated
    public abstract GrandPrixDao getGrandPrixDao();

    @Deprecated
    public abstract RouteDao getTtsCardDao();

    @Deprecated
    public abstract EntityDao getVideoDao();

    @Deprecated
    public abstract EntityDao2 getJokeDao();

    @Deprecated
    public abstract AbstractLikeDao getLikeDao();

    @Deprecated
    public abstract AbstractMovieDao getMovieDao();

    @Deprecated
    public abstract BaseNewsDao getNewsDao();

    @Deprecated
    public abstract ProgramDao getNotificationDao();

    public abstract EntityDaoBase getAlarmEventDao();

    public abstract BaseEntityFactory getCalendarEventFactory();

    public abstract AbstractWidgetDao getLegacyWidgetDao();

    public abstract BaseConfiguredAccountDao getConfiguredAccountDao();

    public abstract FeedDao getBirthdayDao();

    @Deprecated
    public abstract QueryHistoryDao getQueryHistoryDao();

    @Deprecated
    public abstract RouteDao2 getRouteDao();

    @Deprecated
    public abstract BaseConcertDao getConcertDao();

    @Deprecated
    public abstract SportMedalsDao getSportMedalsDao();

    @Deprecated
    public abstract RoundDao getSportRoundDao();

    public abstract HiddenInformationDao getHiddenInformationDao();

    public abstract BaseHoroscopeDao getHoroscopeDao();

    public abstract AbstractTagDao getInfoLogDao();

    @Deprecated
    public abstract AbstractStockValueDao getStockValueDao();

    public abstract SurveyStoreBase getOnboardingCompatDao();

    public abstract RestaurantDao getRestaurantCompatDao();

    @Deprecated
    public abstract TouristPointDaoBase getTouristPointDao();

    @Deprecated
    public abstract TvGridSync getTvDao();

    @Deprecated
    public abstract RecordDao getWeatherDao();

    public abstract AbstractSettingDao getDeviceDao();

    public abstract ItineraryDao getSportMatchCompatDao();

    public abstract BaseSurveyDao getSurveyCompatDao();

    public abstract MovieSync getTennisMatchCompatDao();

    @Deprecated
    public abstract WebHistoryDao getWebHistoryDao();

}
