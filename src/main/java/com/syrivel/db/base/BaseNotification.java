/*
 * Base for notification items: setNotificationData fills the display strings and the share and
 * feedback values from a KeyValueStore, calls the setData and setImageUrls hooks, then derives the
 * notification id and flow id through the subclass's two calculate methods, merging a category
 * into the top byte. The id getters are final, so both ids come only from that method and stay 0
 * until it runs.
 */
package com.syrivel.db.base;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.db.dao.ProgramDao;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.notification.NotificationInfo;
import pa.sher.common.util.KeyValueStore;

public abstract class BaseNotification extends SherpaItem implements NotificationInfo {
    private String commonSubtitle = "";
    private String commonTitle = "";
    protected List<String> imageList = new ArrayList<>();
    private int notificationFlowId;
    private int notificationId;
    private String shareHelp = "";
    private String statusBarSubtitle = "";
    private String statusBarTitle = "";

    /**
     * Called on every setNotificationData; a nonzero category replaces the top byte of its result.
     */
    protected abstract int calculateNotificationFlowId(KeyValueStore extras);
    /**
     * Called only when extras lacks a notificationID key.
     */
    protected abstract int calculateNotificationId(KeyValueStore extras);

    public String getCommonSubtitle() {
        return this.commonSubtitle;
    }

    public String getCommonTitle() {
        return this.commonTitle;
    }

    @Deprecated
    public List<String> getImageUrls() {
        return this.imageList;
    }

    @Override // pa.sher.common.notification.NotificationInfo
    public final int getNotificationFlowId() {
        return this.notificationFlowId;
    }

    @Override // pa.sher.common.notification.NotificationInfo
    public final int getNotificationUniqueId() {
        return this.notificationId;
    }

    @Override // com.syrivel.db.base.SherpaModel
    public String getShareHelp() {
        return this.shareHelp;
    }

    @Override // pa.sher.common.notification.NotificationInfo
    public String getStatusBarSubtitle() {
        return this.statusBarSubtitle;
    }

    @Override // pa.sher.common.notification.NotificationInfo
    public String getStatusBarTitle() {
        return this.statusBarTitle;
    }

    public void setCommonSubtitle(String commonSubtitle) {
        this.commonSubtitle = commonSubtitle;
    }

    public void setCommonTitle(String commonTitle) {
        this.commonTitle = commonTitle;
    }

    public void setData(KeyValueStore extras) {
    }

    public void setNotificationData(KeyValueStore extras) {
        // A missing key stores the null default, replacing the empty-string starting value.
        this.statusBarTitle = extras.getFirstString("cabeceraTitularEsp", null);
        this.statusBarSubtitle = extras.getFirstString("cabeceraContenidoEsp", null);
        this.commonTitle = extras.getFirstString("comunTitularEsp", null);
        this.commonSubtitle = extras.getFirstString("comunSubtitularEsp", null);
        this.shareHelp = extras.getFirstString("shareHelp", null);
        setShareInfo(extras.getFirstString("shareInfo", null));
        setShareCount(extras.getFirstString("shareCount", null));
        setLikeCount(extras.getFirstString("likeCount", null));
        setDislikeCount(extras.getFirstString("dislikeCount", null));
        setFeedback(extras.getFirstString("feedback", null));
        setFeedbackParams(extras.getFirstString("feedbackParams", null));
        // Both hooks run before either id is calculated.
        setData(extras);
        setImageUrls();
        // A missing idCategoria gives 0, which leaves both ids as computed.
        int categoryId = extras.getInt("idCategoria", 0);
        boolean ownNotificationId = extras.has("notificationID");
        // An explicit notificationID is stored as given, with no category merged in.
        if (ownNotificationId) {
            this.notificationId = extras.getInt("notificationID", 0);
        } else {
            this.notificationId = calculateNotificationId(extras);
            if (categoryId != 0) {
                // the top byte of the id carries the category
                int typeMask = ~0xffffff;
                // Keeps the low 24 bits, then ORs in categoryId's low 8 bits shifted up: id
                // 0x12345678 with category 3 becomes 0x03345678, and a category of 0x80 or more
                // makes the int negative.
                this.notificationId &= ~typeMask;
                this.notificationId |= (categoryId << 24) & typeMask;
            }
        }
        this.notificationFlowId = calculateNotificationFlowId(extras);
        // The flow id gets the category even when notificationID was given.
        if (categoryId != 0) {
            int typeMask = ~0xffffff;
            this.notificationFlowId &= ~typeMask;
            this.notificationFlowId |= (categoryId << 24) & typeMask;
        }
    }

    @Deprecated
    public void setImageUrls() {
    }

    @JsonIgnore
    public String[] getImageUrlsToPrefetch() {
        return new String[0];
    }

    public String getTitle() {
        return "";
    }

    @Deprecated
    public boolean isValidNotification(int notificationFlowId, int notificationId, ProgramDao notificationDao) {
        return true;
    }
}
