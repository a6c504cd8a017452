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
     * Alias for getCarDao.
     *
     * @return the FeedDao instance
     */
    @Deprecated
    public FeedDao getLegacyCarDao() {
        // The method name does not match the returned type; it resolves to getCarDao and returns a
        // FeedDao.
        return getCarDao();
    }

    /**
     * Alias for getUserDao.
     *
     * @return the HiddenInformationDao instance
     */
    @Deprecated
    public HiddenInformationDao getRouteDao() {
        // Despite its name, this returns the HiddenInformationDao from getUserDao, not a route
        // DAO.
        return getUserDao();
    }

    /**
     * Alias for getSessionDao.
     *
     * @return the BaseHoroscopeDao instance
     */
    @Deprecated
    public BaseHoroscopeDao getRouteStepDao() {
        // Despite its name, this returns the BaseHoroscopeDao from getSessionDao.
        return getSessionDao();
    }

    /**
     * Alias for getRouteStepDaoCompat.
     *
     * @return the SurveyStoreBase instance
     */
    @Deprecated
    public SurveyStoreBase getRouteDaoCompat() {
        // Resolves to getRouteStepDaoCompat; the names of the two methods are swapped relative to
        // each other.
        return getRouteStepDaoCompat();
    }

    /**
     * Delegates to {@link SherpaDatabase#getRouteDaoCompat()}.
     *
     * @return the DialogDao instance
     */
    @Deprecated
    @Override
    public DialogDao getDialogDao() {
        // This goes through two aliases: getDialogDao calls getRouteDaoCompat, which calls
        // getRouteStepDaoCompat. The DialogDao contract is therefore served by a SurveyStoreBase.
        return getRouteDaoCompat();
    }

    /**
     * Delegates to {@link SherpaDatabase#getPlaceDao()}.
     *
     * @return the SurveyDao instance
     */
    @Deprecated
    @Override
    public SurveyDao getSurveyDao() {
        // This goes through two aliases: getSurveyDao calls getPlaceDao, which calls
        // getPlaceCompatDao. The SurveyDao contract is therefore served by a BaseSurveyDao.
        return getPlaceDao();
    }

    /**
     * Alias for getTripCompatDao.
     *
     * @return the RestaurantDao instance
     */
    @Deprecated
    public RestaurantDao getTripDao() {
        // Resolves to getTripCompatDao and returns a RestaurantDao, not a trip DAO.
        return getTripCompatDao();
    }

    /**
     * Alias for getItineraryCompatDao.
     *
     * @return the ItineraryDao instance
     */
    @Deprecated
    public ItineraryDao getItineraryDao() {
        // Resolves to getItineraryCompatDao; both methods return the same ItineraryDao.
        return getItineraryCompatDao();
    }

    /**
     * Alias for getPlaceCompatDao.
     *
     * @return the BaseSurveyDao instance
     */
    @Deprecated
    public BaseSurveyDao getPlaceDao() {
        // getSurveyDao also reaches getPlaceCompatDao through this method, so changing it changes
        // both.
        return getPlaceCompatDao();
    }

    /**
     * Alias for getTagCompatDao.
     *
     * @return the MovieSync instance
     */
    @Deprecated
    public MovieSync getTagDao() {
        // Resolves to getTagCompatDao and returns a MovieSync, not a tag DAO.
        return getTagCompatDao();
    }

    /**
     * Alias for getLegacyEntityDao.
     *
     * @return the AbstractWidgetDao instance
     */
    @Deprecated
    public AbstractWidgetDao getEntityDao() {
        // Resolves to getLegacyEntityDao; both methods return the same AbstractWidgetDao.
        return getLegacyEntityDao();
    }

    @Deprecated
    public abstract CyclingSync getCarDaoAbstract();

    @Deprecated
    public abstract DemoDao getRouteEntityDao();

    @Deprecated
    public abstract BaseIdDao getStopDao();

    @Deprecated
    public abstract GolfDaoBase getSegmentDao();

    @Deprecated
    public abstract GrandPrixDao getVisitDao();

    @Deprecated
    public abstract RouteDao getAlarmDao();

    @Deprecated
    public abstract EntityDao getMarkerDao();

    @Deprecated
    public abstract EntityDao2 getPhotoDao();

    @Deprecated
    public abstract AbstractLikeDao getNoteDao();

    @Deprecated
    public abstract AbstractMovieDao getRatingDao();

    @Deprecated
    public abstract BaseNewsDao getFavoriteDao();

    @Deprecated
    public abstract ProgramDao getProgramDao();

    public abstract EntityDaoBase getConfigDao();

    public abstract BaseEntityFactory getGeoDao();

    public abstract AbstractWidgetDao getLegacyEntityDao();

    public abstract BaseConfiguredAccountDao getSyncDao();

    public abstract FeedDao getCarDao();

    @Deprecated
    public abstract QueryHistoryDao getMapDao();

    @Deprecated
    public abstract RouteDao2 getRegionDao();

    @Deprecated
    public abstract BaseConcertDao getLanguageDao();

    @Deprecated
    public abstract SportMedalsDao getCategoryDao();

    @Deprecated
    public abstract RoundDao getRoleDao();

    public abstract HiddenInformationDao getUserDao();

    public abstract BaseHoroscopeDao getSessionDao();

    public abstract AbstractTagDao getAccountDao();

    @Deprecated
    public abstract AbstractStockValueDao getSettingDao();

    public abstract SurveyStoreBase getRouteStepDaoCompat();

    public abstract RestaurantDao getTripCompatDao();

    @Deprecated
    public abstract TouristPointDaoBase getProfileDao();

    @Deprecated
    public abstract TvGridSync getReminderDao();

    @Deprecated
    public abstract RecordDao getDeviceDao();

    public abstract AbstractSettingDao getTransportDao();

    public abstract ItineraryDao getItineraryCompatDao();

    public abstract BaseSurveyDao getPlaceCompatDao();

    public abstract MovieSync getTagCompatDao();

    @Deprecated
    public abstract WebHistoryDao getTokenDao();

}
