/*
 * Names where a share starts, each carrying the analytics event ShareDialog2 logs when the dialog
 * is requested and the one it logs when the dialog renders; NOTIFICATION also selects the
 * notification layout and panel sizing.
 */
package pa.sher.common.share;

import pa.sher.common.events.AnalyticsEvent;

/**
 * The place from where the share is originated
 */
public enum ShareType {
    LIST(AnalyticsEvent.CLICK_CARD_SHARE, AnalyticsEvent.RENDER_CARD_SHARE),
    WEB(AnalyticsEvent.CLICK_SUBCARD_SHARE, AnalyticsEvent.RENDER_SUBCARD_SHARE_RECOMMENDATION),
    NOTIFICATION(AnalyticsEvent.CLICK_NOTIFICATION_SHARE, AnalyticsEvent.RENDER_NOTIFICATION_SHARE_RECOMMENDATION);

    public final AnalyticsEvent clickEvent;
    public final AnalyticsEvent renderEvent;

    ShareType(AnalyticsEvent clickEvent, AnalyticsEvent renderEvent) {
        this.clickEvent = clickEvent;
        this.renderEvent = renderEvent;
    }
}
