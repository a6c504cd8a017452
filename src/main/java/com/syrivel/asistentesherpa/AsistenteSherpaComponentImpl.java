/*
 * Builds and hands out the application's object graph. An app-level component holds lazily created
 * single instances and per-call factories, and nested builders create retained-activity, activity,
 * fragment, view-model and service components that inject members into Android classes. Every
 * binding comes from the ApplicationContextModule given to AppComponentBuilder, reached through
 * provideContext(). Single instances live in volatile fields with double-checked locking on a
 * per-field sentinel, and deferred bindings are SwitchingProvider objects chosen by an integer id.
 * Nested components call the outer getters directly, so an activity, fragment or service sees the
 * same memoized objects as the app.
 */
package com.syrivel.asistentesherpa;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.analytics.Tracker;
import com.syrivel.asistentesherpa.gcm.MessagingServiceMembersInjector;
import com.syrivel.asistentesherpa.gcm.SherpaNextFirebaseMessagingService;
import com.syrivel.asistentesherpa.gcm.SherpaNextFirebaseTestReceiver;
import com.syrivel.asistentesherpa.gcm.TestReceiverMembersInjector;
import com.syrivel.asistentesherpa.iu.MediumWidgetMembersInjector;
import com.syrivel.asistentesherpa.iu.SherpaWidgetMembersInjector;
import com.syrivel.asistentesherpa.iu.SmallWidgetMembersInjector;
import com.syrivel.asistentesherpa.iu.WgtSherpa;
import com.syrivel.asistentesherpa.iu.WgtSherpaMedium;
import com.syrivel.asistentesherpa.iu.WgtSherpaSmall;
import com.syrivel.asistentesherpa.iu.activities.CarModeLoginActivity;
import com.syrivel.asistentesherpa.iu.activities.CarModeLoginActivityMembersInjector;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.commands.NotificationReceiver;
import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment;
import com.syrivel.asistentesherpa.iu.fragments.TodayStackFragment;
import com.syrivel.asistentesherpa.iu.fragments.TodayStackFragment_MembersInjector;
import com.syrivel.asistentesherpa.iu.fragments.WidgetStackFragment;
import com.syrivel.asistentesherpa.iu.fragments.WidgetStackFragment_MembersInjector;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpaMembersInjector;
import com.syrivel.asistentesherpa.iu.settings.AuthPreferencesActivity;
import com.syrivel.asistentesherpa.components.CacheMaintenanceFactory;
import com.syrivel.asistentesherpa.receiver.DeviceBootReceiver;
import com.syrivel.asistentesherpa.receiver.DeviceBootReceiverMembersInjector;
import com.syrivel.asistentesherpa.service.HotwordService;
import com.syrivel.asistentesherpa.service.HotwordServiceMembersInjector;
import com.syrivel.asistentesherpa.util.AppConfig;
import com.syrivel.asistentesherpa.util.SherpaActivityRouter;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.dao.AbstractSettingDao;
import com.syrivel.db.dao.AbstractTagDao;
import com.syrivel.db.dao.AbstractWidgetDao;
import com.syrivel.db.dao.BaseConfiguredAccountDao;
import com.syrivel.db.dao.BaseEntityFactory;
import com.syrivel.db.dao.EntityDaoBase;
import com.syrivel.db.dao.FeedDao;
import com.syrivel.db.dao.BaseHoroscopeDao;
import com.syrivel.db.dao.SurveyStoreBase;
import com.syrivel.db.provider.AlarmEventDaoProvider;
import com.syrivel.db.provider.DatabaseProvider;
import com.syrivel.db.provider.FeedDaoProvider;
import com.syrivel.db.provider.GroupDaoProvider;
import com.syrivel.db.provider.HoursDaoProvider;
import com.syrivel.db.provider.QuestionDaoProvider;
import com.syrivel.db.provider.ScheduleDaoProvider;
import com.syrivel.db.provider.SpeechDaoProvider;
import com.syrivel.db.provider.StageDaoProvider;
import com.syrivel.db.provider.TopicDaoProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import pa.sher.common.actions.ActionFactory;
import pa.sher.common.actions.AgendaAction;
import pa.sher.common.actions.CalendarEventAction;
import pa.sher.common.actions.ContextAction;
import pa.sher.common.actions.ClockUtils;
import pa.sher.common.actions.OpenAppAction;
import pa.sher.common.actions.PhoneAction;
import pa.sher.common.actions.PhoneCallAction;
import pa.sher.common.actions.VolumeAction;
import pa.sher.common.alarm.AlarmScheduler;
import pa.sher.common.alarm.AlarmServiceMembersInjector;
import pa.sher.common.alarm.SherpaAlarmService;
import pa.sher.common.analytics.InfoLogSender;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.authentication.AccountSession;
import pa.sher.common.authentication.AccountSessionFactory;
import pa.sher.common.config.TaskDao;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AccountManagerFactory;
import pa.sher.common.di.AlarmManagerFactory;
import pa.sher.common.di.ApplicationServiceFactory;
import pa.sher.common.di.AssetManagerFactory;
import pa.sher.common.di.AudioManagerFactory;
import pa.sher.common.di.BindingServiceFactory;
import pa.sher.common.di.BluetoothAdapterFactory;
import pa.sher.common.di.BluetoothManagerFactory;
import pa.sher.common.di.CameraManagerFactory;
import pa.sher.common.di.ContextFactory;
import pa.sher.common.di.EventBusFactory;
import pa.sher.common.di.LocationProviderFactory;
import pa.sher.common.di.MainHandlerFactory;
import pa.sher.common.di.NotificationManagerFactory;
import pa.sher.common.di.PlayerFactory;
import pa.sher.common.di.ThemeFactory;
import pa.sher.common.di.TrackerFactory;
import pa.sher.common.di.TtsEngineFactory;
import pa.sher.common.di.VoiceEngineFactory;
import pa.sher.common.expansion.CopyFromExpansionFileTask;
import pa.sher.common.expansion.ExpansionCopier;
import pa.sher.common.gcm.FcmTokenManager;
import pa.sher.common.jobs.SendPositionsJob;
import pa.sher.common.jobs.SendPositionsJobFactory;
import pa.sher.common.jobs.tasks.UserAccountsLoader;
import pa.sher.common.location.GooglePlayServicesLocationProvider;
import pa.sher.common.location.HuaweiLocationProvider;
import pa.sher.common.location.LocationProvider;
import pa.sher.common.media.MusicPlayer;
import pa.sher.common.media.MusicPlayerClient;
import pa.sher.common.media.MusicPlayerService;
import pa.sher.common.media.MusicPlayerServiceMembersInjector;
import pa.sher.common.media.session.CustomActionFactory;
import pa.sher.common.network.AuthNetworkHelper;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.tracking.AnalyticsTracker;
import pa.sher.common.tracking.GoogleAnalyticsTracker;
import pa.sher.common.facebook.FacebookEvents;
import pa.sher.common.twitter.XiaomiPermissionHelper;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.dialog.LoadingDialog;
import pa.sher.common.setup.ui.BluetoothDeviceListFragment;
import pa.sher.common.setup.ui.BluetoothListFragmentInjector;
import pa.sher.common.setup.ui.DeviceListFragment;
import pa.sher.common.setup.ui.ProviderMembersInjector;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.speech.SherpaRequestHelper;
import pa.sher.common.speech.SpeechRecognitionService;
import pa.sher.common.tasks.CheckCredentialsExist;
import pa.sher.common.tasks.CredentialLoading;
import pa.sher.common.tasks.RefreshTokenJob;
import pa.sher.common.tasks.RefreshTokenJobFactory;
import pa.sher.common.ui.activities.BaseActSettingsMenuConfigure;
import pa.sher.common.ui.activities.BaseActSettingsMenuConfigureMembersInjector;
import pa.sher.common.ui.activities.BaseAuthPreferencesActivity;
import pa.sher.common.ui.activities.BaseAuthPreferencesActivityMembersInjector;
import pa.sher.common.ui.activities.BaseIntroActivity;
import pa.sher.common.ui.activities.BaseIntroActivityMembersInjector;
import pa.sher.common.ui.activities.BaseLoginActivity;
import pa.sher.common.ui.activities.BaseLoginActivityMembersInjector;
import pa.sher.common.ui.activities.BaseSHomeManagementActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivityMembersInjector;
import pa.sher.common.ui.activities.OAuthActionsActivity;
import pa.sher.common.ui.activities.OAuthActionsActivityMembersInjector;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.ui.activities.SherpaFragmentActivityMembersInjector;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.BirthdayProvider;
import pa.sher.common.util.RemoteViewsFactory;
import pa.sher.common.util.ShareHelper2;
import pa.sher.common.util.StartupRouter;
import pa.sher.common.util.TemplateRenderer;
import pa.sher.common.util.UuidGenerator;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AndroidSystemTts;
import pa.sher.sherpavoice.tts.NeospeechEngine;
import pa.sher.sherpavoice.tts.NeospeechTtsClient;
import pa.sher.sherpavoice.tts.ServerTts;
import pa.sher.sherpavoice.tts.TtsEngine;
import pa.sher.sherpavoice.tts.VoiceManager;

/**
 * The constructor is private, so instances come only from AppComponentBuilder.build(), which
 * returns this class typed as BaseReceiverProvider. Callers then reach the public overrides below
 * through that type.
 */
public final class AsistenteSherpaComponentImpl extends BaseReceiverProvider {
  /**
   * Each field starts as its own sentinel and is replaced exactly once. The getter that reads a
   * field fixes its type; for example, tracker2 holds a Tracker2 and sharedPrefs holds the
   * SharedPrefs.
   */
  private volatile Object authNetworkHelper = new MemoizedSentinel();
  private volatile Object sharedPrefs = new MemoizedSentinel();
  private volatile Object neospeechTtsClient = new MemoizedSentinel();
  private volatile Object tracker2 = new MemoizedSentinel();
  private volatile Object eventBus = new MemoizedSentinel();
  private volatile Object startupRouter = new MemoizedSentinel();
  private volatile Object dispatcherProvider = new MemoizedSentinel();
  private volatile Object tracker = new MemoizedSentinel();
  private volatile Object googleAnalyticsTracker = new MemoizedSentinel();
  private volatile Object facebookEvents = new MemoizedSentinel();
  private volatile Object ttsPlayer = new MemoizedSentinel();
  /**
   * These provider fields stay null until their getter first runs, and are then set without a
   * lock. A race can create two SwitchingProviders with the same id; they behave identically
   * because a SwitchingProvider keeps nothing but its id.
   */
  private volatile Provider<RefreshTokenJobFactory> refreshTokenJobProvider;
  private volatile Provider<SendPositionsJobFactory> sendPositionsJobProvider;
  private volatile Provider<ConfirmDialogBuilder> confirmDialogBuilderProvider;
  private volatile Provider<PhoneCallAction> phoneCallActionProvider;
  private volatile Provider<CalendarEventAction> calendarEventActionProvider;
  private volatile Provider<ContextAction> contextActionProvider;
  private volatile Provider<TtsEngine> ttsEngineProvider;
  private volatile Provider<NeospeechEngine> neospeechEngineProvider;
  private volatile Provider<ServerTts> sherpaTtsProvider;
  private volatile Provider<AndroidSystemTts> androidSystemTtsProvider;
  private volatile Provider<HttpRequest> httpRequestProvider;

  /**
   * The module whose application Context and Application object every binding in this class is
   * ultimately built from.
   */
  private final ApplicationContextModule applicationModule;

  private AsistenteSherpaComponentImpl(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * The entity, widget, account, question, tag, survey, setting, feed and alarm DAOs all come from
   * a provider class that is handed the result of provideSherpaDatabase(). That method runs again
   * on every call, and this class stores no database reference.
   */
  private BaseEntityFactory provideBaseEntityFactory() {
    return TopicDaoProvider.provide(provideSherpaDatabase());
  }

  private CameraManager provideCameraManager() {
    return CameraManagerFactory.provideCameraManager(provideContext());
  }

  private AbstractWidgetDao provideWidgetDao() {
    return GroupDaoProvider.provide(provideSherpaDatabase());
  }

  private BaseConfiguredAccountDao provideConfiguredAccountDao() {
    return StageDaoProvider.provide(provideSherpaDatabase());
  }

  /**
   * Passes the module's application Context through ContextFactory on every call. Nothing is
   * cached here, so each binding below starts from that mapped Context and never from an activity.
   */
  private Context provideContext() {
    return ContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  private pa.sher.common.di.DispatcherProvider getDispatcherProvider() {
    // Reads the volatile field once into a local. After the first call, the common path then costs
    // one read and a type test, with no lock.
    Object localInstance = this.dispatcherProvider;
    if (localInstance instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself. Each field got its own MemoizedSentinel, so building
      // one singleton never blocks a thread that is building a different one.
      synchronized (localInstance) {
        // Re-reads under the lock because another thread may have finished creation while this one
        // waited. Without the second check, two dispatcher providers could be built and the later
        // one would overwrite the first.
        localInstance = this.dispatcherProvider;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = ThemeFactory.provideDispatcherProvider();
          // Throws IllegalStateException if the field was already replaced by a different object
          // while creation ran. The lock is reentrant, so this happens only when building the
          // value calls this same getter on the same thread: the inner call stores B, then the
          // outer call finds B where it expected the sentinel and B differs from its own A.
          DoubleCheck.reentrantCheck(this.dispatcherProvider, localInstance);
          this.dispatcherProvider = localInstance;
        }
      }
    }
    // This one dispatcher provider is shared by CredentialLoading, CheckCredentialsExist and
    // UserAccountsLoader in every activity component.
    return (pa.sher.common.di.DispatcherProvider) localInstance;
  }

  /**
   * A single event bus, the one the SHomeConfigurer posts to.
   */
  private org.greenrobot.eventbus.EventBus getEventBus() {
    Object localInstance = this.eventBus;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.eventBus;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = EventBusFactory.provideEventBus();
          DoubleCheck.reentrantCheck(this.eventBus, localInstance);
          this.eventBus = localInstance;
        }
      }
    }
    return (org.greenrobot.eventbus.EventBus) localInstance;
  }

  private AnalyticsTracker getAnalyticsTracker() {
    // Not memoized itself. Each call wraps the single GoogleAnalyticsTracker through
    // BindingServiceFactory, so whether callers share an AnalyticsTracker is up to that factory.
    return BindingServiceFactory.provideAnalyticsTracker(getGoogleAnalyticsTracker());
  }

  private FacebookEvents getFacebookEvents() {
    Object localInstance = this.facebookEvents;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.facebookEvents;
        if (localInstance instanceof MemoizedSentinel) {
          // Built from the Application object rather than from provideContext(), and kept for the
          // component's life once created.
          localInstance = ApplicationServiceFactory.provideFacebookEvents(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
          DoubleCheck.reentrantCheck(this.facebookEvents, localInstance);
          this.facebookEvents = localInstance;
        }
      }
    }
    return (FacebookEvents) localInstance;
  }

  /**
   * The date template takes the Context, while the temperature template below takes the shared
   * SharedPrefs. Both are built anew for each getTemplateRenderer() call.
   */
  private pa.sher.common.util.weather.template.DateTemplate createDateTemplate() {
    return new pa.sher.common.util.weather.template.DateTemplate(provideContext());
  }

  /**
   * One GoogleAnalyticsTracker per component, reused by every getAnalyticsTracker() call.
   */
  private GoogleAnalyticsTracker getGoogleAnalyticsTracker() {
    Object localInstance = this.googleAnalyticsTracker;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.googleAnalyticsTracker;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new GoogleAnalyticsTracker(provideContext());
          DoubleCheck.reentrantCheck(this.googleAnalyticsTracker, localInstance);
          this.googleAnalyticsTracker = localInstance;
        }
      }
    }
    return (GoogleAnalyticsTracker) localInstance;
  }

  /**
   * Both this and the Huawei provider are constructed on every getLocation() call, before
   * LocationProviderFactory chooses between them.
   */
  private GooglePlayServicesLocationProvider createGooglePlayLocation() {
    return new GooglePlayServicesLocationProvider(provideContext());
  }

  private HiltWorkerFactory createWorkerFactory() {
    // Wraps the worker map in a HiltWorkerFactory. WorkManager asks it for a worker by class name,
    // and a name absent from the map yields no worker from this factory.
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
  }

  private BaseHoroscopeDao provideQuestionDao() {
    return QuestionDaoProvider.provide(provideSherpaDatabase());
  }

  private Provider<HttpRequest> getHttpRequestProvider() {
    Provider<HttpRequest> localInstance = this.httpRequestProvider;
    // The provider is created on first request and then reused. Each get() on it builds a fresh
    // HttpRequest (case 10), so every request obtained by UserAccountsLoader is a new object.
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(10);
      this.httpRequestProvider = localInstance;
    }
    return localInstance;
  }

  private HuaweiLocationProvider createHuaweiLocation() {
    return new HuaweiLocationProvider(provideContext());
  }

  private Provider<ConfirmDialogBuilder> getConfirmDialogBuilderProvider() {
    Provider<ConfirmDialogBuilder> localInstance = this.confirmDialogBuilderProvider;
    if (localInstance == null) {
      // Id 2 yields a new ConfirmDialogBuilder per get(). VolumeAction receives this provider
      // instead of an instance, so no builder exists until it asks for one.
      localInstance = new SwitchingProvider<>(2);
      this.confirmDialogBuilderProvider = localInstance;
    }
    return localInstance;
  }

  private AbstractTagDao provideTagDao() {
    return SpeechDaoProvider.provide(provideSherpaDatabase());
  }

  private AsistenteSherpa injectAsistenteSherpa(AsistenteSherpa instance) {
    // Sets the application's router and worker factory. The HiltWorkerFactory and its map are new
    // on each call, but the map values are the same two cached providers every time.
    AsistenteSherpaMembersInjector.injectSherpaHelper(instance, createSherpaActivityRouter());
    AsistenteSherpaMembersInjector.injectWorkerFactory(instance, createWorkerFactory());
    return instance;
  }

  private DeviceBootReceiver injectDeviceBootReceiver(DeviceBootReceiver instance) {
    // The receiver gets the component-wide Tracker2, the same instance any other getTracker2()
    // caller receives.
    DeviceBootReceiverMembersInjector.injectTracker(instance, getTracker2());
    return instance;
  }

  private SherpaNextFirebaseTestReceiver injectTestReceiver2(SherpaNextFirebaseTestReceiver instance) {
    // Each injection builds a new NotificationReceiver. The Firebase messaging service is wired
    // the same way in ServiceComponentImpl.
    TestReceiverMembersInjector.injectMessageHandler(instance, getNotificationReceiver());
    return instance;
  }

  private WgtSherpa injectWgtSherpa(WgtSherpa instance) {
    // The three widget sizes are wired identically through their own injector classes. Each
    // injection gets a fresh ActionNames, built on a new AppConfig, and a fresh
    // RemoteViewsFactory.
    SherpaWidgetMembersInjector.injectIntentActionManager(instance, getActionNames());
    SherpaWidgetMembersInjector.injectRemoteViewsFactory(instance, new RemoteViewsFactory());
    return instance;
  }

  private WgtSherpaMedium injectWgtSherpaMedium(WgtSherpaMedium instance) {
    MediumWidgetMembersInjector.injectIntentActionManager(instance, getActionNames());
    MediumWidgetMembersInjector.injectRemoteViewsFactory(instance, new RemoteViewsFactory());
    return instance;
  }

  private WgtSherpaSmall injectWgtSherpaSmall(WgtSherpaSmall instance) {
    SmallWidgetMembersInjector.injectIntentActionManager(instance, getActionNames());
    SmallWidgetMembersInjector.injectRemoteViewsFactory(instance, new RemoteViewsFactory());
    return instance;
  }

  private PhoneCallAction createPhoneCallAction() {
    // Reached only through SwitchingProvider case 3. Each get() builds a new action with its own
    // new ContactHelper.
    return new PhoneCallAction(provideContext(), getContactHelper());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> createWorkerMap(
      ) {
    // Keys are fully qualified worker class names written as strings. If RefreshTokenJob or
    // SendPositionsJob were renamed or moved without updating them, lookups for that worker would
    // miss. The expected size 2 equals the two entries added.
    MapBuilder workerMap = MapBuilder.newMapBuilder(2);
    workerMap.put("pa.sher.common.tasks.RefreshTokenJob", getRefreshTokenJobProvider());
    workerMap.put("pa.sher.common.jobs.SendPositionsJob", getSendPositionsProvider());
    return workerMap.build();
  }

  private Provider<TtsEngine> getTtsEngineProvider() {
    Provider<TtsEngine> localInstance = this.ttsEngineProvider;
    if (localInstance == null) {
      // Case 6 asks TtsEngineFactory on each get(), and this component does not cache its result.
      localInstance = new SwitchingProvider<>(6);
      this.ttsEngineProvider = localInstance;
    }
    return localInstance;
  }

  private SherpaRequestHelper createSherpaRequestHelper() {
    // Also returned by getSpeechRecognitionService(), so each speech service request gets a new
    // SherpaRequestHelper. Every one shares the memoized SharedPrefs and uses the handler from
    // MainHandlerFactory.
    return new SherpaRequestHelper(provideContext(), MainHandlerFactory.provideMainHandler(), getSharedPrefs());
  }

  private CalendarEventAction createCalendarEventAction() {
    // Reached only through case 4. This action and AgendaAction each get their own new
    // CalendarUtil.
    return new CalendarEventAction(provideContext(), getCalendarUtil());
  }

  private NeospeechEngine createNeospeechEngine() {
    return new NeospeechEngine(provideContext());
  }

  private Provider<NeospeechEngine> getNeospeechEngineProvider() {
    Provider<NeospeechEngine> localInstance = this.neospeechEngineProvider;
    if (localInstance == null) {
      // Cases 7, 8 and 9 construct their engines directly from provideContext(), so VoiceManager
      // receives a new engine on each get() for those three.
      localInstance = new SwitchingProvider<>(7);
      this.neospeechEngineProvider = localInstance;
    }
    return localInstance;
  }

  private NotificationManager provideNotificationManager() {
    return NotificationManagerFactory.provideNotificationManager(provideContext());
  }

  private SurveyStoreBase provideSurveyStore() {
    return HoursDaoProvider.provide(provideSherpaDatabase());
  }

  /**
   * Each call returns a new factory. The job itself is built only when create() is called with
   * the worker's Context and parameters.
   */
  private RefreshTokenJobFactory createRefreshTokenJobFactory() {
    return new RefreshTokenJobFactory() {
      @Override
      public RefreshTokenJob create(Context appContext, WorkerParameters workerParams) {
        return new RefreshTokenJob(appContext, workerParams);
        }
    };
  }

  private Provider<RefreshTokenJobFactory> getRefreshTokenJobProvider() {
    // Ids 0 and 1 are the two worker-factory providers placed in the worker map. Caching them
    // keeps those map values identical across createWorkerMap() calls.
    Provider<RefreshTokenJobFactory> localInstance = this.refreshTokenJobProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(0);
      this.refreshTokenJobProvider = localInstance;
    }
    return localInstance;
  }

  private SendPositionsJob createSendPositionsJob(Context appContext, WorkerParameters params) {
    // Each job gets its own new AppConfig, in addition to the Context and WorkerParameters handed
    // to the factory.
    return new SendPositionsJob(appContext, params, new AppConfig());
  }

  private SendPositionsJobFactory createSendPositionsFactory() {
    // Unlike the refresh factory, this one calls createSendPositionsJob on the enclosing
    // component, which adds the AppConfig.
    return new SendPositionsJobFactory() {
      @Override
      public SendPositionsJob create(Context appContext, WorkerParameters params) {
        return AsistenteSherpaComponentImpl.this.createSendPositionsJob(appContext, params);
        }
    };
  }

  private Provider<SendPositionsJobFactory> getSendPositionsProvider() {
    Provider<SendPositionsJobFactory> localInstance = this.sendPositionsJobProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(1);
      this.sendPositionsJobProvider = localInstance;
    }
    return localInstance;
  }

  private ContextAction createContextAction() {
    return new ContextAction(provideContext());
  }

  private AlarmScheduler createAlarmScheduler() {
    // A new scheduler for each getActionFactory() call, with its own alarm DAO and AlarmManager
    // lookups.
    return new AlarmScheduler(provideContext(), getAlarmEventDao(), provideAlarmManager());
  }

  private ServerTts createSherpaTts() {
    return new ServerTts(provideContext());
  }

  private Provider<ServerTts> getSherpaTtsProvider() {
    Provider<ServerTts> localInstance = this.sherpaTtsProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(8);
      this.sherpaTtsProvider = localInstance;
    }
    return localInstance;
  }

  private AccountManager provideAccountManager() {
    return AccountManagerFactory.provideAccountManager(provideContext());
  }

  private AlarmManager provideAlarmManager() {
    return AlarmManagerFactory.provideAlarmManager(provideContext());
  }

  private SherpaDatabase provideSherpaDatabase() {
    // Called by every DAO provider method. Each DAO request passes the Context and the single
    // SharedPrefs into DatabaseProvider again.
    return DatabaseProvider.provide(provideContext(), getSharedPrefs());
  }

  private AndroidSystemTts createAndroidSystemTts() {
    return new AndroidSystemTts(provideContext());
  }

  private AbstractSettingDao provideSettingDao() {
    return ScheduleDaoProvider.provide(provideSherpaDatabase());
  }

  private Provider<AndroidSystemTts> getAndroidSystemTtsProvider() {
    Provider<AndroidSystemTts> localInstance = this.androidSystemTtsProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(9);
      this.androidSystemTtsProvider = localInstance;
    }
    return localInstance;
  }

  private TtsPlayer getTtsPlayer() {
    Object localInstance = this.ttsPlayer;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.ttsPlayer;
        if (localInstance instanceof MemoizedSentinel) {
          // Memoized, so every SherpaAlarmService injection shares the first engine that
          // VoiceEngineFactory returned.
          localInstance = VoiceEngineFactory.provideVoiceEngine(provideContext());
          DoubleCheck.reentrantCheck(this.ttsPlayer, localInstance);
          this.ttsPlayer = localInstance;
        }
      }
    }
    return (TtsPlayer) localInstance;
  }

  private AssetManager provideAssetManager() {
    return AssetManagerFactory.provideAssets(provideContext());
  }

  private SherpaActivityRouter createSherpaActivityRouter() {
    return new SherpaActivityRouter(getActionNames());
  }

  private AudioManager provideAudioManager() {
    return AudioManagerFactory.provideAudioManager(provideContext());
  }

  private SimpleExoPlayer provideExoPlayer() {
    // Used only by createMusicPlayer, once per MusicPlayerService injection.
    return PlayerFactory.provideExoPlayerCore(provideContext());
  }

  private FeedDao provideFeedDao() {
    return FeedDaoProvider.provide(provideSherpaDatabase());
  }

  private pa.sher.common.util.weather.template.TemperatureTemplate createTemperatureTemplate() {
    return new pa.sher.common.util.weather.template.TemperatureTemplate(getSharedPrefs());
  }

  private BluetoothAdapter provideBluetoothAdapter() {
    // Derives the adapter from a BluetoothManager looked up in the same call. Only SHomeConfigurer
    // uses it, and only when that configurer is first built.
    return BluetoothAdapterFactory.provideBluetoothAdapter(provideBluetoothManager());
  }

  private Tracker getTracker() {
    Object localInstance = this.tracker;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.tracker;
        if (localInstance instanceof MemoizedSentinel) {
          // The analytics Tracker from TrackerFactory is kept once built, so every intro and login
          // activity injection receives the same one.
          localInstance = TrackerFactory.provideTracker(provideContext());
          DoubleCheck.reentrantCheck(this.tracker, localInstance);
          this.tracker = localInstance;
        }
      }
    }
    return (Tracker) localInstance;
  }

  private BluetoothManager provideBluetoothManager() {
    return BluetoothManagerFactory.provideBluetoothManager(provideContext());
  }

  @Override
  public Provider<PhoneCallAction> getPhoneCallActionProvider() {
    Provider<PhoneCallAction> localInstance = this.phoneCallActionProvider;
    if (localInstance == null) {
      // Id 3 creates a PhoneCallAction per get(). The provider object itself is cached, like the
      // other SwitchingProvider getters.
      localInstance = new SwitchingProvider<>(3);
      this.phoneCallActionProvider = localInstance;
    }
    return localInstance;
  }

  /**
   * Getters without a sentinel, from here to the end of the class, return a newly built object on
   * every call. A caller that needs one instance must keep the result itself.
   */
  @Override
  public MusicPlayerClient getMusicPlayerClient() {
    return new MusicPlayerClient(provideContext());
  }

  @Override
  public ShareHelper2 getShareHelper2() {
    return new ShareHelper2(provideContext(), provideWidgetDao());
  }

  @Override
  public AgendaAction getAgendaAction() {
    return new AgendaAction(provideContext(), getCalendarUtil());
  }

  @Override
  public VolumeAction getVolumeAction() {
    // The audio and notification managers are looked up on each call. The confirm dialog builder
    // comes as a provider, so a builder is made only when VolumeAction requests one.
    return new VolumeAction(provideContext(), provideAudioManager(), provideNotificationManager(), getConfirmDialogBuilderProvider());
  }

  @Override
  public pa.sher.common.util.ContactHelper getContactHelper() {
    return new pa.sher.common.util.ContactHelper(provideContext());
  }

  @Override
  public pa.sher.common.util.CalendarUtil getCalendarUtil() {
    // Each CalendarUtil gets its entity factory from a fresh pass through provideSherpaDatabase().
    return new pa.sher.common.util.CalendarUtil(provideContext(), provideBaseEntityFactory());
  }

  @Override
  public void inject(WgtSherpaSmall widget) {
    injectWgtSherpaSmall(widget);
  }

  @Override
  public NotificationReceiver getNotificationReceiver() {
    return new NotificationReceiver(provideContext(), getActionNames());
  }

  @Override
  public OpenAppAction getOpenAppAction() {
    return new OpenAppAction(provideContext());
  }

  @Override
  public EntityDaoBase getAlarmEventDao() {
    // Shared by AlarmScheduler and by SherpaAlarmService injection. Each call goes back through
    // provideSherpaDatabase().
    return AlarmEventDaoProvider.provide(provideSherpaDatabase());
  }

  @Override
  public void inject(WgtSherpaMedium widget) {
    injectWgtSherpaMedium(widget);
  }

  @Override
  public NeospeechTtsClient getNeospeechTtsClient() {
    Object localInstance = this.neospeechTtsClient;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.neospeechTtsClient;
        if (localInstance instanceof MemoizedSentinel) {
          // The widget DAO is fetched once, at first creation, and stays inside the memoized
          // client.
          localInstance = new NeospeechTtsClient(provideContext(), provideWidgetDao());
          DoubleCheck.reentrantCheck(this.neospeechTtsClient, localInstance);
          this.neospeechTtsClient = localInstance;
        }
      }
    }
    return (NeospeechTtsClient) localInstance;
  }

  @Override
  public StartupRouter getStartupRouter() {
    Object localInstance = this.startupRouter;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.startupRouter;
        if (localInstance instanceof MemoizedSentinel) {
          // The survey store and AppConfig are captured at first creation, and later calls reuse
          // this router.
          localInstance = new StartupRouter(provideContext(), provideSurveyStore(), new AppConfig());
          DoubleCheck.reentrantCheck(this.startupRouter, localInstance);
          this.startupRouter = localInstance;
        }
      }
    }
    return (StartupRouter) localInstance;
  }

  @Override
  public ExpansionCopier getExpansionCopier() {
    return new ExpansionCopier(provideContext());
  }

  @Override
  public VoiceManager getVoiceManager() {
    // Passes four providers (ids 6 to 9) instead of engines, so no engine is created until the
    // manager calls get(). The manager itself is new on every call, including each settings-menu
    // activity injection.
    return new VoiceManager(getSharedPrefs(), new AppConfig(), getTtsEngineProvider(), getNeospeechEngineProvider(), getSherpaTtsProvider(), getAndroidSystemTtsProvider());
  }

  @Override
  public SpeechRecognitionService getSpeechRecognitionService() {
    return createSherpaRequestHelper();
  }

  @Override
  public LoadingDialog getLoadingDialog() {
    return new LoadingDialog(provideContext());
  }

  @Override
  public void inject(DeviceBootReceiver deviceBootReceiver) {
    injectDeviceBootReceiver(deviceBootReceiver);
  }

  @Override
  public TemplateRenderer getTemplateRenderer() {
    // Templates are passed positionally in a fixed order: truncate, plain, strip-tags,
    // encoded-lowercase, lowercase, date, temperature. Any change to TemplateRenderer's
    // constructor must keep that order here. A new set of templates is built on every call.
    return new TemplateRenderer(provideContext(), provideAssetManager(), new pa.sher.common.util.weather.template.TruncateTemplate(), new pa.sher.common.util.weather.template.PlainTemplate(), new pa.sher.common.util.weather.template.StripTagsTemplate(), new pa.sher.common.util.weather.template.EncodedLowercaseTemplate(), new pa.sher.common.util.weather.template.LowercaseTemplate(), createDateTemplate(), createTemperatureTemplate());
  }

  /**
   * Public but not an override. The Tracker2 is built once and keeps the InfoLogSender created at
   * that moment, whereas getInfoLogSender() returns a new one on each call.
   */
  public Tracker2 getTracker2() {
    Object localInstance = this.tracker2;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.tracker2;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new Tracker2(provideContext(), new AppConfig(), provideTagDao(), getInfoLogSender());
          DoubleCheck.reentrantCheck(this.tracker2, localInstance);
          this.tracker2 = localInstance;
        }
      }
    }
    return (Tracker2) localInstance;
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, so every retained scope gets its own
    // ActivityRetainedComponentImpl with its own lifecycle.
    return new ActivityRetainedComponentBuilder();
  }

  @Override
  public BuildConfigManager getBuildConfigManager() {
    // AppConfig serves as the BuildConfigManager. It is instantiated afresh here and in many other
    // bindings, so none of them share an AppConfig instance.
    return new AppConfig();
  }

  @Override
  public AccountSession getAccountSession() {
    // AccountSessionFactory decides what session to return. This component supplies a new
    // CryptoUtil and an AccountManager lookup on each call, while the SharedPrefs is shared.
    return AccountSessionFactory.create(provideContext(), getSharedPrefs(), provideAccountManager(), new CryptoUtil());
  }

  @Override
  public LocationProvider getLocation() {
    return LocationProviderFactory.provideLocationProvider(provideContext(), createGooglePlayLocation(), createHuaweiLocation());
  }

  @Override
  public void onSherpaAppReady(AsistenteSherpa asistenteSherpaParam) {
    // Injects the given application object through injectAsistenteSherpa. Calling it again
    // replaces both the router and the worker factory with new objects.
    injectAsistenteSherpa(asistenteSherpaParam);
  }

  @Override
  public AuthNetworkHelper getAuthNetwork() {
    Object localInstance = this.authNetworkHelper;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.authNetworkHelper;
        if (localInstance instanceof MemoizedSentinel) {
          // Created once with the Context and its own AppConfig, then reused for the component's
          // life.
          localInstance = new AuthNetworkHelper(provideContext(), new AppConfig());
          DoubleCheck.reentrantCheck(this.authNetworkHelper, localInstance);
          this.authNetworkHelper = localInstance;
        }
      }
    }
    return (AuthNetworkHelper) localInstance;
  }

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder per service. The service must be supplied through service(...) before build().
    return new ServiceComponentBuilder();
  }

  @Override
  public void injectTestReceiver(SherpaNextFirebaseTestReceiver sherpaNextFirebaseTestReceiver) {
    injectTestReceiver2(sherpaNextFirebaseTestReceiver);
  }

  @Override
  public UuidGenerator getUuidGenerator() {
    return new UuidGenerator();
  }

  @Override
  public FcmTokenManager getGcm() {
    return new FcmTokenManager(getSharedPrefs(), provideContext());
  }

  @Override
  public InfoLogSender getInfoLogSender() {
    return new InfoLogSender(provideTagDao());
  }

  @Override
  public ActionNames getActionNames() {
    // ActionNames is rebuilt from a new AppConfig on every call. Widgets, routers, activities,
    // fragments and HotwordService therefore each hold their own.
    return new ActionNames(new AppConfig());
  }

  @Override
  public HttpRequest.Builder getHttpRequestBuilder() {
    return new HttpRequest.Builder(new AppConfig());
  }

  @Override
  public pa.sher.common.util.SharedPrefs getSharedPrefs() {
    Object localInstance = this.sharedPrefs;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.sharedPrefs;
        if (localInstance instanceof MemoizedSentinel) {
          // SharedPrefs needs only the Context, so building it re-enters no memoized getter. Many
          // bindings, including the database, read through this single instance.
          localInstance = new pa.sher.common.util.SharedPrefs(provideContext());
          DoubleCheck.reentrantCheck(this.sharedPrefs, localInstance);
          this.sharedPrefs = localInstance;
        }
      }
    }
    return (pa.sher.common.util.SharedPrefs) localInstance;
  }

  @Override
  public Provider<CalendarEventAction> getCalendarEventActionProvider() {
    Provider<CalendarEventAction> localInstance = this.calendarEventActionProvider;
    if (localInstance == null) {
      // Id 4 creates a CalendarEventAction per get(), each with its own CalendarUtil.
      localInstance = new SwitchingProvider<>(4);
      this.calendarEventActionProvider = localInstance;
    }
    return localInstance;
  }

  /**
   * One configurer for the app: the scan, the home token and the connection it holds are shared by the setup screens.
   */
  @Override
  public synchronized SHomeConfigurer getShomeConfigurer() {
    // Guarded by the component's own monitor rather than a sentinel. The field is a plain one, and
    // in this class it is only read and written inside this synchronized method.
    if (shomeConfigurer == null) {
      // Built once, with the memoized event bus and the setting DAO fetched at that moment.
      shomeConfigurer = new SHomeConfigurer(provideContext(), provideBluetoothAdapter(), getEventBus(), provideSettingDao(), MainHandlerFactory.provideMainHandler());
    }
    return shomeConfigurer;
  }

  /**
   * Null until getShomeConfigurer() first runs; read or write it only under that method's lock.
   */
  private SHomeConfigurer shomeConfigurer;

  @Override
  public ActionFactory getActionFactory() {
    // Every call builds a new action factory with its own AlarmScheduler and TemplateRenderer. The
    // cache-maintenance object comes from CacheMaintenanceFactory, which also supplies
    // SherpaAlarmService's alarm controller.
    return new ActionFactory(provideContext(), createAlarmScheduler(), CacheMaintenanceFactory.provideCacheMaintenance(), getTemplateRenderer(), provideCameraManager(), getSharedPrefs());
  }

  @Override
  public TaskDao getTaskDao() {
    // The tag DAO stands in as the TaskDao. The same DAO type also backs getInfoLogSender() and
    // getTracker2().
    return provideTagDao();
  }

  @Override
  public void inject(WgtSherpa widget) {
    injectWgtSherpa(widget);
  }

  @Override
  public BirthdayProvider getBirthdayProvider() {
    return new BirthdayProvider(provideContext(), provideFeedDao());
  }

  @Override
  public PhoneAction getPhoneAction() {
    // PhoneAction takes no Context directly; it gets a new ContactHelper and a new ClockUtils.
    return new PhoneAction(getContactHelper(), new ClockUtils());
  }

  @Override
  public Provider<ContextAction> getContextActionProvider() {
    Provider<ContextAction> localInstance = this.contextActionProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(5);
      this.contextActionProvider = localInstance;
    }
    return localInstance;
  }

  @Override
  public AppUtil getAppUtil() {
    return new AppUtil(provideAccountManager());
  }

  @Override
  public ConfirmDialogBuilder getConfirmDialogBuilder() {
    return new ConfirmDialogBuilder();
  }

  @Override
  public pa.sher.common.util.BitmapUtil getBitmapUtil() {
    return new pa.sher.common.util.BitmapUtil(provideContext());
  }

  @Override
  public CopyFromExpansionFileTask getCopyFromExpansionFileTask() {
    return new CopyFromExpansionFileTask(provideContext(), new AppConfig(), provideNotificationManager());
  }

  @Override
  public XiaomiPermissionHelper getXiaomiPermissionHelper() {
    return new XiaomiPermissionHelper(getSharedPrefs());
  }

  /**
   * Each build() creates an independent retained component with its own lifecycle field.
   */
  private final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    public BaseSherpaFragmentHost build() {
      return new ActivityRetainedComponentImpl();
    }
  }

  /**
   * Being an inner class of the app component, it and its nested classes call the outer getters
   * directly and share the app singletons.
   */
  private final class ActivityRetainedComponentImpl extends BaseSherpaFragmentHost {
    /**
     * Holds the ActivityRetainedLifecycle once created, using the same sentinel locking as the
     * outer getters.
     */
    private volatile Object entryPoint = new MemoizedSentinel();

    private Object getEntryPoint() {
      Object localInstance = entryPoint;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = entryPoint;
          if (localInstance instanceof MemoizedSentinel) {
            // Returned as the lifecycle by getActivityRetainedLifecycle(), so every caller on this
            // retained component sees the same instance.
            localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(entryPoint, localInstance);
            entryPoint = localInstance;
          }
        }
      }
      return localInstance;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) getEntryPoint();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder();
    }

    private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activityParam) {
        // Null throws NullPointerException here, so the builder never holds a null activity.
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public BaseActivityDelegate build() {
        // Throws IllegalStateException if activity(...) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);

        return new ActivityComponentImpl(activity);
      }
    }

    private final class ActivityComponentImpl extends BaseActivityDelegate {
      /**
       * The Activity given to the builder. CredentialLoading and CheckCredentialsExist receive it,
       * while UserAccountsLoader gets the application Context instead.
       */
      private final Activity activity;

      private ActivityComponentImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every collection passed is empty, and the view model component returns an empty map.
        // This factory therefore carries no view model bindings, and fragment components reuse
        // this same method.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), Collections.emptySet(), new ViewModelComponentBuilder(), Collections.emptySet(), Collections.emptySet());
      }

      @Override
      public void injectBaseActSettingsMenuConfigure(BaseActSettingsMenuConfigure baseActSettingsMenuConfigure) {
        injectBaseActSettingsMenuConfigure2(baseActSettingsMenuConfigure);
      }

      @Override
      public void injectOAuthActionsActivity(OAuthActionsActivity oAuthActionsActivity) {
        injectOAuthActionsActivity2(oAuthActionsActivity);
      }

      @Override
      public void injectBaseIntroActivity(BaseIntroActivity baseIntroActivity) {
        injectBaseIntroActivity2(baseIntroActivity);
      }

      @Override
      public void injectBaseSHomeManagementActivity(BaseSHomeManagementActivity baseSHomeManagementActivity) {
      }

      @Override
      public void injectBaseLoginActivity(BaseLoginActivity baseLoginActivity) {
        injectBaseLoginActivity2(baseLoginActivity);
      }

      @Override
      public void injectActivity(AuthPreferencesActivity authPreferencesActivity) {
        injectAuthPreferencesActivity(authPreferencesActivity);
      }

      @Override
      public void inject(CarModeLoginActivity carModeLoginActivity) {
        injectCarModeLoginActivity(carModeLoginActivity);
      }

      @Override
      public void injectBaseAuthPreferencesActivity(BaseAuthPreferencesActivity baseAuthPreferencesActivity) {
        injectBaseAuthPreferencesActivity2(baseAuthPreferencesActivity);
      }

      @Override
      public void injectSherpaFragmentActivity(SherpaFragmentActivity sherpaFragmentActivity) {
        injectSherpaFragmentActivity2(sherpaFragmentActivity);
      }

      @Override
      public void injectBaseSherpaHomeInstallActivity(BaseSherpaHomeInstallActivity baseSherpaHomeInstallActivity) {
        injectBaseSherpaHomeInstallActivity2(baseSherpaHomeInstallActivity);
      }

      @Override
      public void inject(IntroActivity introActivity) {
        injectIntroActivity(introActivity);
      }

      @Override
      public void injectInto(ActSherpa actSherpa) {
        injectActSherpa(actSherpa);
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder();
      }

      private CarModeLoginActivity injectCarModeLoginActivity(CarModeLoginActivity instance) {
        // Car-mode login receives only an ActionNames.
        CarModeLoginActivityMembersInjector.injectIntentActionManager(instance, getActionNames());
        return instance;
      }

      private IntroActivity injectIntroActivity(IntroActivity instance) {
        // The SherpaFragmentActivity members are set first, then the intro-specific ones.
        // IntroActivity receives exactly the same set as injectBaseIntroActivity2.
        SherpaFragmentActivityMembersInjector.injectCredentialLoading(instance, createCredentialLoading());
        SherpaFragmentActivityMembersInjector.injectCheckCredentialsExist(instance, createCheckCredentialsExist());
        BaseIntroActivityMembersInjector.injectMTracker(instance, getTracker());
        BaseIntroActivityMembersInjector.injectBuildConfigManager(instance, new AppConfig());
        return instance;
      }

      private BaseIntroActivity injectBaseIntroActivity2(BaseIntroActivity instance) {
        SherpaFragmentActivityMembersInjector.injectCredentialLoading(instance, createCredentialLoading());
        SherpaFragmentActivityMembersInjector.injectCheckCredentialsExist(instance, createCheckCredentialsExist());
        BaseIntroActivityMembersInjector.injectMTracker(instance, getTracker());
        BaseIntroActivityMembersInjector.injectBuildConfigManager(instance, new AppConfig());
        return instance;
      }

      private BaseLoginActivity injectBaseLoginActivity2(BaseLoginActivity instance) {
        // Login activities get the same memoized analytics Tracker as intro activities.
        BaseLoginActivityMembersInjector.injectMTracker(instance, getTracker());
        return instance;
      }

      private BaseAuthPreferencesActivity injectBaseAuthPreferencesActivity2(
          BaseAuthPreferencesActivity instance) {
        // AuthPreferencesActivity below receives exactly these four members in the same order.
        SherpaFragmentActivityMembersInjector.injectCredentialLoading(instance, createCredentialLoading());
        SherpaFragmentActivityMembersInjector.injectCheckCredentialsExist(instance, createCheckCredentialsExist());
        BaseAuthPreferencesActivityMembersInjector.injectUserAccountsLoader(instance, createUserAccountsLoader());
        BaseAuthPreferencesActivityMembersInjector.injectConfiguredAccountDao(instance, provideConfiguredAccountDao());
        return instance;
      }

      private AuthPreferencesActivity injectAuthPreferencesActivity(
          AuthPreferencesActivity instance) {
        SherpaFragmentActivityMembersInjector.injectCredentialLoading(instance, createCredentialLoading());
        SherpaFragmentActivityMembersInjector.injectCheckCredentialsExist(instance, createCheckCredentialsExist());
        BaseAuthPreferencesActivityMembersInjector.injectUserAccountsLoader(instance, createUserAccountsLoader());
        BaseAuthPreferencesActivityMembersInjector.injectConfiguredAccountDao(instance, provideConfiguredAccountDao());
        return instance;
      }

      private OAuthActionsActivity injectOAuthActionsActivity2(OAuthActionsActivity instance) {
        // The configured-account DAO is fetched anew for each injection.
        OAuthActionsActivityMembersInjector.injectConfiguredAccountDao(instance, provideConfiguredAccountDao());
        return instance;
      }

      private BaseActSettingsMenuConfigure injectBaseActSettingsMenuConfigure2(
          BaseActSettingsMenuConfigure instance) {
        // Each settings-menu injection builds a new VoiceManager, which holds the four engine
        // providers rather than engines.
        BaseActSettingsMenuConfigureMembersInjector.injectIntentActionManager(instance, getActionNames());
        BaseActSettingsMenuConfigureMembersInjector.injectBuildConfigManager(instance, new AppConfig());
        BaseActSettingsMenuConfigureMembersInjector.injectTtsManager(instance, getVoiceManager());
        BaseActSettingsMenuConfigureMembersInjector.injectHoroscopeDao(instance, provideQuestionDao());
        return instance;
      }

      private BaseSherpaHomeInstallActivity injectBaseSherpaHomeInstallActivity2(
          BaseSherpaHomeInstallActivity instance) {
        // The setting DAO is injected here. The same DAO type also reaches DeviceListFragment,
        // BluetoothDeviceListFragment and SHomeConfigurer.
        BaseSherpaHomeInstallActivityMembersInjector.injectSHomeDeviceDao(instance, provideSettingDao());
        return instance;
      }

      private SherpaFragmentActivity injectSherpaFragmentActivity2(
          SherpaFragmentActivity instance) {
        SherpaFragmentActivityMembersInjector.injectCredentialLoading(instance, createCredentialLoading());
        SherpaFragmentActivityMembersInjector.injectCheckCredentialsExist(instance, createCheckCredentialsExist());
        return instance;
      }

      private ActSherpa injectActSherpa(ActSherpa instance) {
        SherpaFragmentActivityMembersInjector.injectCredentialLoading(instance, createCredentialLoading());
        SherpaFragmentActivityMembersInjector.injectCheckCredentialsExist(instance, createCheckCredentialsExist());
        // ActSherpa gets a new AnalyticsTracker wrapper over the shared GoogleAnalyticsTracker,
        // plus the memoized FacebookEvents.
        ActSherpaMembersInjector.injectTracker(instance, getAnalyticsTracker());
        ActSherpaMembersInjector.injectFacebookUtils(instance, getFacebookEvents());
        ActSherpaMembersInjector.injectIntentActionManager(instance, getActionNames());
        return instance;
      }

      private CredentialLoading createCredentialLoading() {
        // New per injection, but both credential helpers share the component-wide dispatcher
        // provider.
        return new CredentialLoading(activity, new AppConfig(), getDispatcherProvider());
      }

      private CheckCredentialsExist createCheckCredentialsExist() {
        return new CheckCredentialsExist(activity, getDispatcherProvider());
      }

      private UserAccountsLoader createUserAccountsLoader() {
        // Receives the HttpRequest provider, so each get() it makes yields a new HttpRequest from
        // case 10.
        return new UserAccountsLoader(provideContext(), getHttpRequestProvider(), provideConfiguredAccountDao(), getDispatcherProvider());
      }

      private final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private SavedStateHandle owner;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle ownerParam) {
          // Delegates to owner(...), so the null check lives in one place.
          owner(ownerParam);
          return this;
        }

        public ViewModelComponentBuilder owner(SavedStateHandle ownerParam) {
          this.owner = Preconditions.checkNotNull(ownerParam);
          return this;
        }

        @Override
        public BaseSherpaHelper build() {
          // Throws IllegalStateException when no SavedStateHandle was set.
          Preconditions.checkBuilderRequirement(owner, SavedStateHandle.class);

          return new ViewModelComponentImpl(owner);
        }
      }

      private final class ViewModelComponentImpl extends BaseSherpaHelper {
        /**
         * The handle is checked by the builder but not stored.
         */
        private ViewModelComponentImpl(SavedStateHandle ownerParam) {

        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
          // Empty, so no view model is created through this component.
          return Collections.<String, Provider<ViewModel>>emptyMap();
        }
      }

      private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam) {
          // Null throws NullPointerException at once.
          this.fragment = Preconditions.checkNotNull(fragmentParam);
          return this;
        }

        @Override
        public BaseFragmentInjector build() {
          // Throws IllegalStateException if fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);

          return new FragmentComponentImpl(fragment);
        }
      }

      private final class FragmentComponentImpl extends BaseFragmentInjector {
        /**
         * Keeps no reference to the fragment. Each injection method works only on the instance
         * passed to it.
         */
        private FragmentComponentImpl(Fragment fragmentParam) {

        }

        private BluetoothDeviceListFragment injectBluetoothDeviceListFragment(
            BluetoothDeviceListFragment instance) {
          BluetoothListFragmentInjector.injectSHomeDeviceDao(instance, provideSettingDao());
          return instance;
        }

        private DeviceListFragment injectDeviceListFragment(DeviceListFragment instance) {
          ProviderMembersInjector.injectSettings(instance, provideSettingDao());
          return instance;
        }

        private TodayStackFragment injectTodayFragmentMembers(TodayStackFragment instance) {
          TodayStackFragment_MembersInjector.injectIntentActionManager(instance, getActionNames());
          return instance;
        }

        private WidgetStackFragment injectWidgetFragmentMembers(WidgetStackFragment instance) {
          WidgetStackFragment_MembersInjector.injectIntentActionManager(instance, getActionNames());
          return instance;
        }

        @Override
        public void injectTodayStackFragment(TodayStackFragment todayStackFragment) {
          injectTodayFragmentMembers(todayStackFragment);
        }

        @Override
        public void injectSlidingTabFragment(SlidingTabFragment slidingTabFragment) {
        }

        @Override
        public void injectWidgetStackFragment(WidgetStackFragment widgetStackFragment) {
          injectWidgetFragmentMembers(widgetStackFragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates to the enclosing activity component, so a fragment and its activity get the
          // same factory setup.
          return ActivityComponentImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(DeviceListFragment deviceListFragment) {
          injectDeviceListFragment(deviceListFragment);
        }

        @Override
        public void onListAttached(BluetoothDeviceListFragment bluetoothDeviceListFragment) {
          // Only injects the setting DAO into the Bluetooth list fragment.
          injectBluetoothDeviceListFragment(bluetoothDeviceListFragment);
        }
      }
    }
  }

  private final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private Service service;

    @Override
    public BaseServiceInjector build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);

      return new ServiceComponentImpl(service);
    }

    @Override
    public ServiceComponentBuilder service(Service serviceParam) {
      // Null throws NullPointerException before build() runs.
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }
  }

  private final class ServiceComponentImpl extends BaseServiceInjector {
    /**
     * Ignores the service passed in; the injections draw only on the outer component's getters.
     */
    private ServiceComponentImpl(Service serviceParam) {

    }

    private MusicPlayerService injectMusicPlayerService(MusicPlayerService instance) {
      MusicPlayerServiceMembersInjector.injectNotificationManager(instance, provideNotificationManager());
      // Each service injection gets a new MusicPlayer with its own CustomActionFactory and an
      // ExoPlayer from PlayerFactory.
      MusicPlayerServiceMembersInjector.injectMusicPlayer(instance, createMusicPlayer());
      return instance;
    }

    private HotwordService injectHotwordService(HotwordService instance) {
      HotwordServiceMembersInjector.injectActionNames(instance, getActionNames());
      return instance;
    }

    private SherpaAlarmService injectSherpaAlarmService(SherpaAlarmService instance) {
      AlarmServiceMembersInjector.injectNotificationManager(instance, provideNotificationManager());
      AlarmServiceMembersInjector.injectAlarmStore(instance, getAlarmEventDao());
      // The alarm controller slot is filled from CacheMaintenanceFactory, the same source that
      // ActionFactory uses.
      AlarmServiceMembersInjector.injectAlarmController(instance, CacheMaintenanceFactory.provideCacheMaintenance());
      // Gets the memoized TtsPlayer, so every alarm service instance plays through the same
      // object.
      AlarmServiceMembersInjector.injectVoicePlayer(instance, getTtsPlayer());
      return instance;
    }

    private SherpaNextFirebaseMessagingService injectSherpaNextFirebaseMessagingService(
        SherpaNextFirebaseMessagingService instance) {
      MessagingServiceMembersInjector.injectMessageHandler(instance, getNotificationReceiver());
      return instance;
    }

    @Override
    public void injectMembers(MusicPlayerService musicPlayerService) {
      injectMusicPlayerService(musicPlayerService);
    }

    @Override
    public void inject(HotwordService hotwordService) {
      injectHotwordService(hotwordService);
    }

    @Override
    public void inject(SherpaAlarmService sherpaAlarmService) {
      injectSherpaAlarmService(sherpaAlarmService);
    }

    @Override
    public void injectMessagingService(SherpaNextFirebaseMessagingService sherpaNextFirebaseMessagingService) {
      injectSherpaNextFirebaseMessagingService(sherpaNextFirebaseMessagingService);
    }

    private CustomActionFactory createCustomActionFactory() {
      return new CustomActionFactory(MainHandlerFactory.provideMainHandler());
    }

    private MusicPlayer createMusicPlayer() {
      return new MusicPlayer(provideContext(), provideExoPlayer(), createCustomActionFactory());
    }
  }

  // Creates the binding behind each lazily built provider, selected by its id.
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Chooses the binding in get() and stays fixed for the provider's life.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case number must match the id passed by exactly one getter: 0 refresh job factory, 1
      // send positions factory, 2 ConfirmDialogBuilder, 3 PhoneCallAction, 4 CalendarEventAction,
      // 5 ContextAction, 6 TtsEngine, 7 NeospeechEngine, 8 ServerTts, 9 AndroidSystemTts, 10
      // HttpRequest. The unchecked cast holds only while that pairing is kept.
      switch (id) {
        // Cases 0 and 1 return factories, not workers. HiltWorkerFactory calls their create() when
        // WorkManager asks for that worker class.
        case 0: {
          return (T) createRefreshTokenJobFactory();}

        case 1: {
          return (T) createSendPositionsFactory();}

        case 2: {
          return (T) new ConfirmDialogBuilder();}

        case 3: {
          return (T) createPhoneCallAction();}

        case 4: {
          return (T) createCalendarEventAction();}

        case 5: {
          return (T) createContextAction();}

        case 6: {
          // Case 6 is the only binding not constructed in this class; whatever TtsEngineFactory
          // returns is passed through.
          return (T) TtsEngineFactory.provideTtsEngine();}

        case 7: {
          return (T) createNeospeechEngine();}

        case 8: {
          return (T) createSherpaTts();}

        case 9: {
          return (T) createAndroidSystemTts();}

        case 10: {
          return (T) new HttpRequest();}

        default: {
          // An id outside 0 to 10 reaches here. For example, new SwitchingProvider<>(11).get()
          // throws AssertionError(11).
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fluent builder returned by builder(): set the module first, then call build().
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder applicationModule(ApplicationContextModule applicationModuleParam) {
      // Null throws NullPointerException at once rather than at build time.
      this.applicationModule = Preconditions.checkNotNull(applicationModuleParam);
      return this;
    }

    public BaseReceiverProvider build() {
      // Throws IllegalStateException when applicationModule(...) was never called, so a component
      // never exists without its module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // Each build() yields a fresh component with its own singletons. Two components built from
      // the same module would not share SharedPrefs, trackers or the event bus.
      return new AsistenteSherpaComponentImpl(applicationModule);
    }
  }
}
