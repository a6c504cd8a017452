/*
 * Builds and opens the app's SQLite database through Room at schema version 2 and hands out its
 * data access objects. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create or
 * drop the 66 tables, record and check the identity hash, and call the registered callbacks when
 * the file is created or opened. createInvalidationTracker names the same tables so observers can
 * watch them. clearAllTables empties all of them in one transaction. Each DAO getter creates its
 * implementation lazily, at most once per database object, through double-checked locking on the
 * volatile fields below.
 */
package com.syrivel.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syrivel.db.dao.AbstractLikeDao;
import com.syrivel.db.dao.AbstractMovieDao;
import com.syrivel.db.dao.AbstractSettingDao;
import com.syrivel.db.dao.AbstractStockValueDao;
import com.syrivel.db.dao.AbstractTagDao;
import com.syrivel.db.dao.AbstractWidgetDao;
import com.syrivel.db.dao.AlarmEventDao_Impl;
import com.syrivel.db.dao.BaseConcertDao;
import com.syrivel.db.dao.BaseConcertDao_Impl;
import com.syrivel.db.dao.BaseConfiguredAccountDao;
import com.syrivel.db.dao.BaseEntityFactory;
import com.syrivel.db.dao.BaseHoroscopeDao;
import com.syrivel.db.dao.BaseIdDao;
import com.syrivel.db.dao.BaseNewsDao;
import com.syrivel.db.dao.BaseSurveyDao;
import com.syrivel.db.dao.BirthdayDao;
import com.syrivel.db.dao.CarHomeDemoDao_Impl;
import com.syrivel.db.dao.ConfiguredAccountDaoImpl;
import com.syrivel.db.dao.CyclingDaoImpl;
import com.syrivel.db.dao.CyclingSync;
import com.syrivel.db.dao.DemoDao;
import com.syrivel.db.dao.DeviceDao;
import com.syrivel.db.dao.EfemerideDao;
import com.syrivel.db.dao.EntityDao;
import com.syrivel.db.dao.EntityDao2;
import com.syrivel.db.dao.EntityDaoBase;
import com.syrivel.db.dao.EntityDao_Impl;
import com.syrivel.db.dao.FeedDao;
import com.syrivel.db.dao.GolfDao;
import com.syrivel.db.dao.GolfDaoBase;
import com.syrivel.db.dao.GrandPrixDao;
import com.syrivel.db.dao.GrandPrixDao2;
import com.syrivel.db.dao.HiddenInformationDao;
import com.syrivel.db.dao.HiddenInformationDaoImpl;
import com.syrivel.db.dao.HoroscopeDaoImpl;
import com.syrivel.db.dao.InfoLogDao;
import com.syrivel.db.dao.ItineraryDao;
import com.syrivel.db.dao.ItineraryDao_Impl;
import com.syrivel.db.dao.JokeDaoImpl;
import com.syrivel.db.dao.LikeDaoImpl;
import com.syrivel.db.dao.MovieDaoImpl;
import com.syrivel.db.dao.MovieSync;
import com.syrivel.db.dao.NewsDaoImpl;
import com.syrivel.db.dao.NotificationDaoImpl;
import com.syrivel.db.dao.ProgramDao;
import com.syrivel.db.dao.QueryHistoryDao;
import com.syrivel.db.dao.QueryHistoryDaoImpl;
import com.syrivel.db.dao.RecordDao;
import com.syrivel.db.dao.RecordDao_Impl;
import com.syrivel.db.dao.RestaurantDao;
import com.syrivel.db.dao.RestaurantDaoImpl;
import com.syrivel.db.dao.RoundDao;
import com.syrivel.db.dao.RouteDao;
import com.syrivel.db.dao.RouteDao2;
import com.syrivel.db.dao.RouteDao_Impl;
import com.syrivel.db.dao.SportDaoImpl;
import com.syrivel.db.dao.SportMedalsDao;
import com.syrivel.db.dao.SportMedalsDaoImpl;
import com.syrivel.db.dao.StockValueDaoImpl;
import com.syrivel.db.dao.SurveyDaoImpl;
import com.syrivel.db.dao.SurveyStoreBase;
import com.syrivel.db.dao.SurveyStoreBase_Impl;
import com.syrivel.db.dao.TeamDaoImpl;
import com.syrivel.db.dao.TennisMatchDaoImpl;
import com.syrivel.db.dao.TouristPointDaoBase;
import com.syrivel.db.dao.TouristPointDaoImpl;
import com.syrivel.db.dao.TtsRouteDao_Impl;
import com.syrivel.db.dao.TvGridSync;
import com.syrivel.db.dao.TvGridSync_Impl;
import com.syrivel.db.dao.WebHistoryDao;
import com.syrivel.db.dao.WebHistoryDaoImpl;
import com.syrivel.db.dao.WidgetConfigDao;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of SherpaDatabase (schema version 2): creates the tables of every DAO and
 * hands out one instance of each DAO implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SherpaDatabase_Impl extends SherpaDatabase {
  // There is one cached DAO per getter, and each starts null. volatile makes the unlocked first
  // read in a getter see either null or a fully built object assigned by another thread. The
  // double-checked locking in the getters depends on this; without it, a thread could see the
  // reference before the constructor's writes.
  private volatile CyclingSync _cyclingDao;

  private volatile DemoDao _demoDao;

  // Each field's declared type is its getter's return type, while the object stored is the
  // implementation class named in that getter. Here that class is EfemerideDao, typed as
  // BaseIdDao.
  private volatile BaseIdDao _ephemerisDao;

  private volatile GolfDaoBase _golfDao;

  private volatile GrandPrixDao _grandPrixDao;

  // This field is filled by getTtsCardDao with a TtsRouteDao_Impl. _routeDao is a separate
  // RouteDao2 field filled by getRouteDao with a RouteDao_Impl, so the two getters never return
  // the same object.
  private volatile RouteDao _ttsCardDao;

  private volatile EntityDao _videoDao;

  private volatile EntityDao2 _jokeDao;

  private volatile AbstractLikeDao _likeDao;

  private volatile AbstractMovieDao _movieDao;

  private volatile BaseNewsDao _newsDao;

  private volatile ProgramDao _notificationDao;

  private volatile EntityDaoBase _alarmEventDao;

  private volatile BaseEntityFactory _calendarEventFactory;

  private volatile AbstractWidgetDao _legacyWidgetDao;

  private volatile BaseConfiguredAccountDao _configuredAccountDao;

  private volatile FeedDao _birthdayDao;

  private volatile QueryHistoryDao _queryHistoryDao;

  private volatile RouteDao2 _routeDao;

  private volatile BaseConcertDao _concertDao;

  private volatile SportMedalsDao _sportMedalsDao;

  private volatile RoundDao _sportRoundDao;

  private volatile HiddenInformationDao _hiddenInformationDao;

  private volatile BaseHoroscopeDao _horoscopeDao;

  private volatile AbstractTagDao _infoLogDao;

  private volatile AbstractStockValueDao _stockValueDao;

  private volatile SurveyStoreBase _onboardingCompatDao;

  private volatile RestaurantDao _restaurantCompatDao;

  private volatile TouristPointDaoBase _touristPointDao;

  private volatile TvGridSync _tvDao;

  private volatile RecordDao _weatherDao;

  private volatile AbstractSettingDao _deviceDao;

  private volatile ItineraryDao _sportMatchCompatDao;

  private volatile BaseSurveyDao _surveyCompatDao;

  private volatile MovieSync _tennisMatchCompatDao;

  private volatile WebHistoryDao _webHistoryDao;

  // RoomDatabase calls this while it initialises. It returns the helper that opens the file, and
  // every schema step (create, version check, migration, open) goes through the callback built
  // here. configuration carries the context, file name, helper factory and callbacks chosen on the
  // Room builder.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) declares schema version 2. RoomOpenHelper compares it with the file's SQLite
    // version and, on a mismatch, runs the builder's migrations or a destructive rebuild before
    // onOpen. The identity hash is passed twice, as the current and the legacy hash, so a stored
    // hash equal to either one is accepted.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // This runs when SQLite reports a new file, or after dropAllTables in a destructive rebuild.
      // Every statement uses IF NOT EXISTS, so running it against tables that already exist leaves
      // them untouched. An existing file keeps its old columns, so any change here needs a new
      // version, a migration and a matching identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns from visible to shareInfo form the same thirteen-column tail on 28 of the 66
        // tables, among them Birthday, Golf, Route and WeatherItem. Changing that tail touches all
        // of them. visible, like, important and weight are NOT NULL and reject null on insert,
        // while pinned is a plain INTEGER and may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmEvent` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `ts` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Birthday` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idUsuario` TEXT, `nombre` TEXT, `edad` TEXT, `foto` TEXT, `type` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarDemo` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `temp` REAL NOT NULL, `imageURL` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        // ConfiguredAccount lacks the visible to shareInfo tail, like every table outside those
        // 28. Its rows hold only the Id key plus account and type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfiguredAccount` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentItem` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `type` TEXT, `priority` INTEGER NOT NULL, `label` TEXT, `url` TEXT, `image` TEXT, `title` TEXT, `subtitle` TEXT, `summary` TEXT, `detail` TEXT, `surveyId` TEXT, `timestamp` INTEGER NOT NULL, `note` TEXT, `owner` TEXT, `role` TEXT, `source` TEXT, `target` TEXT, `permissionsJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CyclingClassification` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idCompeticion` TEXT, `idEtapa` TEXT, `type` TEXT, `iconUrl` TEXT, `nombreCompeticion` TEXT, `titular` TEXT, `subTitular` TEXT, `distance` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        // race is a plain INTEGER NOT NULL. No table in this schema declares a FOREIGN KEY, a
        // UNIQUE constraint or an index beyond its Id key. So SQLite keeps no link between rows of
        // different tables, deleting a row elsewhere leaves these rows in place, and a lookup by
        // race scans the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CyclingClassificationRow` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race` INTEGER NOT NULL, `position` INTEGER NOT NULL, `shieldUrl` TEXT, `name` TEXT, `team` TEXT, `time` TEXT, `timeDiff` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CyclingLive` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idCompeticion` TEXT, `idEtapa` TEXT, `iconUrl` TEXT, `nombreCompeticion` TEXT, `nombreEtapa` TEXT, `km` TEXT, `status` TEXT, `start` INTEGER, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CyclingLiveGroup` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `time` TEXT, `timeDiff` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CyclingLiveGroupMember` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `raceGroup` INTEGER NOT NULL, `shieldUrl` TEXT, `name` TEXT, `team` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Efemeride` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `efemerideId` TEXT, `time` TEXT, `yearText` TEXT, `subtitleText` TEXT, `text` TEXT, `link` TEXT, `imgUrl` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventEntity` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headerV2` TEXT, `name` TEXT, `imageUrl` TEXT, `price` TEXT, `externalId` TEXT, `providerId` INTEGER NOT NULL, `categoryName` TEXT, `categoryIcon` TEXT, `place` TEXT, `startLocalTime` INTEGER, `endLocalTime` INTEGER, `dateString` TEXT, `dateStringShort` TEXT, `dayShort` TEXT, `freeEvent` INTEGER NOT NULL, `age` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Golf` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `championship` TEXT, `championshipTour` TEXT, `round` TEXT, `title` TEXT, `champsionshipImage` TEXT, `tourImage` TEXT, `startTime` INTEGER NOT NULL, `status` TEXT, `timeInfo` TEXT, `holeScoreText` TEXT, `score` TEXT, `holeNum` TEXT, `scoreColor` TEXT, `winner` INTEGER NOT NULL, `prize` TEXT, `start` INTEGER, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GolfClassificationRow` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `golf` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT, `tot` INTEGER NOT NULL, `strks` INTEGER NOT NULL, `rounds` TEXT, `hole` INTEGER NOT NULL, `par` INTEGER NOT NULL, `playerImage` TEXT, `flag` TEXT, `playerCoupleImage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GolfTV` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `golf` INTEGER NOT NULL, `imageUrl` TEXT, `name` TEXT)");
        // GrandPrix is the widest table. It keeps four finishing slots for driver, team, pit
        // stops, time and image, plus a fifth driver and team, and separate start, end and text
        // columns for practice, qualification and race. All the start and end columns are nullable
        // INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GrandPrix` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `raceId` TEXT, `name` TEXT, `category` TEXT, `status` TEXT, `first` TEXT, `second` TEXT, `third` TEXT, `fourth` TEXT, `firstTeam` TEXT, `secondTeam` TEXT, `thirdTeam` TEXT, `fourthTeam` TEXT, `firstPitStops` TEXT, `secondPitStops` TEXT, `thirdPitStops` TEXT, `fourthPitStops` TEXT, `raceStart` INTEGER, `raceEnd` INTEGER, `qualificationStart` INTEGER, `qualificationEnd` INTEGER, `practiceStart` INTEGER, `practiceEnd` INTEGER, `practiceDateString` TEXT, `qualificationDateString` TEXT, `raceDateString` TEXT, `practiceName` TEXT, `qualificationName` TEXT, `raceName` TEXT, `practiceDate` TEXT, `qualificationDate` TEXT, `raceDate` TEXT, `practiceTime` TEXT, `qualificationTime` TEXT, `raceTime` TEXT, `firstTime` TEXT, `secondTime` TEXT, `thirdTime` TEXT, `fourthTime` TEXT, `laps` TEXT, `titulo` TEXT, `firstImage` TEXT, `secondImage` TEXT, `thirdImage` TEXT, `fourthImage` TEXT, `message` TEXT, `driver5` TEXT, `team5` TEXT, `iconUrl` TEXT, `frameUrl` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        // HiddenInformation and Likes share the columns type, primaryId, secondaryId and stamp,
        // and Likes adds status and selected. Neither table declares uniqueness, so the schema
        // alone admits several rows with the same type and ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiddenInformation` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `primaryId` TEXT, `secondaryId` TEXT, `stamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeDemo` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `imageURL` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Horoscope` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `horoscopeId` INTEGER NOT NULL, `horoscopeName` TEXT, `horoscopeDate` TEXT, `forecast` TEXT, `love` INTEGER NOT NULL, `health` INTEGER NOT NULL, `wealth` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HoroscopeSignBean` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idHoroscope` INTEGER NOT NULL, `name` TEXT, `selected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InfoLog` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ts` INTEGER NOT NULL, `type` TEXT, `info` TEXT, `sent` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Joke` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jokeId` TEXT, `text` TEXT, `updatedAt` INTEGER, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Likes` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `type` TEXT, `primaryId` TEXT, `secondaryId` TEXT, `stamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Movie` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `movieId` TEXT, `title` TEXT, `theater` TEXT, `director` TEXT, `projection1` TEXT, `projection2` TEXT, `projection3` TEXT, `imageUrl` TEXT, `voteAverage` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        // The table is named New, and the backticks keep that name literal. idNoticia is a
        // nullable INTEGER, whereas imageWidth, imageHeight and ts are NOT NULL and must be given
        // on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `New` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idNoticia` INTEGER, `titulo` TEXT, `texto` TEXT, `url` TEXT, `fuente` TEXT, `urlFuente` TEXT, `fecha` TEXT, `clickURL` TEXT, `urlImage` TEXT, `defaultImageUrl` TEXT, `defaultImageType` INTEGER NOT NULL, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationHistory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationId` TEXT, `idCategoria` TEXT, `idEvento` TEXT, `idData` TEXT, `stamp` INTEGER, `content` TEXT)");
        // NotificationsF1 and NotificationsMoto have identical column lists, with three position
        // slots (pos1 to pos3) of team, pilot, time and stops. NotificationsSoccer differs. None
        // of the three notification tables has the visible to shareInfo tail, but each keeps its
        // own shareInfo column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationsF1` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `raceId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `pos1team` TEXT, `pos1pilot` TEXT, `pos1time` TEXT, `pos1stops` TEXT, `pos2team` TEXT, `pos2pilot` TEXT, `pos2time` TEXT, `pos2stops` TEXT, `pos3team` TEXT, `pos3pilot` TEXT, `pos3time` TEXT, `pos3stops` TEXT, `raceName` TEXT, `category` TEXT, `headerTitle` TEXT, `headerContent` TEXT, `title` TEXT, `stamp` INTEGER, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationsMoto` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `raceId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `pos1team` TEXT, `pos1pilot` TEXT, `pos1time` TEXT, `pos1stops` TEXT, `pos2team` TEXT, `pos2pilot` TEXT, `pos2time` TEXT, `pos2stops` TEXT, `pos3team` TEXT, `pos3pilot` TEXT, `pos3time` TEXT, `pos3stops` TEXT, `raceName` TEXT, `category` TEXT, `headerTitle` TEXT, `headerContent` TEXT, `title` TEXT, `stamp` INTEGER, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationsSoccer` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `matchId` INTEGER NOT NULL, `localScore` TEXT, `visitorScore` TEXT, `categoryId` INTEGER NOT NULL, `championshipName` TEXT, `round` TEXT, `localTeam` TEXT, `visitorTeam` TEXT, `scorer` TEXT, `scorerTeam` TEXT, `minute` TEXT, `localImage` TEXT, `visitorImage` TEXT, `playerImage` TEXT, `localPenalty` TEXT, `visitorPenalty` TEXT, `localAlias` TEXT, `visitorAlias` TEXT, `categoria` TEXT, `headerTitle` TEXT, `headerContent` TEXT, `title` TEXT, `stamp` INTEGER, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OnboardingOption` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `key` TEXT, `text` TEXT, `textColorAck` TEXT, `colorAck` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QueryHistory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `type` INTEGER NOT NULL, `numVisits` INTEGER NOT NULL, `lastAccessTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Restaurant` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isClaimed` INTEGER, `urlMobile` TEXT, `urlRatingImg` TEXT, `countReview` INTEGER NOT NULL, `nombre` TEXT, `urlRatingImgSmall` TEXT, `url` TEXT, `ulrImage` TEXT, `ulrRatingImgLarge` TEXT, `isClosed` INTEGER, `externalId` TEXT, `ciudad` TEXT, `direccion` TEXT, `codigoPostal` TEXT, `latitude` TEXT, `longitud` TEXT, `codigoEstado` TEXT, `displayPhone` TEXT, `distanciaUsuario` TEXT, `menuProvider` TEXT, `ratingA` TEXT, `price` TEXT, `restaurantKey` TEXT, `nombreProveedor` TEXT, `logoProveedor` TEXT, `sherpaCategory` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RestaurantHours` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `restaurant` INTEGER, `weekday` INTEGER NOT NULL, `opentime` INTEGER NOT NULL, `closetime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT, `trafficColor` TEXT, `trafficStatus` TEXT, `city` TEXT, `backgroundImage` TEXT, `backgroundImageCopyright` TEXT, `transport` TEXT, `duration` TEXT, `durationUnit` TEXT, `departTime` TEXT, `departText` TEXT, `defineLocation` TEXT, `demo` INTEGER NOT NULL, `startInstant` INTEGER NOT NULL, `temperature` TEXT, `weatherImageIcon` TEXT, `extra` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHomeDevice` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `host` TEXT)");
        // This table is independent of the SearchEngine bean read from the configuration JSON. Its
        // columns carry the engine prefix, and defaultEngine is a NOT NULL flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEngine` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `engineCode` TEXT, `engineName` TEXT, `engineURL` TEXT, `engineIntent` TEXT, `defaultEngine` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServerConfigParam` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT)");
        // duration, ownerId and position are NOT NULL integers, so each speech segment row must
        // carry them. Nothing in the schema ties ownerId to another table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpeechItem` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT, `text` TEXT, `title` TEXT, `logo` TEXT, `duration` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `engine` TEXT, `position` INTEGER NOT NULL, `url` TEXT, `label` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportChannelEntity` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT, `name` TEXT, `channelId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportEvent` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relatedId` INTEGER, `code` TEXT, `minute` INTEGER NOT NULL, `name` TEXT, `text` TEXT, `playerName` TEXT, `secondPlayerName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportMatch` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `matchStatus` TEXT, `matchId` TEXT, `localTeamId` TEXT, `visitorTeamId` TEXT, `matchStatusText` TEXT, `localShield` TEXT, `code` TEXT, `matchday` TEXT, `visitorShield` TEXT, `localTeamName` TEXT, `visitorTeamName` TEXT, `playerImage` TEXT, `localTeamShortName` TEXT, `visitorTeamShortName` TEXT, `localResult` TEXT, `visitorResult` TEXT, `dateUtc` TEXT, `timeUtc` TEXT, `startTime` INTEGER NOT NULL, `stadium` TEXT, `venue` TEXT, `competition` TEXT, `minute` TEXT, `localPenalties` TEXT, `visitorPenalties` TEXT, `winner` INTEGER, `playerName` TEXT, `referee` TEXT, `shirtNumber` TEXT, `teamName` TEXT, `scoreTitle` TEXT, `scoreA` TEXT, `scoreB` TEXT, `status` TEXT, `category` TEXT, `titleEs` TEXT, `titleEng` TEXT, `message` TEXT, `thumbnail` TEXT, `playIcon` TEXT, `scorerTeam` TEXT, `scorer` TEXT, `titular` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportMedals` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconUrl` TEXT, `titular` TEXT, `subTitular` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportMedalsRow` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `competition` INTEGER NOT NULL, `position` INTEGER NOT NULL, `shieldUrl` TEXT, `name` TEXT, `oros` INTEGER NOT NULL, `platas` INTEGER NOT NULL, `bronces` INTEGER NOT NULL, `total` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportRound` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoria` TEXT, `nombreCompeticion` TEXT, `imageCompeticion` TEXT, `idCompeticion` TEXT, `jornada` TEXT, `date` TEXT, `time` TEXT, `titular` TEXT, `idRonda` INTEGER NOT NULL, `nombreRonda` TEXT, `paisCompeticion` TEXT, `fechaInicioTemporada` TEXT, `fechaFinTemporada` TEXT, `fechaInicioRondareLiga` TEXT, `fechaFinRondareLiga` TEXT, `tipoClasificacion` TEXT, `numeroGrupos` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportScorer` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relatedId` INTEGER, `minute` INTEGER NOT NULL, `name` TEXT, `awayCase` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportStatistic` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relatedId` INTEGER, `type` TEXT, `teamA` INTEGER NOT NULL, `teamB` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportTeamResult` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `round` INTEGER, `position` INTEGER NOT NULL, `name` TEXT, `Pt` INTEGER NOT NULL, `Pj` INTEGER NOT NULL, `G` INTEGER NOT NULL, `E` INTEGER NOT NULL, `P` INTEGER NOT NULL, `Gf` INTEGER NOT NULL, `Gc` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockValue` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `date` INTEGER, `symbol` TEXT, `price` TEXT, `change` TEXT, `changeInPercent` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Survey` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyId` TEXT, `header` TEXT, `type` TEXT, `subTitle` TEXT, `showOtherOption` INTEGER NOT NULL, `urlSearchOther` TEXT, `cancelText` TEXT, `answered` INTEGER NOT NULL, `preloaded` INTEGER NOT NULL, `position` INTEGER NOT NULL, `imageUrl` TEXT, `duration` INTEGER NOT NULL, `minOptions` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyAnswer` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` TEXT, `serverId` TEXT, `text` TEXT, `image` TEXT, `type` TEXT, `selected` INTEGER NOT NULL, `isFromOthers` INTEGER NOT NULL, `imageLoaded` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVGrid` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idType` INTEGER NOT NULL, `category` TEXT, `title` TEXT, `categoryImageURL` TEXT, `categoryColor` TEXT, `countryCode` TEXT, `genre` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVGridChannel` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent` INTEGER NOT NULL, `name` TEXT, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVShow` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `showId` TEXT, `countryCode` TEXT, `title` TEXT, `category` TEXT, `channel` TEXT, `from1` INTEGER, `to1` INTEGER, `from1Fmt` TEXT, `to1Fmt` TEXT, `from2` INTEGER, `to2` INTEGER, `from2Fmt` TEXT, `to2Fmt` TEXT, `from3` INTEGER, `to3` INTEGER, `from3Fmt` TEXT, `to3Fmt` TEXT, `details` TEXT, `details2` TEXT, `details3` TEXT, `imageUrl` TEXT, `categoryImageUrl` TEXT, `channelImageURL` TEXT, `lowResImage` INTEGER NOT NULL, `voteAverage` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TennisMatch` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `matchId` INTEGER NOT NULL, `championship` TEXT, `status` TEXT, `startTime` INTEGER, `location` TEXT, `points1` INTEGER NOT NULL, `sets1` TEXT, `points2` INTEGER NOT NULL, `sets2` TEXT, `round` TEXT, `championshipImage` TEXT, `possession1` INTEGER NOT NULL, `titular` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TennisMatchPlayer` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `match` INTEGER, `name` TEXT, `nationalityFlagUrl` TEXT, `photoUrl` TEXT, `local` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TennisMatchTV` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `match` INTEGER, `imageUrl` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TouristPoint` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` TEXT, `longitude` TEXT, `type` TEXT, `name` TEXT, `url` TEXT, `distance` TEXT, `mobileURL` TEXT, `imageUrl` TEXT, `idPoint` TEXT, `categoryImageURL` TEXT, `address` TEXT, `languageCode` TEXT, `openingTime` INTEGER, `closingTime` INTEGER, `price` TEXT, `sherpaCategory` TEXT, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        // index is a SQL keyword, as are from and to in TvSchedule. Names like these work as
        // columns only because every identifier here is quoted with backticks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TtsCard` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `engine` TEXT, `expiration` INTEGER, `createdAt` INTEGER, `thumbUrl` TEXT, `headerTitle` TEXT, `headerSubtitle` TEXT, `demo` INTEGER NOT NULL, `index` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TvGridEntry` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER, `title` TEXT)");
        // from and to are NOT NULL integers, with fromFmt and toFmt stored beside them as text.
        // gridId is a nullable INTEGER with no declared link to another table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TvSchedule` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `fromFmt` TEXT, `toFmt` TEXT, `gridId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoCard` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT, `thumbUrl` TEXT, `playIconUrl` TEXT, `title` TEXT, `type` INTEGER NOT NULL, `channel` TEXT, `url` TEXT, `publishedAt` INTEGER, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherItem` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city` TEXT, `cityId` TEXT, `tempActual` TEXT, `tempMax` TEXT, `tempMin` TEXT, `forecastTemp` TEXT, `hour` TEXT, `weatherIcon` TEXT, `temperatureUnit` TEXT, `info` TEXT, `text` TEXT, `hour1` TEXT, `hour2` TEXT, `hour3` TEXT, `hour4` TEXT, `hour5` TEXT, `hour6` TEXT, `sortIndex` INTEGER NOT NULL, `forecastIcon1` TEXT, `forecastIcon2` TEXT, `forecastIcon3` TEXT, `forecastIcon4` TEXT, `forecastIcon5` TEXT, `forecastIcon6` TEXT, `eventId` INTEGER NOT NULL, `maxTemp` REAL NOT NULL, `minTemp` REAL NOT NULL, `uvIndex` TEXT, `image` TEXT, `extraUrl` TEXT, `weatherRecommendText` TEXT, `weatherText` TEXT, `recommendText` TEXT, `backgroundUrl` TEXT, `clothesUrl1` TEXT, `clothesUrl2` TEXT, `clothesUrl3` TEXT, `clothesUrl4` TEXT, `clothesUrl5` TEXT, `clothesUrl6` TEXT, `prioritizeClothes` INTEGER NOT NULL, `imageUrl` TEXT, `alarmIconId` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
        // favicon is the only BLOB column in the schema. Every other column stores TEXT, INTEGER
        // or REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WebHistory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `favicon` BLOB, `url` TEXT, `numVisits` INTEGER NOT NULL, `lastAccessTime` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)");
        // important is a nullable INTEGER here, unlike the NOT NULL important column in the shared
        // tail of the card tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetCardConfig` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `widget` INTEGER, `cardType` INTEGER NOT NULL, `items` INTEGER NOT NULL, `important` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryID` INTEGER NOT NULL, `titleEsp` TEXT, `weight` INTEGER NOT NULL, `userManaged` INTEGER NOT NULL, `iconUrl` TEXT, `widgetsIDs` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetContent` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `widgetID` INTEGER NOT NULL, `title` TEXT, `max` INTEGER NOT NULL, `min` INTEGER NOT NULL, `condition` TEXT, `resultTrue` INTEGER NOT NULL, `resultFalse` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `extended` INTEGER NOT NULL, `initiallyExtended` INTEGER NOT NULL, `userManagedOrder` INTEGER NOT NULL, `iconUrl` TEXT, `sortMechanism` INTEGER NOT NULL, `color` TEXT, `surveyId` INTEGER NOT NULL, `tabEnabled` INTEGER NOT NULL)");
        // room_master_table records the schema's identity hash. RoomOpenHelper reads it on every
        // open and throws IllegalStateException when the stored value matches neither hash given
        // to the delegate. This stops the app from using a file whose tables differ from this
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 overwrites any earlier hash. dropAllTables
        // leaves this table in place, so after a destructive rebuild it still holds exactly one
        // row, now with the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b37c8a036240609dd8c8db244f88ffa7')");
      }

      // Room calls this in a destructive rebuild, and createAllTables runs right after. Each DROP
      // uses IF EXISTS, so a table absent from an older file does not stop the rebuild.
      // room_master_table is not dropped here; its row is replaced instead. All rows of the listed
      // tables are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AlarmEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `Birthday`");
        _db.execSQL("DROP TABLE IF EXISTS `CarDemo`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfiguredAccount`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentItem`");
        _db.execSQL("DROP TABLE IF EXISTS `CyclingClassification`");
        _db.execSQL("DROP TABLE IF EXISTS `CyclingClassificationRow`");
        _db.execSQL("DROP TABLE IF EXISTS `CyclingLive`");
        _db.execSQL("DROP TABLE IF EXISTS `CyclingLiveGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `CyclingLiveGroupMember`");
        _db.execSQL("DROP TABLE IF EXISTS `Efemeride`");
        _db.execSQL("DROP TABLE IF EXISTS `EventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Golf`");
        _db.execSQL("DROP TABLE IF EXISTS `GolfClassificationRow`");
        _db.execSQL("DROP TABLE IF EXISTS `GolfTV`");
        _db.execSQL("DROP TABLE IF EXISTS `GrandPrix`");
        _db.execSQL("DROP TABLE IF EXISTS `HiddenInformation`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeDemo`");
        _db.execSQL("DROP TABLE IF EXISTS `Horoscope`");
        _db.execSQL("DROP TABLE IF EXISTS `HoroscopeSignBean`");
        _db.execSQL("DROP TABLE IF EXISTS `InfoLog`");
        _db.execSQL("DROP TABLE IF EXISTS `Joke`");
        _db.execSQL("DROP TABLE IF EXISTS `Likes`");
        _db.execSQL("DROP TABLE IF EXISTS `Movie`");
        _db.execSQL("DROP TABLE IF EXISTS `New`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationsF1`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationsMoto`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationsSoccer`");
        _db.execSQL("DROP TABLE IF EXISTS `OnboardingOption`");
        _db.execSQL("DROP TABLE IF EXISTS `QueryHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `Restaurant`");
        _db.execSQL("DROP TABLE IF EXISTS `RestaurantHours`");
        _db.execSQL("DROP TABLE IF EXISTS `Route`");
        _db.execSQL("DROP TABLE IF EXISTS `SHomeDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchEngine`");
        _db.execSQL("DROP TABLE IF EXISTS `ServerConfigParam`");
        _db.execSQL("DROP TABLE IF EXISTS `SpeechItem`");
        _db.execSQL("DROP TABLE IF EXISTS `SportChannelEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SportEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `SportMatch`");
        _db.execSQL("DROP TABLE IF EXISTS `SportMedals`");
        _db.execSQL("DROP TABLE IF EXISTS `SportMedalsRow`");
        _db.execSQL("DROP TABLE IF EXISTS `SportRound`");
        _db.execSQL("DROP TABLE IF EXISTS `SportScorer`");
        _db.execSQL("DROP TABLE IF EXISTS `SportStatistic`");
        _db.execSQL("DROP TABLE IF EXISTS `SportTeamResult`");
        _db.execSQL("DROP TABLE IF EXISTS `StockValue`");
        _db.execSQL("DROP TABLE IF EXISTS `Survey`");
        _db.execSQL("DROP TABLE IF EXISTS `SurveyAnswer`");
        _db.execSQL("DROP TABLE IF EXISTS `TVGrid`");
        _db.execSQL("DROP TABLE IF EXISTS `TVGridChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `TVShow`");
        _db.execSQL("DROP TABLE IF EXISTS `TennisMatch`");
        _db.execSQL("DROP TABLE IF EXISTS `TennisMatchPlayer`");
        _db.execSQL("DROP TABLE IF EXISTS `TennisMatchTV`");
        _db.execSQL("DROP TABLE IF EXISTS `TouristPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `TtsCard`");
        _db.execSQL("DROP TABLE IF EXISTS `TvGridEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `TvSchedule`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoCard`");
        _db.execSQL("DROP TABLE IF EXISTS `WeatherItem`");
        _db.execSQL("DROP TABLE IF EXISTS `WebHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `WidgetCardConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `WidgetCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `WidgetContent`");
      }

      // This runs once, after createAllTables, when the file is new. It passes the fresh database
      // to each callback registered on the Room builder, in the order they were added. mCallbacks
      // is null when none were added, so the loop is guarded.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // This runs on every open, after any create or migration. It first stores the connection in
      // mDatabase and starts the invalidation tracker on it, and only then calls the registered
      // callbacks. A callback that queries or observes tables therefore finds both ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // RoomDatabase uses this reference for later transaction and open-state checks. It must be
        // set before the tracker starts and before any callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before the builder's migrations run, Room's helper drops its own FTS content-sync triggers
      // so migrations can change tables. No table here is an FTS table, so onPostMigrate has no
      // triggers to restore and stays empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b37c8a036240609dd8c8db244f88ffa7", "b37c8a036240609dd8c8db244f88ffa7");
    // The helper configuration takes the context and file name from the Room builder. A null name,
    // as an in-memory Room database uses, makes the helper open a database that lives only in
    // memory and is gone when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The builder's factory, the framework SQLite helper by default, creates the helper. The file
    // is not opened here; it opens on the first getWritableDatabase or getReadableDatabase call,
    // which is when the delegate callbacks above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches tables by name and tells observers, such as LiveData or Flow queries, when
  // a write touches one of them. A table left out of the name list could not be observed. Both
  // maps are empty because the schema has no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names follow the same order as createAllTables. That order is ASCII, with capitals
    // before lower case, so SHomeDevice comes before SearchEngine and TVGrid before TennisMatch.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlarmEvent","Birthday","CarDemo","ConfiguredAccount","ContentItem","CyclingClassification","CyclingClassificationRow","CyclingLive","CyclingLiveGroup","CyclingLiveGroupMember","Efemeride","EventEntity","Golf","GolfClassificationRow","GolfTV","GrandPrix","HiddenInformation","HomeDemo","Horoscope","HoroscopeSignBean","InfoLog","Joke","Likes","Movie","New","NotificationHistory","NotificationsF1","NotificationsMoto","NotificationsSoccer","OnboardingOption","QueryHistory","Restaurant","RestaurantHours","Route","SHomeDevice","SearchEngine","ServerConfigParam","SpeechItem","SportChannelEntity","SportEvent","SportMatch","SportMedals","SportMedalsRow","SportRound","SportScorer","SportStatistic","SportTeamResult","StockValue","Survey","SurveyAnswer","TVGrid","TVGridChannel","TVShow","TennisMatch","TennisMatchPlayer","TennisMatchTV","TouristPoint","TtsCard","TvGridEntry","TvSchedule","VideoCard","WeatherItem","WebHistory","WidgetCardConfig","WidgetCategory","WidgetContent");
  }

  // Deletes every row of all 66 tables in one transaction, then checkpoints and vacuums so the
  // freed space can leave the file. The table definitions, the room_master_table row and the
  // AUTOINCREMENT counters remain.
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException when called on the main thread, unless the Room builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    // If nothing has opened the database yet, this call opens it first. Creation or migration
    // through the delegate above can therefore happen before any DELETE runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db, so Room's nesting and
      // invalidation bookkeeping apply. Observers of the cleared tables are told once the
      // outermost transaction ends, not after each DELETE.
      super.beginTransaction();
      // DELETE FROM keeps each table and its AUTOINCREMENT counter. If AlarmEvent last handed out
      // Id 5, the next insert after clearing gets Id 6, not 1. The order of the deletes does not
      // matter, since no foreign keys link the tables.
      _db.execSQL("DELETE FROM `AlarmEvent`");
      _db.execSQL("DELETE FROM `Birthday`");
      _db.execSQL("DELETE FROM `CarDemo`");
      _db.execSQL("DELETE FROM `ConfiguredAccount`");
      _db.execSQL("DELETE FROM `ContentItem`");
      _db.execSQL("DELETE FROM `CyclingClassification`");
      _db.execSQL("DELETE FROM `CyclingClassificationRow`");
      _db.execSQL("DELETE FROM `CyclingLive`");
      _db.execSQL("DELETE FROM `CyclingLiveGroup`");
      _db.execSQL("DELETE FROM `CyclingLiveGroupMember`");
      _db.execSQL("DELETE FROM `Efemeride`");
      _db.execSQL("DELETE FROM `EventEntity`");
      _db.execSQL("DELETE FROM `Golf`");
      _db.execSQL("DELETE FROM `GolfClassificationRow`");
      _db.execSQL("DELETE FROM `GolfTV`");
      _db.execSQL("DELETE FROM `GrandPrix`");
      _db.execSQL("DELETE FROM `HiddenInformation`");
      _db.execSQL("DELETE FROM `HomeDemo`");
      _db.execSQL("DELETE FROM `Horoscope`");
      _db.execSQL("DELETE FROM `HoroscopeSignBean`");
      _db.execSQL("DELETE FROM `InfoLog`");
      _db.execSQL("DELETE FROM `Joke`");
      _db.execSQL("DELETE FROM `Likes`");
      _db.execSQL("DELETE FROM `Movie`");
      _db.execSQL("DELETE FROM `New`");
      _db.execSQL("DELETE FROM `NotificationHistory`");
      _db.execSQL("DELETE FROM `NotificationsF1`");
      _db.execSQL("DELETE FROM `NotificationsMoto`");
      _db.execSQL("DELETE FROM `NotificationsSoccer`");
      _db.execSQL("DELETE FROM `OnboardingOption`");
      _db.execSQL("DELETE FROM `QueryHistory`");
      _db.execSQL("DELETE FROM `Restaurant`");
      _db.execSQL("DELETE FROM `RestaurantHours`");
      _db.execSQL("DELETE FROM `Route`");
      _db.execSQL("DELETE FROM `SHomeDevice`");
      _db.execSQL("DELETE FROM `SearchEngine`");
      _db.execSQL("DELETE FROM `ServerConfigParam`");
      _db.execSQL("DELETE FROM `SpeechItem`");
      _db.execSQL("DELETE FROM `SportChannelEntity`");
      _db.execSQL("DELETE FROM `SportEvent`");
      _db.execSQL("DELETE FROM `SportMatch`");
      _db.execSQL("DELETE FROM `SportMedals`");
      _db.execSQL("DELETE FROM `SportMedalsRow`");
      _db.execSQL("DELETE FROM `SportRound`");
      _db.execSQL("DELETE FROM `SportScorer`");
      _db.execSQL("DELETE FROM `SportStatistic`");
      _db.execSQL("DELETE FROM `SportTeamResult`");
      _db.execSQL("DELETE FROM `StockValue`");
      _db.execSQL("DELETE FROM `Survey`");
      _db.execSQL("DELETE FROM `SurveyAnswer`");
      _db.execSQL("DELETE FROM `TVGrid`");
      _db.execSQL("DELETE FROM `TVGridChannel`");
      _db.execSQL("DELETE FROM `TVShow`");
      _db.execSQL("DELETE FROM `TennisMatch`");
      _db.execSQL("DELETE FROM `TennisMatchPlayer`");
      _db.execSQL("DELETE FROM `TennisMatchTV`");
      _db.execSQL("DELETE FROM `TouristPoint`");
      _db.execSQL("DELETE FROM `TtsCard`");
      _db.execSQL("DELETE FROM `TvGridEntry`");
      _db.execSQL("DELETE FROM `TvSchedule`");
      _db.execSQL("DELETE FROM `VideoCard`");
      _db.execSQL("DELETE FROM `WeatherItem`");
      _db.execSQL("DELETE FROM `WebHistory`");
      _db.execSQL("DELETE FROM `WidgetCardConfig`");
      _db.execSQL("DELETE FROM `WidgetCategory`");
      _db.execSQL("DELETE FROM `WidgetContent`");
      // This marks the deletes for commit. If any DELETE throws first, this call is skipped and
      // endTransaction rolls every table back to its previous rows. The exception then leaves the
      // method after the finally block has run.
      super.setTransactionSuccessful();
    } finally {
      // When clearAllTables runs inside a caller's transaction, this only closes the inner level.
      // Nothing is committed, and no observer is told, until that outer transaction ends.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log content into the main database file. The
      // returned cursor is closed at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the rebuild that shrinks the file is
      // skipped while an outer transaction is still open. In that case the file keeps its free
      // pages until a later VACUUM.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking. The first, unlocked read returns an existing DAO without taking
  // the lock, and only first calls enter the synchronized block. There, the second null check lets
  // a single thread construct CyclingDaoImpl, and every other caller reuses that object. The DAO
  // is given this database and stays cached in the field from then on.
  @Override
  public CyclingSync getCyclingDao() {
    if (_cyclingDao != null) {
      return _cyclingDao;
    } else {
      // The lock is the database object itself, shared by all 36 getters. So a first call to one
      // getter briefly blocks first calls to any other getter, and any other code synchronizing on
      // this database.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have assigned it
        // between the unlocked read and taking the monitor. Without this check, two CyclingDaoImpl
        // objects could be built and callers would hold different ones.
        if(_cyclingDao == null) {
          _cyclingDao = new CyclingDaoImpl(this);
        }
        return _cyclingDao;
      }
    }
  }

  // The same lazy creation as getCyclingDao. The object cached is a CarHomeDemoDao_Impl, returned
  // as a DemoDao, and every call after the first returns that same object.
  @Override
  public DemoDao getDemoDao() {
    if (_demoDao != null) {
      return _demoDao;
    } else {
      synchronized(this) {
        if(_demoDao == null) {
          _demoDao = new CarHomeDemoDao_Impl(this);
        }
        return _demoDao;
      }
    }
  }

  // Caches an EfemerideDao as the BaseIdDao. It is constructed with this database and built only
  // on the first call, under the shared lock.
  @Override
  public BaseIdDao getEphemerisDao() {
    if (_ephemerisDao != null) {
      return _ephemerisDao;
    } else {
      synchronized(this) {
        if(_ephemerisDao == null) {
          _ephemerisDao = new EfemerideDao(this);
        }
        return _ephemerisDao;
      }
    }
  }

  // Caches a GolfDao behind the GolfDaoBase type. Calls after the first skip the lock entirely,
  // because the volatile field is already non-null.
  @Override
  public GolfDaoBase getGolfDao() {
    if (_golfDao != null) {
      return _golfDao;
    } else {
      synchronized(this) {
        if(_golfDao == null) {
          _golfDao = new GolfDao(this);
        }
        return _golfDao;
      }
    }
  }

  // The object returned is a GrandPrixDao2 typed as GrandPrixDao. It is created once under the
  // database lock and then reused.
  @Override
  public GrandPrixDao getGrandPrixDao() {
    if (_grandPrixDao != null) {
      return _grandPrixDao;
    } else {
      synchronized(this) {
        if(_grandPrixDao == null) {
          _grandPrixDao = new GrandPrixDao2(this);
        }
        return _grandPrixDao;
      }
    }
  }

  // Builds a TtsRouteDao_Impl once and returns it as a RouteDao. This field is unrelated to the
  // one behind getRouteDao, so each getter keeps its own object.
  @Override
  public RouteDao getTtsCardDao() {
    if (_ttsCardDao != null) {
      return _ttsCardDao;
    } else {
      synchronized(this) {
        if(_ttsCardDao == null) {
          _ttsCardDao = new TtsRouteDao_Impl(this);
        }
        return _ttsCardDao;
      }
    }
  }

  // Caches an EntityDao_Impl as the EntityDao. EntityDao, EntityDao2 and EntityDaoBase each come
  // from their own getter and field, so callers of the three never receive the same object.
  @Override
  public EntityDao getVideoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new EntityDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // Returns a JokeDaoImpl typed as EntityDao2, built on the first call with this database as its
  // argument and reused afterward.
  @Override
  public EntityDao2 getJokeDao() {
    if (_jokeDao != null) {
      return _jokeDao;
    } else {
      synchronized(this) {
        if(_jokeDao == null) {
          _jokeDao = new JokeDaoImpl(this);
        }
        return _jokeDao;
      }
    }
  }

  // A LikeDaoImpl is created once and returned as the AbstractLikeDao. Concurrent first callers
  // wait on the shared lock and then receive the object the winning thread built.
  @Override
  public AbstractLikeDao getLikeDao() {
    if (_likeDao != null) {
      return _likeDao;
    } else {
      synchronized(this) {
        if(_likeDao == null) {
          _likeDao = new LikeDaoImpl(this);
        }
        return _likeDao;
      }
    }
  }

  // Caches a MovieDaoImpl as the AbstractMovieDao. It is separate from getTennisMatchCompatDao,
  // whose declared type is MovieSync but which holds a TennisMatchDaoImpl.
  @Override
  public AbstractMovieDao getMovieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDaoImpl(this);
        }
        return _movieDao;
      }
    }
  }

  // Builds a NewsDaoImpl once, under the lock on this database, and returns it as the BaseNewsDao
  // on every call.
  @Override
  public BaseNewsDao getNewsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDaoImpl(this);
        }
        return _newsDao;
      }
    }
  }

  // The cached object is a NotificationDaoImpl returned through the ProgramDao type. After the
  // first call, the unlocked volatile read returns it directly.
  @Override
  public ProgramDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Caches an AlarmEventDao_Impl typed as EntityDaoBase, created once and then reused. It is
  // distinct from the EntityDao and EntityDao2 objects.
  @Override
  public EntityDaoBase getAlarmEventDao() {
    if (_alarmEventDao != null) {
      return _alarmEventDao;
    } else {
      synchronized(this) {
        if(_alarmEventDao == null) {
          _alarmEventDao = new AlarmEventDao_Impl(this);
        }
        return _alarmEventDao;
      }
    }
  }

  // Returns a TeamDaoImpl as the BaseEntityFactory. It is constructed with this database on the
  // first call, and every later call gives back that same object.
  @Override
  public BaseEntityFactory getCalendarEventFactory() {
    if (_calendarEventFactory != null) {
      return _calendarEventFactory;
    } else {
      synchronized(this) {
        if(_calendarEventFactory == null) {
          _calendarEventFactory = new TeamDaoImpl(this);
        }
        return _calendarEventFactory;
      }
    }
  }

  // A WidgetConfigDao is built once and handed out as the AbstractWidgetDao, following the same
  // check, lock and recheck sequence as the other getters.
  @Override
  public AbstractWidgetDao getLegacyWidgetDao() {
    if (_legacyWidgetDao != null) {
      return _legacyWidgetDao;
    } else {
      synchronized(this) {
        if(_legacyWidgetDao == null) {
          _legacyWidgetDao = new WidgetConfigDao(this);
        }
        return _legacyWidgetDao;
      }
    }
  }

  // Caches a ConfiguredAccountDaoImpl behind BaseConfiguredAccountDao. The field stays null until
  // this getter is first called, so nothing is built for callers that never ask.
  @Override
  public BaseConfiguredAccountDao getConfiguredAccountDao() {
    if (_configuredAccountDao != null) {
      return _configuredAccountDao;
    } else {
      synchronized(this) {
        if(_configuredAccountDao == null) {
          _configuredAccountDao = new ConfiguredAccountDaoImpl(this);
        }
        return _configuredAccountDao;
      }
    }
  }

  // Returns a BirthdayDao typed as FeedDao, created under the shared lock on the first call and
  // reused after that.
  @Override
  public FeedDao getBirthdayDao() {
    if (_birthdayDao != null) {
      return _birthdayDao;
    } else {
      synchronized(this) {
        if(_birthdayDao == null) {
          _birthdayDao = new BirthdayDao(this);
        }
        return _birthdayDao;
      }
    }
  }

  // Builds a QueryHistoryDaoImpl once and returns it as the QueryHistoryDao. Later calls read the
  // volatile field without locking.
  @Override
  public QueryHistoryDao getQueryHistoryDao() {
    if (_queryHistoryDao != null) {
      return _queryHistoryDao;
    } else {
      synchronized(this) {
        if(_queryHistoryDao == null) {
          _queryHistoryDao = new QueryHistoryDaoImpl(this);
        }
        return _queryHistoryDao;
      }
    }
  }

  // Caches a RouteDao_Impl as the RouteDao2. This field and object are separate from the
  // TtsRouteDao_Impl held for getTtsCardDao.
  @Override
  public RouteDao2 getRouteDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new RouteDao_Impl(this);
        }
        return _routeDao;
      }
    }
  }

  // The object is a BaseConcertDao_Impl returned through the BaseConcertDao type. It is built once
  // with this database and shared by all callers.
  @Override
  public BaseConcertDao getConcertDao() {
    if (_concertDao != null) {
      return _concertDao;
    } else {
      synchronized(this) {
        if(_concertDao == null) {
          _concertDao = new BaseConcertDao_Impl(this);
        }
        return _concertDao;
      }
    }
  }

  // Caches a SportMedalsDaoImpl typed as SportMedalsDao, created on the first call inside the
  // synchronized block and reused afterward.
  @Override
  public SportMedalsDao getSportMedalsDao() {
    if (_sportMedalsDao != null) {
      return _sportMedalsDao;
    } else {
      synchronized(this) {
        if(_sportMedalsDao == null) {
          _sportMedalsDao = new SportMedalsDaoImpl(this);
        }
        return _sportMedalsDao;
      }
    }
  }

  // Returns a SportDaoImpl as the RoundDao. The recheck under the lock keeps a single SportDaoImpl
  // even when two threads make the first call together.
  @Override
  public RoundDao getSportRoundDao() {
    if (_sportRoundDao != null) {
      return _sportRoundDao;
    } else {
      synchronized(this) {
        if(_sportRoundDao == null) {
          _sportRoundDao = new SportDaoImpl(this);
        }
        return _sportRoundDao;
      }
    }
  }

  // A HiddenInformationDaoImpl is created once and returned as the HiddenInformationDao on this
  // and every later call.
  @Override
  public HiddenInformationDao getHiddenInformationDao() {
    if (_hiddenInformationDao != null) {
      return _hiddenInformationDao;
    } else {
      synchronized(this) {
        if(_hiddenInformationDao == null) {
          _hiddenInformationDao = new HiddenInformationDaoImpl(this);
        }
        return _hiddenInformationDao;
      }
    }
  }

  // Caches a HoroscopeDaoImpl behind the BaseHoroscopeDao type. It is constructed with this
  // database on the first call only.
  @Override
  public BaseHoroscopeDao getHoroscopeDao() {
    if (_horoscopeDao != null) {
      return _horoscopeDao;
    } else {
      synchronized(this) {
        if(_horoscopeDao == null) {
          _horoscopeDao = new HoroscopeDaoImpl(this);
        }
        return _horoscopeDao;
      }
    }
  }

  // Returns an InfoLogDao typed as AbstractTagDao. It is built once under the database lock and
  // then served straight from the volatile field.
  @Override
  public AbstractTagDao getInfoLogDao() {
    if (_infoLogDao != null) {
      return _infoLogDao;
    } else {
      synchronized(this) {
        if(_infoLogDao == null) {
          _infoLogDao = new InfoLogDao(this);
        }
        return _infoLogDao;
      }
    }
  }

  // Builds a StockValueDaoImpl once and hands it out as the AbstractStockValueDao, following the
  // same lazy pattern as the other getters.
  @Override
  public AbstractStockValueDao getStockValueDao() {
    if (_stockValueDao != null) {
      return _stockValueDao;
    } else {
      synchronized(this) {
        if(_stockValueDao == null) {
          _stockValueDao = new StockValueDaoImpl(this);
        }
        return _stockValueDao;
      }
    }
  }

  // Caches a SurveyStoreBase_Impl as the SurveyStoreBase. It is separate from the SurveyDaoImpl
  // behind getSurveyCompatDao, which has its own field.
  @Override
  public SurveyStoreBase getOnboardingCompatDao() {
    if (_onboardingCompatDao != null) {
      return _onboardingCompatDao;
    } else {
      synchronized(this) {
        if(_onboardingCompatDao == null) {
          _onboardingCompatDao = new SurveyStoreBase_Impl(this);
        }
        return _onboardingCompatDao;
      }
    }
  }

  // The cached object is a RestaurantDaoImpl returned as the RestaurantDao. It is created on the
  // first call and shared after that.
  @Override
  public RestaurantDao getRestaurantCompatDao() {
    if (_restaurantCompatDao != null) {
      return _restaurantCompatDao;
    } else {
      synchronized(this) {
        if(_restaurantCompatDao == null) {
          _restaurantCompatDao = new RestaurantDaoImpl(this);
        }
        return _restaurantCompatDao;
      }
    }
  }

  // Returns a TouristPointDaoImpl typed as TouristPointDaoBase. A single instance per database
  // object is built under the shared lock.
  @Override
  public TouristPointDaoBase getTouristPointDao() {
    if (_touristPointDao != null) {
      return _touristPointDao;
    } else {
      synchronized(this) {
        if(_touristPointDao == null) {
          _touristPointDao = new TouristPointDaoImpl(this);
        }
        return _touristPointDao;
      }
    }
  }

  // Caches a TvGridSync_Impl behind the TvGridSync type. Later calls return it without locking
  // once the volatile field is set.
  @Override
  public TvGridSync getTvDao() {
    if (_tvDao != null) {
      return _tvDao;
    } else {
      synchronized(this) {
        if(_tvDao == null) {
          _tvDao = new TvGridSync_Impl(this);
        }
        return _tvDao;
      }
    }
  }

  // Builds a RecordDao_Impl once and returns it as the RecordDao, using the same check, lock and
  // recheck sequence as getCyclingDao.
  @Override
  public RecordDao getWeatherDao() {
    if (_weatherDao != null) {
      return _weatherDao;
    } else {
      synchronized(this) {
        if(_weatherDao == null) {
          _weatherDao = new RecordDao_Impl(this);
        }
        return _weatherDao;
      }
    }
  }

  // A DeviceDao is created on the first call and returned as the AbstractSettingDao, and the same
  // object is reused by every later caller.
  @Override
  public AbstractSettingDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao(this);
        }
        return _deviceDao;
      }
    }
  }

  // Caches an ItineraryDao_Impl typed as ItineraryDao. It is constructed with this database once,
  // under the lock on this object.
  @Override
  public ItineraryDao getSportMatchCompatDao() {
    if (_sportMatchCompatDao != null) {
      return _sportMatchCompatDao;
    } else {
      synchronized(this) {
        if(_sportMatchCompatDao == null) {
          _sportMatchCompatDao = new ItineraryDao_Impl(this);
        }
        return _sportMatchCompatDao;
      }
    }
  }

  // Returns a SurveyDaoImpl as the BaseSurveyDao. This object is distinct from the
  // SurveyStoreBase_Impl handed out by getOnboardingCompatDao.
  @Override
  public BaseSurveyDao getSurveyCompatDao() {
    if (_surveyCompatDao != null) {
      return _surveyCompatDao;
    } else {
      synchronized(this) {
        if(_surveyCompatDao == null) {
          _surveyCompatDao = new SurveyDaoImpl(this);
        }
        return _surveyCompatDao;
      }
    }
  }

  // Caches a TennisMatchDaoImpl behind the MovieSync type. It is built once on the first call and
  // returned unchanged afterward.
  @Override
  public MovieSync getTennisMatchCompatDao() {
    if (_tennisMatchCompatDao != null) {
      return _tennisMatchCompatDao;
    } else {
      synchronized(this) {
        if(_tennisMatchCompatDao == null) {
          _tennisMatchCompatDao = new TennisMatchDaoImpl(this);
        }
        return _tennisMatchCompatDao;
      }
    }
  }

  // Builds a WebHistoryDaoImpl once and returns it as the WebHistoryDao. This is the last of the
  // 36 getters, and all of them share the same lazy creation and the same lock on this database.
  @Override
  public WebHistoryDao getWebHistoryDao() {
    if (_webHistoryDao != null) {
      return _webHistoryDao;
    } else {
      synchronized(this) {
        if(_webHistoryDao == null) {
          _webHistoryDao = new WebHistoryDaoImpl(this);
        }
        return _webHistoryDao;
      }
    }
  }

}
