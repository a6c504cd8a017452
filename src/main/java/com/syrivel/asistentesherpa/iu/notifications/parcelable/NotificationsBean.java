/*
 * Persisted base for notification models built from a Bundle. The bundle constructor decodes the
 * status-bar header, title and share fields and stamps the current time. The no-argument
 * constructor leaves header, title and stamp null. The common title and subtitle have no keys of
 * their own and return the header values.
 */
package com.syrivel.asistentesherpa.iu.notifications.parcelable;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.syrivel.asistentesherpa.db.item.SherpaModel;
import com.syrivel.asistentesherpa.iu.notifications.model.SherpaNotification;
import pa.sher.common.util.TextUtil;

import java.util.Date;

public abstract class NotificationsBean extends SherpaModel implements SherpaNotification {

    private static final String TITLE = "titularEsp";

    private static final String SHARE_INFO = "shareInfo";

    @Column(name = "headerTitle")
    protected String headerTitle;

    @Column(name = "headerContent")
    protected String headerContent;

    @Column(name = "title")
    protected String title;

    /**
     * Set to the time the bundle constructor runs.
     */
    @Column(name = "stamp")
    protected Date stamp;


    public NotificationsBean() {
    }

    public NotificationsBean(Bundle data, Context context) {
        headerTitle = TextUtil.urlDecode(data.getString(STATUSBAR_TITLE));
        headerContent = TextUtil.urlDecode(data.getString(STATUSBAR_CONTENT));
        title = TextUtil.urlDecode(data.getString(TITLE));

        setShareInfo(TextUtil.urlDecode(data.getString(SHARE_INFO)));

        setShareHelp(TextUtil.urlDecode(data.getString(SHARE_HELP)));

        stamp = new Date();
    }

    public Date getStamp() {
        return stamp;
    }

    @Override
    public String getStatusBarTitle() {
        return headerTitle;
    }

    @Override
    public String getStatusBarSubtitle() {
        return headerContent;
    }

    @Override
    public String getCommonTitle() {

        // Both common getters delegate to the header getters, so a subclass that overrides
        // getStatusBarTitle or getStatusBarSubtitle changes these results too.
        return getStatusBarTitle();
    }

    @Override
    public String getCommonSubtitle() {
        return getStatusBarSubtitle();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isRichNotification() {
        return false;
    }

}
