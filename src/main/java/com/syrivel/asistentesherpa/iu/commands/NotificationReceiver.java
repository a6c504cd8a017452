/*
 * Takes push payloads held in a KeyValueStore, checks them on a background thread and routes them
 * by category id and event id to handlers. Each handler builds a notification item, usually
 * records it in the local database so a repeated delivery is ignored, and posts a status-bar
 * notification whose taps open ActNotificationContainer with a chosen fragment. Unless the user
 * chose system-only notifications, the same container is also opened at once. Some paths also
 * update the stored match status or invalidate cached data, then broadcast the reload action given
 * by the ActionNames source. Control runs receiveNotification, then processNotification, then
 * handleNotification, then one category handler.
 */
package com.syrivel.asistentesherpa.iu.commands;

import com.syrivel.core.util.json.LenientObjectMapper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.iu.card.F1LiveCard;
import com.syrivel.asistentesherpa.iu.card.InfoCard;
import com.syrivel.asistentesherpa.iu.card.MotoGpLiveCard;
import com.syrivel.asistentesherpa.iu.card.NotificationCardFragment;
import com.syrivel.asistentesherpa.iu.card.SoccerEventCard;
import com.syrivel.asistentesherpa.iu.card.SurveyNotificationFragment;
import com.syrivel.asistentesherpa.ui.cards.CardFactory;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.ui.stack.survey.SurveyImagePreloader;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.BaseNotification;
import com.syrivel.db.base.ItemWithCount;
import com.syrivel.db.entity.BaseItem;
import com.syrivel.db.entity.ButtonItem;
import com.syrivel.db.entity.CyclingClassification;
import com.syrivel.db.entity.CyclingLive;
import com.syrivel.db.entity.EventItem;
import com.syrivel.db.entity.FootballMatch;
import com.syrivel.db.entity.ReminderItem;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.TrackedEntity;
import com.syrivel.db.model.MatchDetail;
import com.syrivel.db.model.SurveyDetail;

import text.util.NumberParser;
import text.util.TextMatcher;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.authentication.AccountSession;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.notification.NotificationHelper;
import pa.sher.common.notification.NotificationInfo;
import pa.sher.common.core.SessionManager;
import pa.sher.common.ui.activities.ActNotificationContainer;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;

/**
 * Clase para procesar las notificaciones recibidas
 */
public class NotificationReceiver {
    /**
     * Event ids that categories 12 and 29 send to handleSetType. They are checked only after
     * liveEventCodes misses. contains is given an int, which autoboxes to Integer and so matches
     * the Integer elements added here.
     */
    private final static Set specialEventCodes = new HashSet();

    static {
        specialEventCodes.add(74);
        specialEventCodes.add(79);
        specialEventCodes.add(84);
    }

    /**
     * Used for preferences, string lookups, starting activities and sending broadcasts;
     * actionSource only supplies the broadcast action in updateEventStatus.
     */
    private final Context context;
    private final ActionNames actionSource;

    /**
     * Set de eventos que se muestran como carta de evento
     */
    private final static Set liveEventCodes = new HashSet();

    static {
        // handleMappedType checks this set before specialEventCodes, so an id placed in both sets
        // would take the default path.
        liveEventCodes.add(55);
        liveEventCodes.add(54);
        liveEventCodes.add(56);
        liveEventCodes.add(95);
        liveEventCodes.add(70);
        liveEventCodes.add(71);
        liveEventCodes.add(72);
        liveEventCodes.add(73);
        liveEventCodes.add(96);
        liveEventCodes.add(75);
        liveEventCodes.add(76);
        liveEventCodes.add(77);
        liveEventCodes.add(78);
        liveEventCodes.add(97);
        liveEventCodes.add(80);
        liveEventCodes.add(81);
        liveEventCodes.add(82);
        liveEventCodes.add(83);
    }

    public NotificationReceiver(Context context, ActionNames source) {
        this.context = context;
        this.actionSource = source;
    }

    private void handleNotification(KeyValueStore data) {
        if (data == null) {
            return;
        }
        // On tablets every notification is dropped before anything is recorded.
        if (AppUtil.isTablet(context)) {
            return;
        }

        // With no auth token the stored user data is cleared and the payload is dropped.
        String userToken = AccountSession.fetchAuthToken(context);
        if (TextUtils.isEmpty(userToken)) {
            SessionManager.getInstance().removeUserData(context);
            return;
        }

        // registramos hora y fecha de la recepcion de la notificación
        long receptionTime = Clock.currentTimeMillis();
        // The reception time is written into the payload itself, so it travels inside the bundle
        // that showNotification and launchNotification attach to their intents.
        data.putLong("NOTIFICATION_RECEPTION_TIME", receptionTime);
        data.putString("NOTIFICATION_RECEPTION_DATE", DateUtils.formatDateOnly(receptionTime));

        // A deprecated-version flag stops processing after the timestamp is written but before
        // analytics or routing.
        if (new UserPreferences(context).getBooleanValue("APK_VERSION_DEPRECATED", false)) {
            return;
        }
        String stringCategoryId = data.getString("idCategoria");
        String stringEventId = data.getString("idEvento");

        // Both ids must parse as integers; this guard keeps the parseInt calls below from
        // throwing.
        if (!NumberParser.isInteger(stringCategoryId)) {
            return;
        }
        if (!NumberParser.isInteger(stringEventId)) {
            return;
        }

        // from stays 0 when "source" is absent or not numeric. The value is URL-decoded first, so
        // "3" gives 3, while "abc" is logged and leaves 0.
        int from = 0;
        if (data.has("source")) {
            try {
                from = Integer.valueOf(TextUtil.urlDecode(data.getString("source")));
            } catch (NumberFormatException e) {
                AppLog.errorWithThrowable("identifyNotificationType: ", e);
            }
        }

        // Analytics records every payload that reaches this point, even when the chosen handler
        // later drops it.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RECEIVE_NOTIFICATION, null, stringCategoryId, stringEventId, from, null);

        int categoryId = Integer.parseInt(stringCategoryId);
        int eventId = Integer.parseInt(stringEventId);

        // Categories 3 and 25 share a handler, as do 7 and 28 and also 12 and 29. Any category not
        // listed goes to the default card path.
        switch (categoryId) {
            case 1:
                handleCategoryOne(data, categoryId, eventId);
                break;
            case 3:
                handleTypeThree(data, categoryId, eventId);
                break;
            case 7:
                handleContentNotification(data, categoryId, eventId);
                break;
            case 12:
                handleMappedType(data, categoryId, eventId);
                break;
            case 29:
                handleMappedType(data, categoryId, eventId);
                break;
            case 25:
                handleTypeThree(data, categoryId, eventId);
                break;
            case 28:
                handleContentNotification(data, categoryId, eventId);
                break;
            case 31:
                handleSurveyType(data, categoryId, eventId);
                break;
            case 32:
                handleCommandNotification(data, categoryId, eventId);
                break;
            default:
                handleDefaultNotification(data, categoryId, eventId);
                break;
        }
    }

    /**
     * Adapts handleNotification to fromCallable, which in RxJava 2 must return a non-null value,
     * hence the empty string.
     */
    private String processNotification(KeyValueStore data) throws Exception {
        handleNotification(data);
        return "";
    }

    /**
     * Builds two intents for the same container and fragment that differ only in the
     * closeNotification or followNotification extra, then wraps both and hands them to
     * NotificationHelper.
     */
    private void showNotification(Context context, Class fragmentClass, KeyValueStore data, NotificationInfo info) {
        // Create intent for open notification
        Bundle rawNotification = data.toBundle();
        Intent intent = new Intent(context, ActNotificationContainer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("closeNotification", true);
        intent.putExtra("notificationData", rawNotification);
        intent.putExtra("fragment", fragmentClass.getCanonicalName());
        intent.putExtra("notificationID", info.getNotificationUniqueId());
        intent.putExtra("notificationFLOW", info.getNotificationFlowId());

        // Create intent for follow notification
        Intent intentFollow = new Intent(context, ActNotificationContainer.class);
        intentFollow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentFollow.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentFollow.putExtra("followNotification", true);
        intentFollow.putExtra("notificationData", rawNotification);
        intentFollow.putExtra("fragment", fragmentClass.getCanonicalName());
        intentFollow.putExtra("notificationID", info.getNotificationUniqueId());
        intentFollow.putExtra("notificationFLOW", info.getNotificationFlowId());

        final int notificationID = info.getNotificationFlowId();
        // Request codes are the flow id shifted left by 8, plus 0 or 1. For flow id 5 that gives
        // 1280 for open and 1281 for follow, so the two pending intents stay separate, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier one with the same code.
        final int requestCodeBase = notificationID << 8;
        // create the notification and show
        String title = info.getStatusBarTitle();
        String text = info.getStatusBarSubtitle();

        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCodeBase + 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentFollow = PendingIntent.getActivity(context, requestCodeBase + 1, intentFollow, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper notificationBarNotify = new NotificationHelper(context, title, text, notificationID, pendingIntent, pendingIntentFollow);
        notificationBarNotify.show();

    }

    /**
     * Always posts the status-bar entry first. The container is also opened directly unless the
     * system-only preference is set.
     */
    private void showAndOpenNotification(Context context, Class fragmentClass, KeyValueStore data, NotificationInfo info, int categoryId, int eventId) {

        showNotification(context, fragmentClass, data, info);

        boolean isExclusiveSystem = new SharedPrefs(context).getBoolean("USER_SELECTED_FOR_ONLY_SYSTEM_NOTIFICATIONS", false);
        if (!isExclusiveSystem) {
            launchNotification(context, fragmentClass, data, info);
        }
    }

    /**
     * A survey arrives either as inline URL-encoded JSON under "survey" or only as an id under
     * "surveyId".
     */
    private void handleSurvey(KeyValueStore data, final int categoryId, final int eventId) {

        SurveyDetail surveyDetail = null;
        // Primero vemos si llega encuesta propia con la notificación en formato JSON
        try {
            String jsonSurvey = data.getString("survey");
            if (jsonSurvey != null) {
                LenientObjectMapper mapper = new LenientObjectMapper();
                // A decode or mapping failure is an IOException, so it is logged and surveyDetail
                // stays null; the id is then read from "surveyId" instead.
                jsonSurvey = URLDecoder.decode(jsonSurvey, "UTF-8");
                surveyDetail = mapper.readValue(jsonSurvey, SurveyDetail.class);
            }

        } catch (IOException e) {
            AppLog.errorWithThrowable("Exception parsing survey: ", e);
        }

        // obtenemos el id de la encuesta
        final String idEncuesta;
        if (surveyDetail != null) {
            idEncuesta = surveyDetail.getSurveyId();
        } else {
            idEncuesta = data.getString("surveyId");
        }
        // Without a usable survey id nothing further happens.
        if (TextMatcher.isBlankString(idEncuesta)) {
            return;
        }
        // Vemos a ver si ya esta la encuesta en nuestra bbdd habiendo sido contestada
        Survey survey = SherpaDatabase.getInstance().getSurveyCompatDao().getSurvey(idEncuesta);
        if (survey != null) {
            // se contestó, no vale
            if (survey.isAnwsered()) {
                return;
            }
        }
        // Actualizamos la duración y los textos si es propia
        if (surveyDetail != null) {

            // endTime is now minus the survey duration, e.g. duration 86400000 ms at time T gives
            // T − 86400000. If the survey is marked hidden since that moment, the inline survey is
            // neither stored nor shown.
            long curTime = System.currentTimeMillis();
            long endTime = curTime - surveyDetail.getDuration();
            if (SherpaDatabase.getInstance().getHiddenInformationDao().isHiddenSince("SURVEY", idEncuesta, "", endTime)) {
                return;
            }
            // The inline survey overwrites any stored copy with the same id, deleted first and
            // then replaced.
            SherpaDatabase.getInstance().getSurveyCompatDao().deleteSurveyById(idEncuesta);
            SherpaDatabase.getInstance().getSurveyCompatDao().replaceSurvey(surveyDetail);
        }

        if (surveyDetail != null || idEncuesta != null) {

            final Context appContext = context.getApplicationContext();

            // Once the preloader reports the survey ready, the hidden window is checked again
            // using the loaded survey's duration. Then a tracking row is inserted with the same
            // "SURVEY"/id/"" keys that isHiddenSince queries, before the notification is shown.
            SurveyImagePreloader preloader = new SurveyImagePreloader(context, idEncuesta, surveyDetail, new SurveyImagePreloader.SurveyReadyListener() {
                @Override
                public void onSurveyReady(SurveyImagePreloader preloader, Survey survey) {
                    long curTime = System.currentTimeMillis();
                    long endTime = curTime - survey.getDuration();
                    AppLog.error("" + endTime);
                    if (SherpaDatabase.getInstance().getHiddenInformationDao().isHiddenSince("SURVEY", idEncuesta, "", endTime)) {
                        return;
                    }
                    // anadimos bloqueo a bd
                    TrackedEntity trackedEntity = new TrackedEntity();
                    trackedEntity.setDetail("SURVEY");
                    trackedEntity.setCategory(idEncuesta);
                    trackedEntity.setLabel("");
                    SherpaDatabase.getInstance().getHiddenInformationDao().insert(trackedEntity);


                    // ahora creamos el botón
                    ButtonItem buttonItem = new ButtonItem(data);
                    // The unique id is the hash of a fixed prefix plus the survey id, so every
                    // delivery of one survey gets the same id.
                    buttonItem.setNotificationUniqueId(("SURVEY_NOTIFICATION_" + idEncuesta).hashCode());

                    // aseguramos que llega esto
                    if (!data.has("surveyId")) {
                        // Inline surveys may lack "surveyId", so it is added for
                        // SurveyNotificationFragment to read from the bundle.
                        data.putString("surveyId", idEncuesta);
                    }
                    // mostramos el botón
                    showAndOpenNotification(appContext, SurveyNotificationFragment.class, data, buttonItem, categoryId, eventId);
                }
            });
            preloader.loadSurvey();
        }
    }

    /**
     * The generic card path. It continues only if CardFactory yields an entity, the entity says it
     * is valid, a CardType exists, and no history row already has this entity's unique id.
     */
    private void handleDefaultNotification(KeyValueStore data, int categoryId, int eventId) {
        CardFactory.applyCardSettings(context, data, categoryId);
        BaseNotification entity = CardFactory.createEntity(context, data, categoryId, eventId);
        // Find type of notification and generate notification
        if (entity != null) {
            if (entity.isValidNotification(categoryId, eventId, SherpaDatabase.getInstance().getNotificationDao())) {
                Class fragmentClass = NotificationCardFragment.class;
                CardType type = CardFactory.cardTypeFor(categoryId, eventId, entity);
                if (type != null) {
                    // Search for notification type with the same id
                    BaseItem notificationToShow = SherpaDatabase.getInstance().getNotificationDao().queryHistoryEntryByNotificationId(categoryId, eventId, entity.getNotificationUniqueId());
                    if (notificationToShow == null) {
                        // The history row stores the entity's unique id as title, the category as
                        // subtitle, the event as header and the data id as body. That title is the
                        // key the duplicate query above looks for.
                        BaseItem notification = new BaseItem();
                        notification.setTitle(String.valueOf(entity.getNotificationUniqueId()));
                        notification.setSubtitle(data.getString("idCategoria"));
                        notification.setHeader(data.getString("idEvento"));
                        notification.setBody(entity.getDataId());
                        // A nonzero extra on the card type also copies payload fields into the
                        // row.
                        if (type.getExtra() != 0) {
                            notification.readFrom(data);
                        }
                        notification.setDate(Clock.getCalendar());
                        SherpaDatabase.getInstance().getNotificationDao().insertHistoryEntry(notification);
                        // Side effects run before showing, so a match refresh or cache
                        // invalidation is in place when the card opens.
                        updateDataAfterNotification(entity, data, categoryId, eventId);
                        showAndOpenNotification(context, fragmentClass, data, entity, categoryId, eventId);
                    }
                }
            }
        }
    }

    private void handleCommandNotification(KeyValueStore data, int categoryId, int eventId) {
        // Only event 99 reaches CommandDispatcher; any other event in category 32 is ignored and
        // shows nothing.
        if (eventId == 99) {
            new CommandDispatcher(context).handleCommand(data);
        }
    }

    /**
     * For categories 7 and 28, event 32 goes to the first-time entry path and the listed events to
     * the card path; any other event is dropped.
     */
    private void handleContentNotification(KeyValueStore data, int categoryId, int eventId) {
        switch (eventId) {
            case 94:
            case 102:
            case 103:
            case 28:
            case 29:
            case 30:
            case 31:
            case 50:
            case 51:
            case 52:
                handleDefaultNotification(data, categoryId, eventId);
                break;
            case 32: {
                handleFirstTimeEntry(data, categoryId, eventId);
            }
            break;
        }
    }

    /**
     * For category 1, event 1 becomes a plain info card with no duplicate check. Events 98, 105,
     * 106, 113 and 123 use the card path, and all other events are dropped.
     */
    private void handleCategoryOne(KeyValueStore data, int categoryId, int eventId) {
        switch (eventId) {
            case 1: {
                handleSimpleType(data, categoryId, eventId);
            }
            break;
            case 98:
            case 113:
            case 123:
                handleDefaultNotification(data, categoryId, eventId);
                break;
            case 105: {
                handleDefaultNotification(data, categoryId, eventId);
            }
            break;
            case 106: {
                handleDefaultNotification(data, categoryId, eventId);
            }
            break;
        }
    }

    /**
     * For categories 12 and 29, an id found in neither set is dropped without a notification.
     */
    private void handleMappedType(KeyValueStore data, int categoryId, int eventId) {
        // Chequeamos sets de eventos
        if (liveEventCodes.contains(eventId)) {
            handleDefaultNotification(data, categoryId, eventId);
        } else if (specialEventCodes.contains(eventId)) {
            handleSetType(data, categoryId, eventId);
        }
    }

    /**
     * For categories 3 and 25, events 5 and 34 to 37 go to the result path and the other listed
     * events to the card path; unlisted events are dropped.
     */
    private void handleTypeThree(KeyValueStore data, int categoryId, int eventId) {
        switch (eventId) {
            case 3:
            case 4:
            case 6:
            case 69:
            case 93:
            case 101:
            case 90:
            case 91:
            case 41:
            case 42:
            case 43:
            case 86: {
                handleDefaultNotification(data, categoryId, eventId);
            }
            break;
            case 5:
            case 34:
            case 35:
            case 36:
            case 37:
                handleResultType(data, categoryId, eventId);
                break;

            case 87:
            case 88: {
                handleDefaultNotification(data, categoryId, eventId);
            }
            break;

        }
    }

    private void handleSurveyType(KeyValueStore data, int categoryId, int eventId) {
        // Category 31 acts only on event 85.
        if (eventId == 85) {
            handleSurvey(data, categoryId, eventId);
        }
    }

    private void handleFirstTimeEntry(KeyValueStore data, int categoryId, int eventId) {
        // The new item is looked up first and inserted before it is shown, so a second delivery of
        // the same payload finds it and posts nothing.
        EventItem notification = new EventItem(data);
        // avoid duplicated
        EventItem exists = SherpaDatabase.getInstance().getNotificationDao().loadF1Notification(notification);

        if (exists == null) {
            SherpaDatabase.getInstance().getNotificationDao().insertF1Notification(notification);
            showAndOpenNotification(context, F1LiveCard.class, data, notification, categoryId, eventId);
        }
    }

    private void handleSimpleType(KeyValueStore data, int categoryId, int eventId) {
        // No database record or duplicate check, so each delivery posts and opens again.
        ButtonItem notification = new ButtonItem(data);
        showAndOpenNotification(context, InfoCard.class, data, notification, categoryId, eventId);
    }

    private void handleSetType(KeyValueStore data, int categoryId, int eventId) {
        // Same load, insert, then show pattern as handleFirstTimeEntry, but in the reminder table
        // with MotoGpLiveCard.
        ReminderItem reminder = new ReminderItem(data);
        ReminderItem exists = SherpaDatabase.getInstance().getNotificationDao().loadMotoNotification(reminder);

        if (exists == null) {
            SherpaDatabase.getInstance().getNotificationDao().insertMotoNotification(reminder);
            showAndOpenNotification(context, MotoGpLiveCard.class, data, reminder, categoryId, eventId);
        }
    }

    private void handleResultType(KeyValueStore data, int categoryId, int eventId) {
        // Existe el evento o el partido? sino no pasa a mostrar notificación
        MatchDetail matchDetail = new MatchDetail();
        // The payload must describe a valid event or match before the soccer table is checked for
        // a duplicate.
        matchDetail.setData(data);

        if (!matchDetail.isValidNotification(categoryId, eventId, SherpaDatabase.getInstance().getNotificationDao())) {
            return;
        }

        FootballMatch notification = new FootballMatch();
        notification.setNotificationData(data);
        FootballMatch exists = SherpaDatabase.getInstance().getNotificationDao().loadSoccerNotification(notification);
        if (exists == null) {
            SherpaDatabase.getInstance().getNotificationDao().insertSoccerNotification(notification);
            // The stored match status is updated before the card is shown; the match id comes from
            // the item's count.
            updateEventFromEntity(notification, data);
            showAndOpenNotification(context, SoccerEventCard.class, data, notification, categoryId, eventId);
        }
    }

    private void invalidateCyclingCaches() {
        UserPreferences userPreferences = new UserPreferences(context);
        // Both request timestamps are reset to -1 and both cycling caches in DataManager are
        // invalidated together.
        userPreferences.setLongPreference("CYCLING_CLASSIFICATION_REQUEST_TIME", -1L);
        userPreferences.setLongPreference("CYCLING_LIVE_REQUEST_TIME", -1L);
        DataManager.getInstance().invalidateCache(DataManager.ItemType.CYCLING_CLASSIFICATION);
        DataManager.getInstance().invalidateCache(DataManager.ItemType.CYCLING_LIVE);
    }

    /**
     * The follow-up depends on the entity's runtime type: a sport match updates its stored status,
     * cycling entities reset cycling caches, and an InfoCard clears surveys only for category 1
     * event 113.
     */
    private void updateDataAfterNotification(BaseNotification entity, KeyValueStore data, int categoryId, int eventId) {
        // Force refresh for the event if needed
        if (entity instanceof SportMatch) {
            updateEventFromFilter((SportMatch) entity, data);
        } else if (entity instanceof CyclingLive || entity instanceof CyclingClassification) {
            invalidateCyclingCaches();
        } else if (entity instanceof com.syrivel.db.entity.InfoCard && 1 == categoryId && 113 == eventId) {
            SherpaDatabase.getInstance().getSurveyCompatDao().deleteSurveys("0");
        }
    }

    /**
     * Actualización de información de evento en base a la información del mismo en la bd.
     */
    private void updateEventFromEntity(ItemWithCount entity, KeyValueStore data) {
        // The item's count is passed as the match id that updateEventStatus looks up.
        updateEventStatus(entity.getCount(), data);
    }

    private void updateEventFromFilter(SportMatch notification, KeyValueStore data) {
        // The match id is used as the event id, so it must be numeric or parseInt throws.
        int id = Integer.parseInt(notification.getMatchId());
        updateEventStatus(id, data);
    }

    /**
     * The intent is built with the receiver's own context but started with the one passed in.
     * FLAG_ACTIVITY_NEW_TASK is needed when that context is not an activity. It carries neither
     * the close nor the follow extra, which sets it apart from the intents behind the status-bar
     * entry.
     */
    public void launchNotification(Context context, Class<?> fragmentClass, KeyValueStore data, NotificationInfo info) {
        Intent intent = new Intent(this.context, ActNotificationContainer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notificationData", data.toBundle());
        intent.putExtra("fragment", fragmentClass.getCanonicalName());
        intent.putExtra("notificationID", info.getNotificationUniqueId());
        intent.putExtra("notificationFLOW", info.getNotificationFlowId());
        context.startActivity(intent);
    }

    public void receiveNotification(final KeyValueStore map) {
        // All processing runs on the io scheduler. The result is ignored, and any exception is
        // only logged, including a NumberFormatException from parsing a non-numeric match id.
        io.reactivex.Observable.fromCallable(() -> processNotification(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> AppLog.error("receiveNotification: " + throwable));
    }

    /**
     * Actualiza el estado del partido notificado manualmente con el estado recibido.
     */

    public void updateEventStatus(int matchId, KeyValueStore data) {

        // If no stored match has this id, nothing is updated and no broadcast is sent.
        MatchDetail event = SherpaDatabase.getInstance().getSportMatchDao().findMatch(matchId);
        if (event == null) {
            return;
        }
        event.setData(data);

        // This parse relies on handleNotification having already checked that "idEvento" is an
        // integer.
        int idTipoEvento = Integer.valueOf(data.getString("idEvento"));

        // Events 3, 8 and 15 only force the status to "1". Otherwise, with status "1", event 6
        // sets one status text and clears the minute, and event 5 sets a second text. For any
        // other event, a text equal to the event-5 text is replaced by a third one, e.g. event 5
        // then event 4 changes the text twice.
        if (idTipoEvento != 3 && idTipoEvento != 8 && idTipoEvento != 15) {
            if (6 == idTipoEvento && "1".equals(event.getStatus())) {
                event.setMatchStatusText(context.getString(2131689575));
                event.setMinute(null);
            } else if (5 == idTipoEvento && "1".equals(event.getStatus())) {
                event.setMatchStatusText(context.getString(2131689576));
            } else if (event.getMatchStatusText().equals(context.getString(2131689576)) && 5 != idTipoEvento) {
                event.setMatchStatusText(context.getString(2131689692));
            }
        } else {
            event.setStatus("1");
        }

        // The match is saved, the SPORTS cache is invalidated, and the reload broadcast tells
        // listeners to fetch the new state.
        SherpaDatabase.getInstance().getSportMatchDao().updateMatch(event);

        DataManager.getInstance().invalidateCache(DataManager.ItemType.SPORTS);

        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction(actionSource.reloadAction());
        context.sendBroadcast(intentBroadcast);
    }

}
