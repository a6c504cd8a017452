/*
 * Base for dated items that can be shown as notifications: setNotificationData fills the
 * status-bar strings, the title and the share fields from a KeyValueStore and stamps the date with
 * the current Clock time. The NotificationInfo status-bar getters read back those same fields. The
 * feedback-related getters return null and the like status is always NEUTRAL.
 */
package com.syrivel.db.base;

import java.util.Calendar;

import pa.sher.common.feedback.Reaction;
import pa.sher.common.notification.NotificationInfo;
import pa.sher.common.util.Clock;
import pa.sher.common.util.KeyValueStore;

public abstract class DatedItem extends SherpaModel implements NotificationInfo {
    private Calendar date;
    private String statusSubtitle;
    private String statusTitle;
    private String title;

    @Override // com.syrivel.db.base.SherpaModel, pa.sher.common.data.model.Feedbackable
    public Reaction getLikeStatus() {
        return Reaction.NEUTRAL;
    }

    @Override // pa.sher.common.notification.NotificationInfo
    public String getStatusBarSubtitle() {
        return getStatusSubtitle();
    }

    @Override // pa.sher.common.notification.NotificationInfo
    public String getStatusBarTitle() {
        return getStatusTitle();
    }

    public String getTitle() {
        return this.title;
    }

    public String getStatusSubtitle() {
        return this.statusSubtitle;
    }

    public String getStatusTitle() {
        return this.statusTitle;
    }

    public Calendar getDate() {
        return this.date;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    public void setNotificationData(KeyValueStore extras) {
        this.statusTitle = extras.getFirstString("cabeceraTitularEsp", null);
        this.statusSubtitle = extras.getFirstString("cabeceraContenidoEsp", null);
        // A missing key stores the null default.
        this.title = extras.getFirstString("titularEsp", null);
        setShareInfo(extras.getFirstString("shareInfo", null));
        setShareHelp(extras.getFirstString("shareHelp", null));
        // The date is the time of this call, not a value taken from extras; Calendar.getInstance
        // uses the default time zone.
        this.date = Calendar.getInstance();
        this.date.setTimeInMillis(Clock.currentTimeMillis());
    }

    public void setStatusSubtitle(String statusSubtitle) {
        this.statusSubtitle = statusSubtitle;
    }

    public void setStatusTitle(String statusTitleDateItem) {
        this.statusTitle = statusTitleDateItem;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * These four return null whatever the item holds, so items of this type carry no external id,
     * feedback or share identifier.
     */
    @Override // pa.sher.common.data.model.Feedbackable
    public String getExternalId() {
        return null;
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public String getFeedback() {
        return null;
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public String getFeedbackParams() {
        return null;
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public String getShareIdentifier() {
        return null;
    }
}
