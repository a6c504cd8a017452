/*
 * Defines the fixed catalogue of analytics events as enum constants, each built from four values:
 * an EventCategory, an InteractionType, a Screen and the event name string that getName() reports.
 * The constructor stores these in final fields, and the four TrackEvent getters return them
 * unchanged, so a caller holding any constant can read all of its metadata without a further
 * lookup. Constants carry no mutable state. Their declaration order fixes ordinal() and the order
 * of values(). Name strings are not unique across constants, so the constant itself, not its name
 * string, is what tells events apart.
 */
package pa.sher.common.events;

public enum AnalyticsEvent implements TrackEvent {

    // START EVENTS
    APP_LAUNCH(EventCategory.LAUNCH, InteractionType.LAUNCH, Screen.LAUNCH, "app_launch"),
    /**
     * Shares all three enum values with APP_LAUNCH, so only the name string, or the constant
     * itself, separates a stop from a start.
     */
    APP_STOP(EventCategory.LAUNCH, InteractionType.LAUNCH, Screen.LAUNCH, "app_stop"),

    // INTRO_VIEW
    RENDER_SPLASH(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.INTRO,"render_splash"),
    RENDER_INTRO(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.INTRO,"render_intro"),
    RENDER_GUEST_INTRO(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.INTRO,"render_guest_intro"),
    /**
     * The identifier and the reported string differ in wording, so a search of recorded analytics
     * for "click_register_button" leads to this constant, while a search for the identifier finds
     * nothing.
     */
    CLICK_BOTON_NEW(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.INTRO,"click_register_button"),
    CLICK_BOTON_LOGIN(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.INTRO,"click_login_button"),
    CLICK_BOTON_PRUEBAME(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.INTRO,"click_try_button"),

    // REGISTRATION
    CLICK_CREATE_ACCOUNT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER,"click_create_account"),
    CLICK_BOTON_IN_LOGIN(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER,"click_existing_user"),
    RENDER_FORMULARIO_ALTA(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.REGISTER,"render_sign_up_form"),
    RENDER_FORMULARIO_LOGIN(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.REGISTER,"render_signed_user"),
    CLICK_FORGOT_PASSWORD(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER,"click_forgot_password"),
    /**
     * Category and interaction type are set independently. This constant and the next pair
     * EventCategory.UI_SHOWN with InteractionType.CLICK, so grouping by category counts them with
     * renders, while grouping by type counts them with clicks.
     */
    CLICK_INPUTBOX_PASSWORD(EventCategory.UI_SHOWN, InteractionType.CLICK, Screen.REGISTER, "click_inputbox_password"),
    CLICK_VALIDATE_PASSWORD(EventCategory.UI_SHOWN, InteractionType.CLICK, Screen.REGISTER, "click_validate_password"),
    RENDER_POPUP_PASSWORD_INCORRECT(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.REGISTER, "render_incorrect_password_popup"),
    RENDER_POPUP_PASSWORD_FORGOTTEN(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.REGISTER, "render_forgotten_password"),
    CLICK_CLOSE_POPUP_PASSWORD_INCORRECT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER, "click_incorrect_password_close"),
    CLICK_CLOSE_POPUP_PASSWORD_FORGOTTEN(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER, "click_forgotten_password_close"),
    CLICK_BOTON_REGISTRO(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER,"click_sign_up_button"),
    /**
     * Error constants use EventCategory.ERROR together with InteractionType.ERROR, and each keeps
     * the screen of the action it belongs to, here Screen.REGISTER.
     */
    ERROR_BOTON_REGISTRO(EventCategory.ERROR,InteractionType.ERROR, Screen.REGISTER,"error_sign_up_button"),
    RENDER_POPUP_CONFIRMACION(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.REGISTER,"render_sign_up_confirmation_popup"),
    /**
     * The yes and no answers to the confirmation popup are two constants rather than one event
     * with a value, because the enum has no field for per-firing data and each constant carries
     * only fixed metadata.
     */
    CLICK_POPUP_CONFIRMACION_SI(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER,"click_sign_up_confirmation_yes"),
    CLICK_POPUP_CONFIRMACION_NO(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.REGISTER,"click_sign_up_confirmation_no"),
    ERROR_POPUP_CONFIRMACION(EventCategory.ERROR, InteractionType.ERROR, Screen.REGISTER,"error_sign_up_confirmation"),
    RENDER_PANTALLA_LOADING_REGISTRO(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.REGISTER,"render_loading_signup"),

    // ONBOARDING SURVEY
    RENDER_ENCUESTA(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ON_BOARDING_SURVEY,"render_survey"),
    /**
     * Its string "click_survey_item" is also reported by CLICK_NOTIFICACION_ITEM_SURVEY. The two
     * differ only in Screen (ON_BOARDING_SURVEY here, NOTIFICATION there), so that value is needed
     * to tell them apart once only the recorded strings remain.
     */
    CLICK_ITEM_ENCUESTA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY,"click_survey_item"),
    CLICK_NEXT_ENCUESTA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY,"click_survey_next"),

    // TODAY
    RENDER_TODAY(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY,"render_today"),
    CLICK_CATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_category"),
    RENDER_CATEGORY(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY, "render_category"),
    /**
     * Reports "pull_refresh", the same string as GESTURE_TODAY_PULL_AND_REFRESH, and the two also
     * share category, type and screen. All four getters therefore return identical values for
     * them; only identity, name() and ordinal() differ.
     */
    GESTURE_TODAY_REFRESH(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY,"pull_refresh"),
    /**
     * RENDER_DATA_START, RENDER_DATA and RENDER_DATA_END share category, type and screen and
     * differ only in their strings. The enum holds no counters or ordering, so any start, item,
     * end sequence exists only in the order in which callers fire them.
     */
    RENDER_DATA_START(EventCategory.UI_SHOWN,InteractionType.RENDER, Screen.TODAY,"render_data_start"),
    RENDER_DATA(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY,"render_data_item"),
    RENDER_DATA_END(EventCategory.UI_SHOWN,InteractionType.RENDER, Screen.TODAY,"render_data_end"),
    CLICK_BOTON_SETTINGS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_settings_button"),
    CLICK_MICRO(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_today_micro_button"),
    CLICK_CLOSE_MICRO(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"close_micro"),
    CLICK_INPUTBOX(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_today_inputbox_button"),
    CLICK_CLEAR_TEXT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_today_cleartext_button"),
    /**
     * Despite the ACTION_ prefix, it is declared as a UI_INTERACTION click on Screen.TODAY, and
     * the getters report exactly that, not anything derived from the identifier.
     */
    ACTION_FIRE_REQUEST(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"fire_request"),
    OPEN_SEARCH_ENGINE(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY, "open_search_engine"),

    /**
     * The screen is fixed at declaration, so every firing of either bottom-menu constant reports
     * Screen.TODAY.
     */
    BARRA_INFERIOR_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_bottom_menu_back"),
    BARRA_INFERIOR_HOME(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_bottom_menu_home"),

    /**
     * The card, subcard and notification surfaces each have six share-target clicks whose strings
     * follow the patterns click_card_share_*, click_subcard_share_* and
     * click_notification_share_*, with one constant per target.
     */
    CLICK_TARJETA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card"),
    CLICK_TARJETA_HAMBURGUESA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_menu"),
    CLICK_TARJETA_SHARE_WHATSAPP(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_share_whatsapp"),
    CLICK_TARJETA_SHARE_TWITTER(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_share_twitter"),
    CLICK_TARJETA_SHARE_FACEBOOK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_share_facebook"),
    CLICK_TARJETA_SHARE_MAIL(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_share_mail"),
    CLICK_TARJETA_SHARE_INSTAGRAM(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_share_instagram"),
    CLICK_TARJETA_SHARE_GENERIC(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_share_generic"),
    CLICK_TARJETA_PIN(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_pin"),
    CLICK_CARD_LIKE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_like"),
    CLICK_CARD_DISLIKE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_dislike"),
    /**
     * The error counterparts of the card share clicks are declared later, after
     * CLOSE_NOTIFICATION. Declaration position affects only ordinal() and values() order, never
     * the getters.
     */
    ERROR_TARJETA_LIKE(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY, "error_card_like"),
    ERROR_TARJETA_DISLIKE(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY, "error_card_dislike"),
    CLICK_CARD_SHARE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_share"),
    RENDER_CARD_SHARE(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY, "render_card_share_recommendation"),
    /**
     * The popup's render, the click on it and the done render are three separate constants, so the
     * done state is recorded as its own render event rather than as a flag on the first one.
     */
    RENDER_POP_UP_FAKE_NEW(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY, "render_pop_up_fake_new"),
    CLICK_POP_UP_FAKE_NEW(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_pop_up_fake_new"),
    RENDER_POP_UP_FAKE_NEW_DONE(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY, "render_pop_up_fake_new_done"),

    CLICK_SUBCARD_LIKE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_like"),
    CLICK_SUBCARD_DISLIKE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_dislike"),
    CLICK_SUBCARD_SHARE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_subcard_share"),
    CLICK_SUBCARD_SHARE_WHATSAPP(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_share_whatsapp"),
    CLICK_SUBCARD_SHARE_TWITTER(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_share_twitter"),
    CLICK_SUBCARD_SHARE_FACEBOOK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_share_facebook"),
    /**
     * The identifier says EMAIL while the string ends in "mail", matching the card and
     * notification mail clicks, so a match on click strings ending in "_share_mail" picks up all
     * three surfaces alike.
     */
    CLICK_SUBCARD_SHARE_EMAIL(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_share_mail"),
    CLICK_SUBCARD_SHARE_INSTAGRAM(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_share_instagram"),
    CLICK_SUBCARD_SHARE_GENERIC(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_share_generic"),
    /**
     * Unlike the click and error constants around it, this render is filed under
     * EventCategory.TRACKING, so grouping by category places it with tracking events even though
     * getType() reports RENDER.
     */
    RENDER_SUBCARD_SHARE_RECOMMENDATION(EventCategory.TRACKING, InteractionType.RENDER, Screen.TODAY, "render_subcard_share_recommendation"),
    ERROR_SUBCARD_SHARE_WHATSAPP(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_share_whatsapp"),
    ERROR_SUBCARD_SHARE_TWITTER(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_share_twitter"),
    ERROR_SUBCARD_SHARE_FACEBOOK(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_share_facebook"),
    ERROR_SUBCARD_SHARE_MAIL(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_share_mail"),
    ERROR_SUBCARD_SHARE_INSTAGRAM(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_share_instagram"),
    ERROR_SUBCARD_SHARE_GENERIC(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_share_generic"),
    ERROR_SUBCARD_LIKE(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_like"),
    ERROR_SUBCARD_DISLIKE(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_subcard_dislike"),
    /**
     * This is the only TRACK-type constant that reports Screen.TODAY; the other TRACK constants
     * report REGISTER, NOTIFICATION, ADS, PERMISSIONS, CONFIG or APP_USAGE.
     */
    TRACK_NEWS_READING(EventCategory.TRACKING, InteractionType.TRACK, Screen.TODAY,"track_news_reading"),

    // NOTIFICATION
    RECEIVE_NOTIFICATION(EventCategory.TRACKING, InteractionType.TRACK, Screen.NOTIFICATION,"receive_notification"),
    RENDER_NOTIFICATION(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.NOTIFICATION,"render_notification"),
    CLICK_NOTIFICATION(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification"),
    /**
     * Although named for notifications, this constant and the next report Screen.TODAY, and
     * screen-based grouping goes by that value, not by the name prefix.
     */
    RENDER_NOTIFICATION_SHARE_RECOMMENDATION(EventCategory.TRACKING, InteractionType.RENDER, Screen.TODAY, "render_notification_share_recommendation"),
    CLICK_NOTIFICATION_SHARE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_notification_share"),
    CLICK_NOTIFICATION_SHARE_WHATSAPP(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_share_whatsapp"),
    CLICK_NOTIFICATION_SHARE_TWITTER(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_share_twitter"),
    CLICK_NOTIFICATION_SHARE_FACEBOOK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_share_facebook"),
    CLICK_NOTIFICATION_SHARE_MAIL(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_share_mail"),
    CLICK_NOTIFICATION_SHARE_INSTAGRAM(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_share_instagram"),
    CLICK_NOTIFICATION_SHARE_GENERIC(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_share_generic"),
    CLICK_NOTIFICATION_LIKE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_like"),
    CLICK_NOTIFICATION_DISLIKE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_dislike"),
    /**
     * Shares the string "click_card_delete" with CLICK_TARJETA_BORRAR, as well as its category and
     * type; only Screen.NOTIFICATION here versus Screen.TODAY there separates the two.
     */
    CLICK_NOTIFICATION_BORRAR(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_card_delete"),
    /**
     * Shares "click_card_menu" with CLICK_TARJETA_HAMBURGUESA, which reports Screen.TODAY instead
     * of Screen.NOTIFICATION.
     */
    CLICK_NOTIFICATION_HAMBURGUESA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_card_menu"),
    CLICK_NOTIFICATION_SURVEY_NEXT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_notification_survey_next"),
    CLICK_NOTIFICACION_ITEM_SURVEY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.NOTIFICATION,"click_survey_item"),
    ERROR_NOTIFICATION_SHARE_WHATSAPP(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_share_whatsapp"),
    ERROR_NOTIFICATION_SHARE_TWITTER(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_share_twitter"),
    ERROR_NOTIFICATION_SHARE_FACEBOOK(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_share_facebook"),
    ERROR_NOTIFICATION_SHARE_MAIL(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_share_mail"),
    ERROR_NOTIFICATION_SHARE_INSTAGRAM(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_share_instagram"),
    ERROR_NOTIFICATION_SHARE_GENERIC(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_share_generic"),
    ERROR_NOTIFICATION_LIKE(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_like"),
    ERROR_NOTIFICATION_DISLIKE(EventCategory.ERROR, InteractionType.ERROR, Screen.NOTIFICATION,"error_notification_dislike"),
    /**
     * Recorded as InteractionType.GESTURE, unlike the click-typed notification interactions around
     * it.
     */
    CLOSE_NOTIFICATION(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.NOTIFICATION,"close_notification"),
    /**
     * These card-share errors report Screen.TODAY although they are declared among the
     * notification constants; as with all constants, their position in the declaration never
     * changes what the getters return.
     */
    ERROR_TARJETA_SHARE_WHATSAPP(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_card_share_whatsapp"),
    ERROR_TARJETA_SHARE_TWITTER(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_card_share_twitter"),
    ERROR_TARJETA_SHARE_FACEBOOK(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_card_share_facebook"),
    ERROR_TARJETA_SHARE_MAIL(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_card_share_mail"),
    ERROR_TARJETA_SHARE_INSTAGRAM(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_card_share_instagram"),
    ERROR_TARJETA_SHARE_GENERIC(EventCategory.ERROR, InteractionType.ERROR, Screen.TODAY,"error_card_share_generic"),
    /**
     * Counterpart of CLICK_NOTIFICATION_BORRAR, with the same string, category and type but
     * Screen.TODAY instead of Screen.NOTIFICATION.
     */
    CLICK_TARJETA_BORRAR(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_card_delete"),


    /**
     * All eight gesture constants from here through GESTURE_TODAY_PULL_AND_REFRESH use
     * UI_INTERACTION with GESTURE on Screen.TODAY, and within this group the name string is the
     * only field that differs.
     */
    GESTURE_TODAY_SWIPE(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY,"swipe_today_stack"),
    GESTURE_SCROLL_CATEGORY(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY,"scroll_category"),
    GESTURE_SCROLL_CATEGORIES(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY,"scroll_categories"),
    GESTURE_SWIPE_CATEGORIES(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY,"swipe_categories"),
    GESTURE_LOAD_MORE(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY,"load_more"),
    GESTURE_TODAY_DOUBLE_TAP(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY, "double_tap_today"),
    GESTURE_TODAY_PINCH(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY, "pinch"),
    GESTURE_TODAY_PULL_AND_REFRESH(EventCategory.UI_INTERACTION, InteractionType.GESTURE, Screen.TODAY, "pull_refresh"), // same as GESTURE_TODAY_REFRESH

    /**
     * Device back and home presses are recorded as clicks on Screen.TODAY, and like every constant
     * they always report that same screen.
     */
    CLICK_DEVICE_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_device_back"),
    CLICK_DEVICE_HOME(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_device_home"),

    // TRACKING

    USER_ASSIGNED(EventCategory.TRACKING, InteractionType.TRACK, Screen.REGISTER, "user_assigned_to_test"),
    USER_CREATED(EventCategory.TRACKING, InteractionType.TRACK, Screen.REGISTER, "user_created"),
    ADS_REFERRAL(EventCategory.TRACKING, InteractionType.TRACK, Screen.ADS, "referral_received"),
    /**
     * Like the subcard and notification share-recommendation renders, this uses TRACKING with
     * RENDER, whereas RENDER_CARD_SHARE uses UI_SHOWN. Among those four, only this one reports
     * Screen.NOTIFICATION.
     */
    RENDER_SHARE_RECOMMENDATION(EventCategory.TRACKING, InteractionType.RENDER, Screen.NOTIFICATION,"render_share_recommendation"),
    USER_SELECTED(EventCategory.TRACKING, InteractionType.TRACK, Screen.ADS, "user_selected"),
    /**
     * Ad rendering is a UI_SHOWN render on Screen.ADS, while the other constants on that screen
     * are TRACKING events.
     */
    RENDER_ADMOB_ADS(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ADS, "render_admob_ads"),

    //TRACKING TTS
    CLICK_TTS_PLAY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "tts_play"),

    //TRACKING APP_CHECKER
    APP_CHECKER_LAUNCHED(EventCategory.LAUNCH, InteractionType.LAUNCH, Screen.CHECKERS, "checker_start"),

    // PERMISSIONS
    RENDER_PERMISSION_EXPLAIN(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.PERMISSIONS, "render_permission_explanation"),
    PERMISSION_REQUEST(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.PERMISSIONS, "permission_request"),
    PERMISSION_RESPONSE(EventCategory.TRACKING, InteractionType.TRACK, Screen.PERMISSIONS, "permission_response"),

    // TUTORIAL
    RENDER_TUTORIAL(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY, "render_tutorial"),
    RENDER_ONBOARDING_STEP(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ON_BOARDING_SURVEY, "render_onboarding_step"),
    CLICK_ONBOARDING_STEP(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY, "click_onboarding_step"),
    RENDER_ONBOARDING_EDIT(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ON_BOARDING_SURVEY, "render_onboarding_edit"),
    CLICK_ONBOARDING_EDIT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY, "click_onboarding_edit"),
    /**
     * The five constants from here through CLICK_BACK_OTROS all report strings that begin with a
     * click_survey or render_survey stem and end in "others", so a filter on that suffix gathers
     * all five.
     */
    CLICK_OTROS_ENCUESTA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY, "click_survey_others"),
    RENDER_OTROS_ENCUESTA(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ON_BOARDING_SURVEY, "render_survey_others"),
    CLICK_INPUTBOX_OTROS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY, "click_survey_inputbox_others"),
    CLICK_ITEM_OTROS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY, "click_survey_item_others"),
    CLICK_BACK_OTROS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY, "click_survey_back_others"),
    RENDER_TUTORIAL_STEP(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TUTORIAL, "render_tutorial_step"),
    CLICK_EMAIL_ACCESS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.ON_BOARDING_SURVEY, "click_email_access"),
    /**
     * Although its string is "error_conexion", it is declared as a UI_SHOWN render rather than an
     * ERROR-category event, so category-based error counts do not include it.
     */
    RENDER_ERROR_CONEXION(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ON_BOARDING_SURVEY, "error_conexion"),
    RENDER_CONEXION_OK(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ON_BOARDING_SURVEY, "render_conexion_ok"),
    RENDER_ABANDONO(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.ON_BOARDING_SURVEY, "render_abandono"),
    /**
     * Filed under SERVER_ACTION_RECEIVED with TRACK, the same pairing used by CLICK_ADDED_ACCOUNT
     * and CLICK_DELETED_ACCOUNT, and reports Screen.CONFIG although it is declared among the
     * tutorial constants.
     */
    EMAIL_ACCOUNT_CONNECTED(EventCategory.SERVER_ACTION_RECEIVED, InteractionType.TRACK, Screen.CONFIG, "email_account_connected"),
    EMAIL_ACCOUNT_DISCONNECTED(EventCategory.SERVER_ACTION_RECEIVED, InteractionType.TRACK, Screen.CONFIG, "email_account_disconnected"),

    //CARD COMMENT
    CLICK_CARD_COMMENT_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_card_comment_back"),

    //SUBCARD

    CLICK_SUBCARD_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_subcard_back"),

    //SETTINGS CONFIGURE
    RENDER_SETTINGS_CONFIGURE(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_settings_configure"),
    /**
     * Settings constants from here through CLICK_BACK_CUENTAS report Screen.CONFIG, except the
     * permissions and horoscope ones, which report Screen.TODAY.
     */
    CLICK_SETTINGS_CONFIGURE_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_settings_configure_back"),

    //SETTINGS

    RENDER_SETTINGS_PERSONALIZE_LANGUAJE(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_language"),
    CLICK_SETTINGS_BACK_LANGUAJE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_language_back"),
    CLICK_SETTINGS_PERSONALIZE_LANGUAJE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_language"),
    CLICK_SETTINGS_SELECT_LANGUAJE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_language_select"),

    CLICK_SETTINGS_SELECT_VOZ(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_voice_select"),
    RENDER_SETTINGS_VOZ (EventCategory.UI_SHOWN, InteractionType.RENDER,Screen.CONFIG,"render_voice"),
    CLICK_SETTINGS_BACK_VOZ(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_voice_back"),
    CLICK_SETTINGS_VOZ(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_voice"),
    CLICK_SETTINGS_NAME(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_change_name"),
    /**
     * Turning the hotword on and off uses two separate constants, so the new state is carried by
     * which constant is fired, not by a value passed along with it.
     */
    HOTWORD_ON(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_hotword_on"),
    HOTWORD_OFF(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_hotword_off"),

    CLICK_SETTINGS_PERSONALIZE_NOTIFICATION(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_settings_notification"),
    CLICK_SETTINGS_CONFIGURE_NEW_FEEDS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_configure_new_feeds"),
    RENDER_POP_UP_NEW_FEED_DONE(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_pop_up_new_feed_done"),
    CLICK_SETTINGS_PERSONALIZE_PERMISSIONS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_settings_permissions"),

    /**
     * CLICK_ADD_HOROSCOPE reports "click_settings_horoscope_add" and CLICK_HOROSCOPE reports
     * "click_settings_horoscope", so a prefix match on the second string also matches the first.
     */
    CLICK_ADD_HOROSCOPE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_settings_horoscope_add"),
    RENDER_SETTINGS_HOROSCOPE(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY,"render_settings_horoscope"),
    CLICK_BACK_HOROSCOPE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY, "click_horoscope_back"),
    CLICK_HOROSCOPE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_settings_horoscope"),

    CLICK_ADD_CATEGORY_FEED(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_add_category_feed"),
    RENDER_SETTINGS_CATEGORY_FEED(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG,"render_settings_category_feed"),
    CLICK_BACK_CATEGORY_FEED(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_back_category_feed"),
    CLICK_CATEGORY_FEED(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_category_feed"),
    CLICK_ADD_FEED(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_add_feed"),

    RENDER_SETTINGS(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_settings"),
    CLICK_SETTINGS_ABOUT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_about_novaly"),
    CLICK_ABOUT_SHERPA_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_about_novaly_back"),
    RENDER_SETTINGS_ABOUT(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_about_novaly"),

    /**
     * The sign-out click, the popup render and the popup click are separate constants;
     * CLICK_SETTINGS_SIGN_OUT_POPUP reports "click_pop_up_sign_out".
     */
    CLICK_SETTINGS_SIGN_OUT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_sign_out"),
    CLICK_SETTINGS_SIGN_OUT_POPUP(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_pop_up_sign_out"),
    RENDER_SETTINGS_SIGN_OUT(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_pop_up_sign_out"),

    CLICK_SETTINGS_MYINTERESTS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_settings_myinterests"),
    CLICK_SETTINGS_CONFIGURE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_settings_configure"),
    /**
     * Like the horoscope constants, these permission settings report Screen.TODAY although they
     * are declared among Screen.CONFIG constants.
     */
    CLICK_SETTINGS_PERSONALIZE_PERMISSION_ON(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_permission_on"),
    CLICK_SETTINGS_PERSONALIZE_PERMISSION_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_permission_back"),
    RENDER_SETTINGS_PERSONALIZE_PERMISSIONS(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY,"render_settings_permissions"),

    CLICK_MAIL_SHERPA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_mail_novaly"),
    CLICK_TWITTER_SHERPA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_twitter_novaly"),
    CLICK_INSTAGRAM_SHERPA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_instagram_novaly"),
    CLICK_FACEBOOK_SHERPA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_facebook_novaly"),


    CLICK_SETTINGS_BACK_MYINTEREST(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_settings_myinterest_back"),
    CLICK_SETTINGS_BACK_ADD_FEED(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_add_feed_back"),
    CLICK_SETTINGS_MYINTERESTS_CATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_myinterests_category"),
    RENDER_SETTINGS_MYINTERESTS(EventCategory.UI_SHOWN, InteractionType.RENDER,Screen.CONFIG,"render_settings_myinterests"),
    /**
     * The add-category clicks report three distinct strings,
     * "click_settings_inputbox_addcategory", "click_settings_myinterests_addcategory" and
     * "click_settings_addcategory", so each entry point is counted separately.
     */
    CLICK_SETTINGS_INPUTBOX_ADDCATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_inputbox_addcategory"),
    CLICK_SETTINGS_BACK_CATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_category_back"),
    RENDER_SETTINGS_MYINTERESTS_ADDCATEGORY(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_settings_myinterests_addcategory"),

    CLICK_BACK_INPUTBOX_ADDCATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_inputbox_back_addcategory"),
    CLICK_SETTINGS_MYINTERESTS_ADDCATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_myinterests_addcategory"),
    CLICK_SETTINGS_ADDCATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_addcategory"),
    /**
     * Deleting a category follows the same three-constant shape as sign-out: a click to start it,
     * a popup render and a popup click.
     */
    CLICK_SETTINGS_DELCATEGORY(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_settings_deletecategory"),
    CLICK_SETTINGS_DELCATEGORY_POPUP(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG,"click_pop_up_deletecategory"),
    RENDER_SETTINGS_DELCATEGORY(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_pop_up_deletecategory"),
    RENDER_SETTINGS_MYINTERESTS_CATEGORY(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG,"render_settings_myinterests_category"),

    CLICK_SETTINGS_PERSONALIZE_NOTIFICATION_BACK(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_notification_back"),
    RENDER_SETTINGS_PERSONALIZE_NOTIFICATION(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_settings_notification"),
    /**
     * As with the hotword, on and off are separate constants. Their strings begin with
     * "click_notification" like the notification-screen clicks, but these report Screen.CONFIG
     * rather than Screen.NOTIFICATION.
     */
    CLICK_SETTINGS_PERSONALIZE_NOTIFICATION_ON(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_notification_on"),
    CLICK_SETTINGS_PERSONALIZE_NOTIFICATION_OFF(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_notification_off"),


    CLICK_CUENTAS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_settings_accounts"),
    RENDER_CUENTAS(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.CONFIG, "render_settings_accounts"),
    CLICK_ADD_ACCOUNT(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_add_account"),
    /**
     * Despite the CLICK_ prefix, this constant and CLICK_DELETED_ACCOUNT are
     * SERVER_ACTION_RECEIVED events of type TRACK; the taps that start those actions are
     * CLICK_ADD_ACCOUNT and CLICK_BORRAR_CUENTA.
     */
    CLICK_ADDED_ACCOUNT(EventCategory.SERVER_ACTION_RECEIVED, InteractionType.TRACK, Screen.CONFIG,"account_added"),
    CLICK_BORRAR_CUENTA(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_delete_account"),
    CLICK_DELETED_ACCOUNT(EventCategory.SERVER_ACTION_RECEIVED, InteractionType.TRACK, Screen.CONFIG,"account_deleted"),
    CLICK_BACK_CUENTAS(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.CONFIG, "click_accounts_back"),


    // SAVED
    CLICK_BOTON_HOME(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_home"),
    /**
     * The save clicks report "click_save", "click_card_save" and "click_subcard_save" on
     * Screen.TODAY, so the card and subcard saves are counted apart from the general save button.
     */
    CLICK_BOTON_SAVE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_save"),
    RENDER_SAVE_DELETE_UNDO(EventCategory.UI_SHOWN, InteractionType.RENDER, Screen.TODAY,"render_save_delete_undo"),
    CLICK_SAVE_DELETE_UNDO(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_save_delete_undo"),
    CLICK_TARJETA_SAVE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_card_save"),
    CLICK_FICHA_SAVE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_subcard_save"),
    CLICK_SEE_MORE(EventCategory.UI_INTERACTION, InteractionType.CLICK, Screen.TODAY,"click_see_more"),

    // EXTRA
    HEADSET_CONNECTION(EventCategory.SYSTEM, InteractionType.TRACK, Screen.APP_USAGE,"headset_connection")

    ;


    /**
     * The four fields are final and assigned only in the constructor, so each constant's metadata
     * is fixed once the class is initialised.
     */
    private final EventCategory category;
    /**
     * Held independently of category: the same InteractionType appears under several categories,
     * for example RENDER under both UI_SHOWN and TRACKING.
     */
    private final InteractionType type;
    /**
     * A constant can report a screen other than the one its identifier suggests, such as
     * RENDER_NOTIFICATION_SHARE_RECOMMENDATION reporting TODAY; getScreen() returns this field
     * exactly as declared.
     */
    private final Screen screen;
    /**
     * Distinct from Enum.name(), which returns the identifier. It is also not unique: four strings
     * ("pull_refresh", "click_card_menu", "click_card_delete", "click_survey_item") are each
     * declared by two constants.
     */
    private final String eventName;

    /**
     * Enum constructors are implicitly private and run once per constant, in declaration order,
     * while the class initialises. No argument is checked, so a null passed here would be returned
     * as is by the matching getter.
     */
    AnalyticsEvent(EventCategory category, InteractionType type, Screen screen, String eventName) {
        this.category = category;
        this.type = type;
        this.screen = screen;
        this.eventName = eventName;
    }


    /**
     * Returns the category given at declaration; for example, ERROR_BOTON_REGISTRO gives
     * EventCategory.ERROR.
     */
    @Override
    public EventCategory getCategory() {
        return category;
    }

    /**
     * Returns eventName, not Enum.name(): CLICK_BOTON_NEW yields "click_register_button" here but
     * "CLICK_BOTON_NEW" from name(). Because four strings are each shared by two constants,
     * mapping a result back to a constant is ambiguous for those strings.
     */
    @Override
    public String getName() {
        return eventName;
    }

    /**
     * For CLICK_NOTIFICATION_BORRAR and CLICK_TARJETA_BORRAR, which share "click_card_delete",
     * this is the value that tells them apart (NOTIFICATION versus TODAY). For the two
     * "pull_refresh" constants it is the same.
     */
    @Override
    public Screen getScreen() {
        return screen;
    }

    /**
     * Returns the type fixed at declaration, which is set independently of the category. The two
     * can therefore group a constant differently: CLICK_VALIDATE_PASSWORD reports CLICK here but
     * UI_SHOWN from getCategory().
     */
    @Override
    public InteractionType getType() {
        return type;
    }
}
