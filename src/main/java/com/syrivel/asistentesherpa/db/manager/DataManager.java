/*
 * Shared registry that maps each card ItemType to its CachedDataManager, drives their loads and
 * reports progress to java.util.Observable observers. build() fills the map. updateCaches and
 * updateCache mark types in updatingItems and start loads on background threads, each tagged with
 * the current updateCounter. Every load reports back through updatesChildsListener, which notifies
 * observers with the finished type, and with ALL once no type is still updating. reset and
 * deleteCaches bump the counter so reports from earlier loads are set aside, and reset also sets
 * stop so observers hear nothing until the next updateCaches.
 */
package com.syrivel.asistentesherpa.db.manager;

import android.content.Context;

import com.syrivel.asistentesherpa.ui.cardload.CardLoadListener;
import com.syrivel.core.sherpabeans.topics.TopicCategory;
import com.syrivel.db.SherpaDatabase;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.TreeSet;

import pa.sher.common.util.FileLogger;
import pa.sher.common.util.LocaleContextProvider;
import pa.sher.common.util.SharedPrefs;

public class DataManager extends Observable implements DataSource {

    /**
     * Set by createInstance or replaced by setInstance; with() and getInstance() both return it.
     */
    private static DataManager dataManager;

    /**
     * LinkedHashMap keeps the insertion order of initializeManagers, so updateManagers,
     * deleteCaches and clearPreferenceTimeIDs visit managers in that order, starting with ALARM.
     */
    private final Map<ItemType, CachedDataManager> itemManagers = new LinkedHashMap<>();

    /**
     * Holds the types with a load in progress, and also serves as the lock for its own access and
     * for counter bumps; TreeSet orders the enum values by declaration.
     */
    private final Set<ItemType> updatingItems = new TreeSet<>();

    // Items ignored because cache was being invalidated when they loaded
    private final Set<ItemType> ignoredItems = new TreeSet<>();

    /**
     * Generation number handed to each load and returned in onCardLoaded; reset and deleteCaches
     * increment it, so a report carrying an older value counts as stale.
     */
    private volatile int updateCounter = 0;

    private Context context = null;

    /**
     * Set by reset and cleared only by updateCaches. While it is true, updateManagers stops
     * between managers and the listener sends no notifications.
     */
    private volatile boolean stop = false;

    private DataManager(Context context) {
        setContext(context);
    }

    /**
     * Método singleton para inicializar la clase.
     * @param context Contexto para acceder a la base de datos y cargar las tarjetas.
     * @return El objeto DataManager creado.
     */
    public static DataManager with(Context context) {
        // Once an instance exists, the context argument is ignored; use setContext or
        // reset(Context) to change it.
        if (dataManager == null) {
            createInstance(context);
        }

        return dataManager;
    }

    /**
     * Base para tipos de elementos que cachea el DataManager
     */
    public enum ItemType {

        // Tarjetas
        SPORTS(TopicCategory.SPORTS, false, LoadPhase.IN, "101"),
        SPORT_ROUNDS(TopicCategory.SPORT_ROUNDS, false, LoadPhase.IN, "101"),
        CYCLING_CLASSIFICATION(TopicCategory.SPORTS, false, LoadPhase.IN, "101"),
        CYCLING_LIVE(TopicCategory.SPORTS, false, LoadPhase.IN, "101"),
        MOTOR(TopicCategory.MOTOR, false, LoadPhase.IN, "101"),
        ALARM(TopicCategory.ALARM, false, LoadPhase.PRE),
        TV(TopicCategory.TV, false, LoadPhase.IN, "301"),
        TV_GRID(TopicCategory.TV_GRID, false, LoadPhase.IN, "301"),
        EPHEMERIS(TopicCategory.EPHEMERIS, false, LoadPhase.PRE),
        MOVIES(TopicCategory.MOVIES, false, LoadPhase.IN, "301"),
        EVENTS(TopicCategory.EVENTS, false, LoadPhase.IN, "301"),
        TOURIST(TopicCategory.TOURIST, false, LoadPhase.IN, "301"),
        RESTAURANTS(TopicCategory.RESTAURANTS, false, LoadPhase.IN, "301"),
        WEATHER(TopicCategory.WEATHER, false, LoadPhase.PRE),
        SURVEY(TopicCategory.SURVEY, false, LoadPhase.POST),
        JOKES(TopicCategory.JOKES, false, LoadPhase.PRE),
        NEWS(TopicCategory.NEWS, false, LoadPhase.IN, "301", "101"),
        BIRTHDAY(TopicCategory.BIRTHDAY, false, LoadPhase.PRE),
        HOROSCOPE(TopicCategory.HOROSCOPE, false, LoadPhase.POST),
        ROUTES(TopicCategory.GEOINFO, false, LoadPhase.POST),
        CALENDAR(TopicCategory.CALENDAR, false, LoadPhase.PRE),
        STOCK(TopicCategory.STOCK, false, LoadPhase.POST),
        INFO(TopicCategory.INFO, false, LoadPhase.PRE),
        STACKS(TopicCategory.STACKS, false, LoadPhase.PRE),
        VIDEOS(TopicCategory.VIDEOS, false, LoadPhase.PRE),
        DAILY_TTS(TopicCategory.SCREENPLAY, false, LoadPhase.POST),
        SPORT_MEDALS(TopicCategory.MEDALS, false, LoadPhase.IN, "101"),
        GOLF(TopicCategory.GOLF, false, LoadPhase.IN, "101"),

        // Demos, no son tarjetas
        CAR_DEMO(TopicCategory.MOTOR, false, LoadPhase.POST),
        HOME_DEMO(TopicCategory.MOTOR, false, LoadPhase.POST),

        // Deportes complementarios
        TENNIS(TopicCategory.SPORTS, false, LoadPhase.IN, "101"),

        // Especiales
        ALL,
        ALL_PRE,
        UNKNOWN;

        // Tema relacionado
        private TopicCategory topic = null;

        // Tiempo de carga
        private LoadPhase loadPhase = null;

        /**
         * A constant listed without tags gets an empty array, as ALARM does. Only ALL, ALL_PRE and
         * UNKNOWN, built by the no-argument constructor, leave this null.
         */
        private String[] tags = null;

        /**
         * Every constant passes or defaults to false, so the cacheable check in updateManagers
         * skips no type.
         */
        private final boolean cacheable;

        ItemType(TopicCategory topic, boolean cacheable, LoadPhase loadPhase, String ...tags) {
            this.topic = topic;
            this.loadPhase = loadPhase;
            this.tags = tags;
            this.cacheable = cacheable;
        }

        /**
         * Special types have no topic, load phase or tags, so fromTopicId never returns them and
         * getLoadPhase gives null for them.
         */
        ItemType() {
            this.cacheable = false;
        }

        /**
         * Returns the first constant in declaration order whose topic id matches, or null. Several
         * types share a topic: the SPORTS topic id yields SPORTS, never TENNIS or CYCLING_LIVE,
         * and the MOTOR id yields MOTOR rather than CAR_DEMO.
         */
        public static ItemType fromTopicId(int id) {
            for (ItemType it : values()) {
                if (it.topic != null && it.topic.getId() == id) {
                    return it;
                }
            }

            return null;
        }

        public String[] getTags() {
            return tags;
        }

        public LoadPhase getLoadPhase() {
            return loadPhase;
        }

        public boolean isCacheable() {
            return cacheable;
        }
    }

    public enum LoadPhase {
        PRE,
        IN,
        POST,
    }

    public interface ItemFilter {
        boolean accept(ItemType type);
    }

    protected Map<ItemType, CachedDataManager> getItemManagers() {
        return itemManagers;
    }

    /**
     * Método usado desde fuera para conocer si se está actualizando algún item.
     * @param item El tipo de elemento a consultar.
     * @return Verdadero si se está llamando a 'updateCache()' y la tarjeta no ha
     * terminado. Falso también se devolverá si ese elemento no tiene DM asignado.
     */
    public boolean isUpdatingCaches(ItemType item) {
        synchronized (updatingItems) {
            return updatingItems.contains(item);
        }
    }

    public boolean isUpdatingCaches() {
        synchronized (updatingItems) {
            return !updatingItems.isEmpty();
        }
    }

    /**
     * Checks again under the class lock so that two threads entering with() together create only
     * one instance.
     */
    private static synchronized void createInstance(Context context) {
        if (dataManager == null) {
            dataManager = new DataManager(context);
        }
    }

    /**
     * Needs build() to have run, since it reads the STACKS manager from the map. It writes -1
     * under that manager's request time key, then clears its cache and its stored data.
     */
    private void deleteCardOrder() {
        SharedPrefs prefs = new SharedPrefs(context);

        WidgetManager widgetManager = (WidgetManager) itemManagers.get(ItemType.STACKS);

        SharedPrefs.PrefsEditor editor = prefs.newEditor();
        editor.putLong(widgetManager.getRequestTimeKey(), -1);
        editor.apply();

        widgetManager.clearCache();
        widgetManager.clearData();
    }

    @Deprecated
    public static DataManager getInstance() {
        if (dataManager == null) {
            throw new RuntimeException("DataManager not initialized!");
        }

        return dataManager;
    }

    /**
     * Registers 29 managers. CAR_DEMO, HOME_DEMO, ALL, ALL_PRE and UNKNOWN get none, so getItems
     * returns null and getUpdateTime returns -1 for them.
     */
    private void initializeManagers() {

        itemManagers.put(ItemType.ALARM, new AlarmManager2(this));
        itemManagers.put(ItemType.BIRTHDAY, new BirthdayManager(this));
        itemManagers.put(ItemType.CALENDAR, new CalendarManager(this));
        itemManagers.put(ItemType.EPHEMERIS, new EphemerisManager(this));
        itemManagers.put(ItemType.EVENTS, new ConcertManager(this));
        itemManagers.put(ItemType.HOROSCOPE, new HoroscopeManager(this));
        itemManagers.put(ItemType.INFO, new InfoManager(this));
        itemManagers.put(ItemType.JOKES, new JokeManager(this));
        itemManagers.put(ItemType.MOTOR, new MotorManager(this));
        itemManagers.put(ItemType.MOVIES, new MovieManager(this));
        itemManagers.put(ItemType.NEWS, new NewsManager(this));
        itemManagers.put(ItemType.RESTAURANTS, new RestaurantManager(this));
        itemManagers.put(ItemType.ROUTES, new RouteManager(this));
        itemManagers.put(ItemType.SPORTS, new SportsManager(this));
        itemManagers.put(ItemType.STACKS, new WidgetManager(this));
        itemManagers.put(ItemType.STOCK, new StockValueManager(this));
        itemManagers.put(ItemType.SURVEY, new SurveyManager(this));
        itemManagers.put(ItemType.TOURIST, new TouristManager(this));
        itemManagers.put(ItemType.TV, new TvManager(this));
        itemManagers.put(ItemType.TV_GRID, new TvGridManager(this));
        itemManagers.put(ItemType.WEATHER, new WeatherManager(this));

        itemManagers.put(ItemType.TENNIS, new TennisManager(this));
        itemManagers.put(ItemType.GOLF, new GolfManager(this));
        itemManagers.put(ItemType.VIDEOS, new VideoManager(this));

        itemManagers.put(ItemType.CYCLING_CLASSIFICATION, new CyclingClassificationManager(this));
        itemManagers.put(ItemType.CYCLING_LIVE, new CyclingLiveManager(this));

        itemManagers.put(ItemType.SPORT_MEDALS, new SportMedalsManager(this));
        itemManagers.put(ItemType.SPORT_ROUNDS, new SportRoundsManager(this));

        itemManagers.put(ItemType.DAILY_TTS, new DailyTtsManager(this));
    }

    /**
     * Construye el módulo DataManager cargando todos los DataManager-específicos.
     * No inicia una actualización de las cachés.
     */
    public void build() {
        // Calling it again puts fresh managers under the same keys and drops the old ones along
        // with their caches.
        initializeManagers();
    }

    public static void setInstance(DataManager dm) {
        dataManager = dm;
    }

    public void clearPreferenceTimeIDs() {
        SharedPrefs prefs = new SharedPrefs(context);
        SharedPrefs.PrefsEditor editor = prefs.newEditor();

        for (Map.Entry<ItemType, CachedDataManager> entry : itemManagers.entrySet()) {
            CachedDataManager manager = entry.getValue();

            // Writes -1 only under keys that StringUtils.isEmpty reports as non-empty; all writes
            // share one editor, applied after the loop.
            if (!com.syrivel.core.util.StringUtils.isEmpty(manager.getRequestTimeKey())) {
                editor.putLong(manager.getRequestTimeKey(), -1);
            }
        }

        editor.apply();
    }

    public void deleteAllData() {
        deleteCaches();
    }

    /**
     * Elimina o resetea todas las cachés de todos los DataManager-específico.
     * Envía el evento 'ALL' al finalizar la eliminación.
     * Para borrar se usa 'clearData()' de cada DataManager-específico.
     */
    public void deleteCaches() {
        SharedPrefs prefs = new SharedPrefs(context);

        for (Map.Entry<ItemType, CachedDataManager> entry : itemManagers.entrySet()) {
            CachedDataManager manager = entry.getValue();
            // Clears each manager's stored data and resets its request time to -1, with one apply
            // per manager.
            manager.clearData();

            SharedPrefs.PrefsEditor editor = prefs.newEditor();
            editor.putLong(manager.getRequestTimeKey(), -1);
            editor.apply();
        }

        synchronized (updatingItems) {
            // Incrementing the counter marks every load still running as stale, so their reports
            // are set aside instead of touching the emptied set or notifying.
            ++updateCounter;
            updatingItems.clear();
        }

        try {
            // Also purges expired or old rows from shared tables and deletes all news; any failure
            // is logged and does not stop the ALL notification below.
            SherpaDatabase.getInstance().getLegacyHiddenInformationDao().deleteExpired();
            SherpaDatabase.getInstance().getWebHistoryDao().deleteOldEntries();
            SherpaDatabase.getInstance().getQueryHistoryDao().deleteExpired();
            SherpaDatabase.getInstance().getNewsDao().clearNewsAll();
        } catch (Throwable th) {
            FileLogger.logCrash("DatabaseHelper:initialize", th);
        }

        // Observable delivers only after setChanged(), so every notify here and in the listener is
        // preceded by it.
        setChanged();
        notifyObservers(ItemType.ALL);
    }

    public void executeMigrations(int oldVersionCode, int newVersionCode) {
        // The two ranges are checked separately. Going from 250 to 310 crosses both 300 and 306
        // and runs deleteCardOrder twice; 300 to 306 runs it once; 306 to 310 does not run it at
        // all.
        if (oldVersionCode < 300 &&
                newVersionCode >= 300) {
            deleteCardOrder();
        }

        if (oldVersionCode < 306 &&
                newVersionCode >= 306) {
            deleteCardOrder();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Devuelve todos los objetos en la caché de un DataManager-específico.
     *
     * @param item Tipo de elemento a consultar en el DataManager-específico.
     * @param <T> Objeto específico que devuelve devuelve cada DataManager-específico.
     * @return La lista de todos los objetos.
     */
    @Override
    public <T> List<T> getItems(ItemType item) {
        // Returns null, not an empty list, for a type with no registered manager.
        if (itemManagers.containsKey(item)) {
            return itemManagers.get(item).getItems();
        }

        return null;
    }

    /**
     * Devuelve los objetos de la caché de un DataManager-específico que cumplan una condición dada.
     *
     * @param item Tipo de elemento a consultar en el DataManager-específico.
     * @param filter Interfaz para definir que objetos queremos devolver.
     * @param <T> Objeto específico que devuelve devuelve cada DataManager-específico.
     * @return El filtrado de todos los objetos.
     */
    @Override
    public <T> List<T> getItems(ItemType item, CachedDataManager.Filter2<T> filter) {
        if (itemManagers.containsKey(item)) {
            return itemManagers.get(item).getFilteredItems(filter);
        }

        return null;
    }

    public long getUpdateTime(ItemType item) {
        if (itemManagers.containsKey(item)) {
            return itemManagers.get(item).getRequestTime();
        }

        return -1;
    }

    public void invalidateCache(ItemType item) {
        if (itemManagers.containsKey(item)) {
            itemManagers.get(item).clearCache();
        }
    }

    public void reset(Context context) {
        setContext(context);
        reset();
    }

    public void reset() {
        // Bumping the counter and emptying the set under the same lock lets new loads start for
        // every type, while reports from earlier loads are ignored.
        synchronized (updatingItems) {
            ++updateCounter;
            updatingItems.clear();
        }

        for (CachedDataManager manager : itemManagers.values()) {
            manager.clearCache();
        }

        // Removes every observer, so listeners must register again after a reset.
        deleteObservers();
        clearChanged();

        // Only updateCaches clears this. A single updateCache made afterwards still loads, but its
        // report notifies nobody until then.
        stop = true;
    }

    public void setContext(Context context) {
        // Stores the result of LocaleContextProvider.getLocalizedContext rather than the argument
        // itself.
        this.context = LocaleContextProvider.getLocalizedContext(context);
    }

    /**
     * Método de control para cargar las tarjetas.
     * @param itemType - Especifica el DataManager que desea actualizar.
     *
     */
    public void updateCache(ItemType itemType) {
        updateCache(itemType, 0);
    }

    public void updateCaches() {
        updateCaches(null);
    }

    public void updateCache(ItemType itemType, int mode) {
        CachedDataManager manager = itemManagers.get(itemType);

        if (manager == null) {
            return;
        }


        // tryUpdateType returns false only when this call has just marked the type, so only that
        // caller starts the thread. The thread reads updateCounter when it runs.
        if (!tryUpdateType(itemType)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    manager.clearCache();
                    manager.load(mode, updateCounter, updatesChildsListener);
                }
            }).start();
        } else {
            // When a load of this type is already running, no second load starts; the request time
            // is set to -1 instead.
            SharedPrefs.PrefsEditor editor = new SharedPrefs(context).newEditor();
            editor.putLong(manager.getRequestTimeKey(), -1);
            editor.apply();
        }
    }

    /**
     * Actualiza todas las cachés de todos los Data Manager.
     * Cada manager actualizará primero la caché desde la base de datos.
     * Luego se comprobará si es necesario actualizar la caché desde el servicio web.
     * Durante este procedimiento, se notificará a los clientes cuando una caché se actualice.
     * Al terminar se enviará 'ALL'.
     */
    public void updateCaches(final ItemFilter filter) {
        stop = false;

        // All managers are visited from one new thread in map order, and the caller returns at
        // once.
        new Thread(() -> updateManagers(filter)).start();
    }

    private void updateManagers(ItemFilter filter) {
        for (Map.Entry<ItemType, CachedDataManager> entry : itemManagers.entrySet()) {
            if (stop) {
                break;
            }

            ItemType type = entry.getKey();

            if (filter != null && !filter.accept(type)) {
                continue;
            }

            if(type.cacheable){
                continue;
            }

            if (tryUpdateType(type)) {
                continue;
            }

            final CachedDataManager manager = entry.getValue();
            // Each load carries the counter value read here and reports back through
            // updatesChildsListener.
            manager.clearCache();

            manager.load(0, updateCounter, updatesChildsListener);
        }
    }

    private boolean tryUpdateType(ItemType itemType) {
        // Atomic check-and-mark: returns true if the type was already updating, and false if this
        // call has just marked it.
        synchronized (updatingItems) {
            boolean contains = updatingItems.contains(itemType);
            if (!contains) {
                updatingItems.add(itemType);
            }

            return contains;
        }
    }

    private final CardLoadListener updatesChildsListener = new CardLoadListener() {
        @Override
        public void onCardLoaded(ItemType item, int counter, boolean loaded) {
            // A report from an earlier generation is dropped without touching updatingItems, which
            // the counter bump already emptied, and the type is remembered in ignoredItems.
            if (counter != updateCounter) {
                synchronized (ignoredItems) {
                    ignoredItems.add(item);
                }
                return;
            }

            synchronized (ignoredItems) {
                // A current load that reports "not loaded" is promoted to loaded when an older
                // load of the same type was ignored, so observers still hear of it once. Example:
                // reset moves the counter from 3 to 4, SPORTS from generation 3 reports and is
                // ignored, then SPORTS from generation 4 reports false and observers still get
                // SPORTS.
                if (!loaded && ignoredItems.contains(item)) {
                    loaded = true;
                    ignoredItems.remove(item);
                }
            }

            if (loaded && !stop) {
                setChanged();
                notifyObservers(item);
            }

            boolean empty = false;

            // Removal and the emptiness check happen together under the lock, so ALL goes out when
            // the last pending type reports.
            synchronized (updatingItems) {
                updatingItems.remove(item);
                empty = updatingItems.isEmpty();
            }

            if (empty && !stop) {
                setChanged();
                notifyObservers(ItemType.ALL);
            }
        }
    };
}
