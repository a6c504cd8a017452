/*
 * Maps each share destination to the event to report for a ShareType: getMessage picks the click
 * event and getErrorMessage the error event. Each constant passes its click events in web,
 * notification, list order and then its error events in the same order, so the SUBCARD events
 * serve WEB, the NOTIFICATION events serve NOTIFICATION and the TARJETA events serve LIST.
 */
package pa.sher.common.util;

import pa.sher.common.R;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.share.ShareType;

/**
 * Share targets, each with its view id, key, package name and the analytics events
 * for clicks and errors per share source. GENERIC has no package name.
 */
public enum ShareTarget {
    WHATSAPP(R.id.G1, "whatsapp", "com.whatsapp",
            AnalyticsEvent.CLICK_SUBCARD_SHARE_WHATSAPP,
            AnalyticsEvent.CLICK_NOTIFICATION_SHARE_WHATSAPP,
            AnalyticsEvent.CLICK_TARJETA_SHARE_WHATSAPP,
            AnalyticsEvent.ERROR_SUBCARD_SHARE_WHATSAPP,
            AnalyticsEvent.ERROR_NOTIFICATION_SHARE_WHATSAPP,
            AnalyticsEvent.ERROR_TARJETA_SHARE_WHATSAPP),
    EMAIL(R.id.B1, "email", "android.gm",
            AnalyticsEvent.CLICK_SUBCARD_SHARE_EMAIL,
            AnalyticsEvent.CLICK_NOTIFICATION_SHARE_MAIL,
            AnalyticsEvent.CLICK_TARJETA_SHARE_MAIL,
            AnalyticsEvent.ERROR_SUBCARD_SHARE_MAIL,
            AnalyticsEvent.ERROR_NOTIFICATION_SHARE_MAIL,
            AnalyticsEvent.ERROR_TARJETA_SHARE_MAIL),
    FACEBOOK(R.id.C1, "facebook", "com.facebook.composer",
            AnalyticsEvent.CLICK_SUBCARD_SHARE_FACEBOOK,
            AnalyticsEvent.CLICK_NOTIFICATION_SHARE_FACEBOOK,
            AnalyticsEvent.CLICK_TARJETA_SHARE_FACEBOOK,
            AnalyticsEvent.ERROR_SUBCARD_SHARE_FACEBOOK,
            AnalyticsEvent.ERROR_NOTIFICATION_SHARE_FACEBOOK,
            AnalyticsEvent.ERROR_TARJETA_SHARE_FACEBOOK),
    TWITTER(R.id.F1, "twitter", "com.twitter",
            AnalyticsEvent.CLICK_SUBCARD_SHARE_TWITTER,
            AnalyticsEvent.CLICK_NOTIFICATION_SHARE_TWITTER,
            AnalyticsEvent.CLICK_TARJETA_SHARE_TWITTER,
            AnalyticsEvent.ERROR_SUBCARD_SHARE_TWITTER,
            AnalyticsEvent.ERROR_NOTIFICATION_SHARE_TWITTER,
            AnalyticsEvent.ERROR_TARJETA_SHARE_TWITTER),
    INSTAGRAM(R.id.E1, "instagram", "com.instagram",
            AnalyticsEvent.CLICK_SUBCARD_SHARE_INSTAGRAM,
            AnalyticsEvent.CLICK_NOTIFICATION_SHARE_INSTAGRAM,
            AnalyticsEvent.CLICK_TARJETA_SHARE_INSTAGRAM,
            AnalyticsEvent.ERROR_SUBCARD_SHARE_INSTAGRAM,
            AnalyticsEvent.ERROR_NOTIFICATION_SHARE_INSTAGRAM,
            AnalyticsEvent.ERROR_TARJETA_SHARE_INSTAGRAM),
    /**
     * GENERIC's key is the empty string, unlike the other constants.
     */
    GENERIC(R.id.D1, "", null,
            AnalyticsEvent.CLICK_SUBCARD_SHARE_GENERIC,
            AnalyticsEvent.CLICK_NOTIFICATION_SHARE_GENERIC,
            AnalyticsEvent.CLICK_TARJETA_SHARE_GENERIC,
            AnalyticsEvent.ERROR_SUBCARD_SHARE_GENERIC,
            AnalyticsEvent.ERROR_NOTIFICATION_SHARE_GENERIC,
            AnalyticsEvent.ERROR_TARJETA_SHARE_GENERIC);

    /**
     * View id taken from the first constructor argument, one R.id value per constant.
     */
    public int iconRes;
    /**
     * Returned by getMessage for WEB; each constant stores its SUBCARD click event here.
     */
    public AnalyticsEvent webMessage;
    public AnalyticsEvent notificationMessage;
    /**
     * Returned by getMessage for LIST; holds the TARJETA click event.
     */
    public AnalyticsEvent listMessage;
    /**
     * Error counterparts, returned by getErrorMessage for WEB, NOTIFICATION and LIST respectively.
     */
    public AnalyticsEvent webErrorMessage;
    public AnalyticsEvent notificationErrorMessage;
    public AnalyticsEvent listErrorMessage;
    /**
     * String identifier per constant, empty for GENERIC.
     */
    public String key;
    /**
     * Package name given at construction; null for GENERIC, so readers must handle null.
     */
    public String packageName;

    ShareTarget(int iconRes, String key, String packageName, AnalyticsEvent webMessage, AnalyticsEvent notificationMessage, AnalyticsEvent listMessage,
                AnalyticsEvent webErrorMessage, AnalyticsEvent notificationErrorMessage, AnalyticsEvent listErrorMessage) {
        this.iconRes = iconRes;
        this.webMessage = webMessage;
        this.notificationMessage = notificationMessage;
        this.listMessage = listMessage;
        this.webErrorMessage = webErrorMessage;
        this.notificationErrorMessage = notificationErrorMessage;
        this.listErrorMessage = listErrorMessage;
        this.key = key;
        this.packageName = packageName;
    }

    public AnalyticsEvent getMessage(ShareType source) {
        // A null source throws NullPointerException at the switch; a ShareType constant other than
        // these three gets null.
        switch (source) {
            case LIST:
                return listMessage;
            case NOTIFICATION:
                return notificationMessage;
            case WEB:
                return webMessage;
        }
        return null;
    }

    public AnalyticsEvent getErrorMessage(ShareType source) {
        // Same source mapping as getMessage, applied to the error events.
        switch (source) {
            case LIST:
                return listErrorMessage;
            case NOTIFICATION:
                return notificationErrorMessage;
            case WEB:
                return webErrorMessage;
        }
        return null;
    }
}
