/*
 * Routes an incoming push bundle by its numeric category and event ids, stores it, and shows it.
 * Each notification is shown both as a status-bar notification and by starting
 * ActNotificationContainer. routeByCategory stamps the reception time and drops the bundle on
 * tablets, when the deprecated-version preference is set, or when either id is not an integer. It
 * then hands off to per-category methods that whitelist event ids. Many events go through
 * processNotification, which builds a bean through NotificationFactory, records it in
 * NotificationHistory to skip repeats, refreshes related cached data and, once any images have
 * loaded, calls showNotification. Soccer, F1, moto, information, survey and command events have
 * their own handlers.
 */
package com.syrivel.asistentesherpa.iu.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.task.RoundedImageLoadTask;
import com.syrivel.asistentesherpa.db.item.CyclingClassification;
import com.syrivel.asistentesherpa.db.item.CyclingLive;
import com.syrivel.asistentesherpa.db.item.HiddenInformation;
import com.syrivel.asistentesherpa.db.item.SportMatch;
import com.syrivel.asistentesherpa.db.item.Survey;
import com.syrivel.asistentesherpa.db.item.WidgetCardConfig;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.cards.CardBuilder;
import com.syrivel.asistentesherpa.io.model.images.SurveyLoader;
import com.syrivel.asistentesherpa.iu.card.F1LiveCard;
import com.syrivel.asistentesherpa.iu.card.InfoCard;
import com.syrivel.asistentesherpa.iu.card.MotoGpLiveCard;
import pa.sher.common.fragments.NotificationFragment;
import com.syrivel.asistentesherpa.iu.card.SoccerEventCard;
import com.syrivel.asistentesherpa.iu.card.SurveyNotificationFragment;
import com.syrivel.asistentesherpa.iu.notifications.cards2.NotificationFactory;
import pa.sher.common.ui.activities.ActNotificationContainer;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationHistory;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationsStatusBar;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;
import com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationInformation;
import com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationSportMatch;
import com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationsF1;
import com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationsMoto;
import com.syrivel.asistentesherpa.iu.notifications.parcelable.NotificationsSoccer;
import com.syrivel.asistentesherpa.thirdparty.samsung.gear.notification.RichNotificationsManager;
import com.syrivel.asistentesherpa.util.InfoItem;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.util.image.CropMode;
import com.syrivel.asistentesherpa.callback.simple.SimpleCallback;
import text.util.CollectionUtils;
import com.syrivel.core.util.NumberUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationRouter {

	private final Context context;

	/**
	 * Events of categories 12 and 29 that use the generic processNotification path. The raw Set
	 * holds autoboxed Integers, so contains(postingEvent) matches because the int argument is
	 * boxed to Integer as well.
	 */
	private static final Set standardEventIds = new HashSet();

	/**
	 * Events of categories 12 and 29 that go to handleMoto. They are checked only after
	 * standardEventIds has missed.
	 */
	private static final Set motoEventIds = new HashSet();
	static {
		motoEventIds.add(74);
		motoEventIds.add(79);
		motoEventIds.add(84);
	}

	static {
		
		standardEventIds.add(55);
		standardEventIds.add(54);
		standardEventIds.add(56);
		
		standardEventIds.add(95);
		
		standardEventIds.add(70);
		standardEventIds.add(71);
		standardEventIds.add(72);
		standardEventIds.add(73);
		
		standardEventIds.add(96);
		
		standardEventIds.add(75);
		standardEventIds.add(76);
		standardEventIds.add(77);
		standardEventIds.add(78);
		
		standardEventIds.add(97);
		
		standardEventIds.add(80);
		standardEventIds.add(81);
		standardEventIds.add(82);
		standardEventIds.add(83);
	}

	private NotificationRouter(Context context) {
		this.context = context;
	}

	/**
	 * Entry point for incoming push bundles; each call builds a new router, so per-instance state
	 * such as loadedImageCount starts at zero each time.
	 */
	public static void handle(Context context, Bundle bundle) {
		new NotificationRouter(context).routeByCategory(bundle);
	}
	
	/**
	 * Generic path: prepare the bundle, build and validate a bean, find its card config, save a
	 * history entry, refresh related data, then show the notification at once or after its images
	 * load.
	 */
	private void processNotification(Bundle bundle, int idCategoria, int idEvent) {

		NotificationFactory.prepareBundle(context, bundle, idCategoria);

		NotificationBean notification = NotificationFactory.createBean(bundle, idCategoria, idEvent);
		// A null bean or a failed validation stops the method before anything is saved or shown.
		if(notification == null || !notification.isValidNotification(idCategoria, idEvent)) return;
		
		WidgetCardConfig config = NotificationFactory.cardConfigFor(idCategoria, idEvent, notification);
		
		// Without a card config the notification is neither recorded nor shown.
		if(config == null) return;
		
		NotificationHistory stored = new NotificationHistory();
		stored.setNotificationId(String.valueOf(notification.getNotificationUniqueId()));
		stored.setIdCategoria(bundle.getString("idCategoria"));
		stored.setIdEvento(bundle.getString("idEvento"));
		stored.setIdData(notification.getDataId());
		
		// The full bundle is stored as history content only when the card's extra value is
		// non-zero. Otherwise just the ids and the stamp are kept.
		if(config.getCard().getExtra() != 0) {
			stored.setContent(bundle);	
		}
		
		stored.setStamp(new Date(Clock.currentTimeMillis()));
		// If a matching history entry already exists, the push is treated as a repeat and nothing
		// else happens. This check must come before save, or every notification would look like a
		// repeat.
		if (stored.exists()) return;
		
		stored.save();
		
		// Related data is refreshed only for notifications saved for the first time.
		refreshRelatedData(notification, bundle, idCategoria, idEvent);

		// A bean with no image URLs is shown immediately. Otherwise showing waits for the image
		// loads in loadImagesThenShow.
		if (CollectionUtils.isEmpty(notification.getImageUrls())) {
			showNotification(context, NotificationFragment.class, bundle, notification, idCategoria, idEvent);
		} else {
			loadImagesThenShow(notification, bundle, idCategoria, idEvent);
		}
	}

	private void refreshRelatedData(NotificationBean notification, Bundle bundle, int idCategoria, int idEvent) {
		// The branch is chosen by the bean's runtime type, so a bean that matches none of the
		// checks refreshes nothing.
		if (notification instanceof SportMatch) {
			handleSportMatch((SportMatch) notification, bundle);
		} else if (notification instanceof CyclingLive || notification instanceof CyclingClassification) {
			refreshCyclingCaches();
		} else if (notification instanceof InfoItem && 1 == idCategoria && 113 == idEvent) {
			// Eliminamos las encuestas de tipo "0"
			Survey.deleteAllByType("0");
		}
	}

	/**
	 * Sets both cycling request-time preferences to -1 and invalidates the DataManager caches for
	 * both cycling item types, so the data cached before this push is not served.
	 */
	private void refreshCyclingCaches() {
		// Lanzamos un refresco de los datos y refrescamos el caché
		UserPreferences userPreferences = new UserPreferences(context);
		userPreferences.setLongPreference("CYCLING_CLASSIFICATION_REQUEST_TIME", -1L);
		userPreferences.setLongPreference("CYCLING_LIVE_REQUEST_TIME", -1L);
		DataManager.getInstance().invalidateCache(DataManager.ItemType.CYCLING_CLASSIFICATION);
		DataManager.getInstance().invalidateCache(DataManager.ItemType.CYCLING_LIVE);
	}
	
	/**
	 * Counts onComplete calls from the image callback. handle builds a fresh router for each
	 * bundle, so the count belongs to a single notification.
	 */
	private int loadedImageCount = 0;

	private void loadImagesThenShow(NotificationBean notification, Bundle bundle, int idCategoria, int idEvent) {
		// The application context is captured because the callback may run after this method has
		// returned.
		final Context appContext = context.getApplicationContext();
		WidgetCardConfig config = NotificationFactory.cardConfigFor(idCategoria, idEvent, notification);
		if(config == null) return;
		SimpleCallback callback = new SimpleCallback() {

			@Override
			public void onComplete() {
				loadedImageCount++;
				// The notification is shown only when the count equals the size of the URL list
				// exactly. For example, with 3 URLs it is shown on the third onComplete and not
				// before.
				if (notification.getImageUrls() != null && notification.getImageUrls().size() == loadedImageCount) {
					showNotification(appContext, NotificationFragment.class, bundle, notification, idCategoria, idEvent);
				}
			}
		};
		CardBuilder builder = new CardBuilder(config, callback);
		// showNotification runs only after onComplete has fired as many times as there are image
		// URLs. If it fires fewer times, the notification is never shown.
		builder.build(null, context, notification);
	}
	
	private void routeByCategory(Bundle bundle) {
		// Null bundles and tablets are ignored entirely, before anything is written to the bundle.
		if (bundle == null || AppUtil.isTablet(context))
			return;

		// Guardamos fecha y hora de recepcion
		long now = Clock.currentTimeMillis();
		// The reception time and date are put into the bundle itself, so they travel with it into
		// the history content and into the notification intents.
		bundle.putLong("NOTIFICATION_RECEPTION_TIME", now);
		bundle.putString("NOTIFICATION_RECEPTION_DATE", DateUtils.formatDateOnly(now));

		UserPreferences userPreferences = new UserPreferences(context);
		if (userPreferences.getBooleanValue("APK_VERSION_DEPRECATED", false)) {
			// Versión deprecada, no mostrar notificaciones
			return;
		}


		String categoriaNotificacion = bundle.getString("idCategoria");
		String eventoNotificacion = bundle.getString("idEvento");

		// Guards the parseInt calls below: a missing or non-numeric category or event id drops the
		// push.
		if (!NumberUtils.isInteger(categoriaNotificacion) || !NumberUtils.isInteger(eventoNotificacion))
			return;

		int postingCategory = Integer.parseInt(categoriaNotificacion);
		int postingEvent = Integer.parseInt(eventoNotificacion);

		// Paired category values share one route. Unknown categories fall through to
		// processNotification, whereas unknown events inside a known category are silently dropped
		// by the per-category switches.
		switch (postingCategory) {
		case 1:
			routeCategory1(bundle, postingCategory, postingEvent);
			break;
		case 3:
		case 25:
			routeCategory3(bundle, postingCategory, postingEvent);
			break;
		case 7:
		case 28:
			routeCategory7(bundle, postingCategory, postingEvent);
			break;
		case 12:
		case 29:
			routeCategory12(bundle, postingCategory, postingEvent);
			break;
		case 31:
			routeCategory31(bundle, postingCategory, postingEvent);
			break;
		case 32:
			routeCommand(bundle, postingCategory, postingEvent);
			break;
		default:
			processNotification(bundle, postingCategory, postingEvent);
			break;
		}
	}

	private void routeCommand(Bundle bundle, int postingCategory, int postingEvent) {
		// Only event 99 dispatches a command; every other event in this category is ignored.
		switch (postingEvent) {
		case 99:
			new CommandDispatcher(context).dispatch(bundle);
			break;
		}
	}

	private void routeCategory1(Bundle bundle, int postingCategory, int postingEvent) {

		// Event 1 is shown directly as an InfoCard, with no history record and no duplicate check.
		// The other listed events take the generic path.
		switch (postingEvent) {

		case 1:
			handleInformation(bundle, postingCategory, postingEvent);
			break;
		case 98:
		case 105:
		case 106:
		case 113:
		case 123:
			processNotification(bundle, postingCategory, postingEvent);
			break;
		}
	}

	private void routeCategory3(Bundle bundle, int postingCategory, int postingEvent) {

		// The listed soccer events go to handleSoccer, which updates the stored match. The second
		// group takes the generic path, and any unlisted event is dropped.
		switch (postingEvent) {
		// ## SoccerEventCard
		case 5:
		case 34:
		case 35:
		case 36:
		case 37:
			handleSoccer(bundle, postingCategory, postingEvent);
			break;
		case 3:
		case 4:
		case 6:
		case 41:
		case 42:
		case 43:
		case 69:
		case 86:
		case 87:
		case 88:
		case 90:
		case 91:
		case 93:
		case 101:

			processNotification(bundle, postingCategory, postingEvent);
			break;
		}
	}

	private void routeCategory7(Bundle bundle, int postingCategory, int postingEvent) {
		switch (postingEvent) {
		case 28:
		case 29:
		case 30:
		case 31:
		case 50:
		case 51:
		case 52:
		case 94:
		case 102:
		case 103:
			processNotification(bundle, postingCategory, postingEvent);
			break;
		case 32:
			handleF1(bundle, postingCategory, postingEvent);
			break;
		}
	}

	private void routeCategory12(Bundle bundle, int postingCategory, int postingEvent) {
		// The standard set is checked first; an event in neither set is dropped.
		if(standardEventIds.contains(postingEvent)) {
			processNotification(bundle, postingCategory, postingEvent);
		} else if(motoEventIds.contains(postingEvent)) {
			handleMoto(bundle, postingCategory, postingEvent);
		}
	}

	/**
	 * Gets the survey from the URL-encoded JSON "survey" extra, falling back to the "surveyId"
	 * extra. It skips the survey when it has already been answered or was recently recorded as
	 * shown, then loads it and shows a SurveyNotificationFragment.
	 */
	private void handleSurvey(Bundle bundle, int postingCategory, int postingEvent) {
		Survey survey = null;
		String surveyId;

		try {
			String surveyStr = bundle.getString("survey");
			if(surveyStr != null) {
				LenientObjectMapper mapper = new LenientObjectMapper();

				surveyStr = URLDecoder.decode(surveyStr, "UTF-8");

				survey = mapper.readValue(surveyStr,Survey.class);
			}
		} catch (IOException e) {
			// A decoding or parse failure is only logged. survey stays null, and the id is then
			// read from "surveyId" instead.
			SherpaLog.logError("Exception parsing survey: ", e);
		}

		if(survey != null) {
			surveyId = survey.getSurveyId();
		} else {
			surveyId = bundle.getString("surveyId");
		}

		// Without a usable id nothing can be looked up or shown.
		if(StringUtils.isEmpty(surveyId)) {
			return;
		}

		Survey current = Survey.getById(surveyId);

		// A survey the user has already answered is never shown again.
		if(current != null && current.isAnwsered()) return;

		Long ellapsedTime;
		if(survey != null) {

			// The cutoff passed to existsNewer is the current time minus the survey's duration.
			// For example, a duration of 3600000 at now = 10000000 gives 6400000.
			ellapsedTime = System.currentTimeMillis() - survey.getDuration();
			if(HiddenInformation.existsNewer("SURVEY",surveyId,"",ellapsedTime)) return;
			// The stored copy is deleted and the freshly parsed survey is saved in its place, so
			// the loader works from the latest data.
			Survey.deleteById(surveyId);

			survey.fullSave();
		}

		// Si no tenemos informacion suficiente para mostrar una encuesta salimos
		if (survey == null && surveyId == null) return;

		final Context appContext = context.getApplicationContext();
		final String id = surveyId;
		// The loader gets either the parsed survey or only its id. The callback repeats the cutoff
		// check against the loaded survey, then saves a SURVEY HiddenInformation entry before
		// showing, so a later push for the same id meets that entry in its own check.
		SurveyLoader loader = new SurveyLoader(context, surveyId, survey, new SurveyLoader.SurveyReadyListener() {
			@Override
			public void onSurveyReady(SurveyLoader loader, Survey loadedSurvey) {

				Long ellapsedTime = System.currentTimeMillis() - loadedSurvey.getDuration();

				SherpaLog.logError("" + ellapsedTime);
				if (HiddenInformation.existsNewer("SURVEY", id, "", ellapsedTime))
					return;

				HiddenInformation surveyInfo = new HiddenInformation();
				surveyInfo.setType("SURVEY");
				surveyInfo.setPrimaryId(id);
				surveyInfo.setSecondaryId("");
				surveyInfo.save();
				NotificationInformation info = new NotificationInformation(bundle, context);
				// The id is a hash of a fixed prefix plus the survey id, so repeated pushes for
				// the same survey reuse the same notification id.
				info.setNotificationId(("SURVEY_NOTIFICATION_" + id).hashCode());

				// Puts the id into the bundle when only a full survey was sent, so the fragment
				// can read it from "surveyId".
				if(!bundle.containsKey("surveyId")) {
					bundle.putString("surveyId",id);
				}

				showNotification(appContext, SurveyNotificationFragment.class, bundle, info, postingCategory, postingEvent);
			}
		});
		loader.startLoading();
	}

	private void routeCategory31(Bundle bundle, int postingCategory, int postingEvent) {
		switch (postingEvent) {
		case 85:
			handleSurvey(bundle, postingCategory, postingEvent);
			break;
		}
	}

	private void handleInformation(Bundle bundle, int postingCategory, int postingEvent) {
		// Information notifications skip storage and duplicate checks and are shown at once.
		NotificationInformation info = new NotificationInformation(bundle, context);
		showNotification(context, InfoCard.class, bundle, info, postingCategory, postingEvent);
	}


	private void handleSportMatchNotification(NotificationSportMatch notification, Bundle bundle) {
		updateSportMatch(notification.getMatchId(), bundle);
	}

	private void handleSportMatch(SportMatch notification, Bundle bundle) {
		updateSportMatch(Integer.parseInt(notification.getIdPartido()), bundle);
	}

	/**
	 * Applies a match update from the bundle to the stored SportMatch. An unknown match id is
	 * ignored.
	 */
	private void updateSportMatch(int matchId, Bundle bundle) {
		SportMatch match = SportMatch.getByIdPatido(matchId);
		if (match == null) return;

		match.setData(bundle);
		// The event id is read again from the bundle rather than passed in. Events 3, 8 and 15
		// only force estado to "1".
		int event = Integer.valueOf(bundle.getString("idEvento"));
        // For other events: event 6 with estado "1" sets LIVE_END and clears the minute, and event
        // 5 with estado "1" sets LIVE_HALF. Any other event while the text is LIVE_HALF moves it
        // to SECOND_HALF.
        if (event != 3 && event != 8 && event != 15) {
            if (6 == event && "1".equals(match.getEstado())) {
				match.setMatchStatusText(context.getString(R.string.LIVE_END));
				match.setMinuto(null);
            } else if (5 == event && "1".equals(match.getEstado())) {
				match.setMatchStatusText(context.getString(R.string.LIVE_HALF));
            } else if (match.getMatchStatusText().equals(context.getString(R.string.LIVE_HALF)) && 5 != event) {
                //Si el partido estaba en el descanso pasamos a la segunda parte
				match.setMatchStatusText(context.getString(R.string.SECOND_HALF));
            }
        } else {
            match.setEstado("1");
        }
        // The match is saved before the sports cache is invalidated and the reload broadcast is
        // sent, so receivers reload the updated row.
        match.save();

		// Refrescamos la cache de datos.
		DataManager.getInstance().invalidateCache(DataManager.ItemType.SPORTS);

		// Avisamos para recargar la informacion.
		Intent intent = new Intent();
		intent.setAction("com.syrivel.reloadAction");
		context.sendBroadcast(intent);

	}

	private void handleSoccer(Bundle bundle, int postingCategory, int postingEvent) {

		// A temporary SportMatch filled from the bundle is used only to validate the category and
		// event pair.
		SportMatch sportMatch = new SportMatch();
		sportMatch.setData(bundle);

		if (!sportMatch.isValidNotification(postingCategory, postingEvent))
			return;

		NotificationsSoccer notification = new NotificationsSoccer(bundle, context);
		// A soccer notification already in the database is a repeat and is skipped. It is saved
		// before the match update and the image loads.
		if (notification.isInDatabase())
			return;
		notification.save();

		// Actualizamos la información del partido
		handleSportMatchNotification(notification, bundle);
		
		final List<String> images = notification.getImages();
		RoundedImageLoadTask task = new RoundedImageLoadTask(context, new SimpleCallback() {
			// The counter is local to this callback, so each soccer notification counts its own
			// image loads.
			private int loaded = 0;

			@Override
			public void onComplete() {
				loaded++;
				// Una vez cargadas las imagenes mostramos la notificacion
				if (loaded >= images.size()) {
					showNotification(context, SoccerEventCard.class, bundle, notification, postingCategory, postingEvent);
				}
			}
		}, 120, 120, CropMode.NONE);

		// Cargamos las imagenes
		if (images.size() > 0) {
			task.executeOnExecutor(ExecutorManager.getInstance().getPrimaryExecutor(), images.toArray(new String[images.size()]));
		} else {
			showNotification(context, SoccerEventCard.class, bundle, notification, postingCategory, postingEvent);
		}

	}

    /**
	 * Shows the notification on the status bar.
	 * 
	 * @param context				application context
	 * @param bundle                data bundle
	 */
	private void showStatusBarNotification(final Context context, Class<?> notificationClass, final Bundle bundle,
			SherpaNotification notification) {
		// Show on status bar
		Intent close = new Intent(context, ActNotificationContainer.class);
		close.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		close.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		close.putExtra("closeNotification", true);
		close.putExtra("notificationData", bundle);
		close.putExtra("fragment", notificationClass.getCanonicalName());
		close.putExtra("notificationID", notification.getNotificationUniqueId());
		close.putExtra("notificationFLOW", notification.getNotificationFlowId());

		Intent openNotificationIntent = new Intent(context, ActNotificationContainer.class);
		openNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		openNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		openNotificationIntent.putExtra("followNotification", true);
		openNotificationIntent.putExtra("notificationData", bundle);
		openNotificationIntent.putExtra("fragment", notificationClass.getCanonicalName());
		openNotificationIntent.putExtra("notificationID", notification.getNotificationUniqueId());
		openNotificationIntent.putExtra("notificationFLOW", notification.getNotificationFlowId());

		int id = notification.getNotificationUniqueId();
		String title = notification.getStatusBarTitle();
		String message = notification.getStatusBarSubtitle();

		// The request codes id << 8 and (id << 8) + 1 keep the two PendingIntents distinct, since
		// Android does not compare extras when matching them. For example, id 5 gives 1280 and
		// 1281.
		PendingIntent closeIntent = PendingIntent.getActivity(context, (id << 8) + 0, close, 0);
		PendingIntent openIntent = PendingIntent.getActivity(context, (id << 8) + 1, openNotificationIntent, 0);

		NotificationsStatusBar statusBar = new NotificationsStatusBar(context, title, message, id, closeIntent,
				openIntent);
		statusBar.show(notification.isRichNotification());
	}

	private void handleF1(Bundle bundle, int postingCategory, int postingEvent) {
		NotificationsF1 notification = new NotificationsF1(bundle, context);
		// A repeated F1 notification is skipped; a new one is saved before it is shown.
		if (notification.exists())
			return;
		notification.save();
		showNotification(context, F1LiveCard.class, bundle, notification, postingCategory, postingEvent);
	}

	private void handleMoto(Bundle bundle, int postingCategory, int postingEvent) {
		NotificationsMoto notification = new NotificationsMoto(bundle, context);
		// A repeated moto notification is skipped; a new one is saved before it is shown.
		if (notification.exists())
			return;
		notification.save();
		showNotification(context, MotoGpLiveCard.class, bundle, notification, postingCategory, postingEvent);
	}

	/**
	 * Sends Intent that will open notification Detail View
	 * 
	 * @param context
	 *            context used to start the activity
	 * @param notificationClass
	 *            Fragment that will process the new Intent
	 * @param extraData
	 *            data associated to show
	 * @param notification
	 *            notification whose id and flow are sent
	 */
	public void startNotificationActivity(Context context, Class<?> notificationClass, Parcelable extraData,
			SherpaNotification notification) {

		// The intent's component is built from this router's context, but the activity is started
		// with the context passed in. NEW_TASK is needed to start an activity from a non-activity
		// context.
		Intent notificationViewIntent = new Intent(this.context, ActNotificationContainer.class);
		notificationViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationViewIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationViewIntent.putExtra("notificationData", extraData);
		notificationViewIntent.putExtra("fragment", notificationClass
				.getCanonicalName());
		notificationViewIntent.putExtra("notificationID", notification.getNotificationUniqueId());
		notificationViewIntent.putExtra("notificationFLOW", notification.getNotificationFlowId());

		context.startActivity(notificationViewIntent);
	}

	private void showNotification(Context context, Class<?> notificationClass, Bundle bundle, SherpaNotification notification,
			int postingCategory, int postingEvent) {
		// Steps run in order: status-bar entry, then the container activity, then the rich path if
		// the notification asks for it.
		showStatusBarNotification(context, notificationClass, bundle, notification);
		startNotificationActivity(context, notificationClass, bundle, notification);

		if (notification.isRichNotification()) {
			// Any Throwable from the rich path is logged and swallowed. The status-bar
			// notification and the activity have already been started by then.
			try {
				RichNotificationsManager manager = new RichNotificationsManager(context, postingCategory, postingEvent);
				manager.runNotification(notification);
				manager.prepareStop();
			} catch (Throwable e) {
				SherpaLog.logError("Error creating rich notifications", e);
			}
		}
	}

}
