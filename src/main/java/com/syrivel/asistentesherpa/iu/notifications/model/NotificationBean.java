/*
 * Turns a Bundle of URL-encoded strings into a notification's display texts, share values and two
 * integer ids. setNotificationData is the single entry point: it decodes the shared keys, hands
 * the bundle to the subclass through setData, resets the image list, and then derives the unique
 * id and the flow id. A numeric category in the bundle can take over the top byte of each id.
 * Until setNotificationData is called, the texts are empty strings and both ids are 0.
 */
package com.syrivel.asistentesherpa.iu.notifications.model;

import android.os.Bundle;

import com.syrivel.asistentesherpa.db.item.SherpaVisible;
import pa.sher.common.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationBean extends SherpaVisible implements SherpaNotification {

    private String statusBarTitle = "";
    private String statusBarSubtitle = "";
    private String commonTitle = "";
    private String commonSubtitle = "";
    private String shareHelp = "";

    private int notificationId;
    private int notificationFlowId;

    private List<String> imageList = new ArrayList<>();

    /**
     * Called only when the bundle has no "notificationID" key, and its result may then receive the
     * category byte.
     */
    protected abstract int calculateNotificationId(Bundle bundle);

    protected abstract int calculateNotificationFlowId(Bundle bundle);

    public void setNotificationData(Bundle bundle) {
        statusBarTitle = TextUtil.urlDecode(bundle.getString(STATUSBAR_TITLE));
        statusBarSubtitle = TextUtil.urlDecode(bundle.getString(STATUSBAR_CONTENT));
        commonTitle = TextUtil.urlDecode(bundle.getString(COMMON_TITLE));
        commonSubtitle = TextUtil.urlDecode(bundle.getString(COMMON_SUBTITLE));

        shareHelp = TextUtil.urlDecode(bundle.getString(SHARE_HELP));

        setShareInfo(TextUtil.urlDecode(bundle.getString("shareInfo")));
        setShareCount(TextUtil.urlDecode(bundle.getString("shareCount")));
        setLikeCount(TextUtil.urlDecode(bundle.getString("likeCount")));
        setFeedback(TextUtil.urlDecode(bundle.getString("feedback")));
        setFeedbackParams(TextUtil.urlDecode(bundle.getString("feedbackParams")));
        // Subclass data is filled in before the ids are computed. setImageUrls runs after it, so
        // an override can build the list from what setData stored.
        setData(bundle);
        setImageUrls();

        String idCategory = bundle.getString("idCategoria");
        int iCategoryId = 0;
        try {
            // parseInt also rejects null, so an absent "idCategoria" key ends up here too.
            iCategoryId = Integer.parseInt(idCategory);
        } catch (NumberFormatException e) {
            // Nothing, iCategoryId stays 0, therefore no category defined
        }

        if (bundle.containsKey("notificationID")) {
            try {
                // An explicit id wins and is used as is, without the category byte; an unparsable
                // value becomes 0.
                notificationId = Integer.parseInt(bundle.getString("notificationID"));
            } catch (NumberFormatException e) {
                notificationId = 0;
            }
        } else {
            notificationId = calculateNotificationId(bundle);
            // if iCategoryId != 0 then it overrides the highest byte of notificationId
            if (iCategoryId != 0) {
                // Only the low 8 bits of the category survive the shift: category 3 with a
                // computed id 0x12345678 gives 0x03345678, and category 259 (0x103) gives the same
                // result.
                notificationId = (iCategoryId << 24 & 0xFF000000) | (notificationId & 0x00FFFFFF);
            }
        }

        notificationFlowId = calculateNotificationFlowId(bundle);

        if (iCategoryId != 0) {
            // The flow id receives the category byte even when the unique id came from
            // "notificationID".
            notificationFlowId = (iCategoryId << 24 & 0xFF000000) | (notificationFlowId & 0x00FFFFFF);
        }
    }

    public abstract void setData(Bundle data);

    @Override
    public final int getNotificationFlowId() {
        return notificationFlowId;
    }

    @Override
    public final int getNotificationUniqueId() {
        return notificationId;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getStatusBarTitle() {
        return statusBarTitle;
    }

    @Override
    public String getStatusBarSubtitle() {
        return statusBarSubtitle;
    }

    @Override
    public String getCommonTitle() {
        return commonTitle;
    }

    @Override
    public String getCommonSubtitle() {
        return commonSubtitle;
    }

    public void setImageUrls() {
        imageList = new ArrayList<>();
    }

    public List<String> getImageUrls() {
        return imageList;
    }

    @Override
    public boolean isRichNotification() {
        return false;
    }

    @Override
    public String getShareHelp() {
        return shareHelp;
    }

    public boolean isValidNotification(int idCategory, int idElic) {
        return true;
    }

}
