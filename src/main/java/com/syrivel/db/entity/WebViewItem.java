/*
 * Web-view notification with a page url, inline html and a link, all url-decoded from the
 * key-value store by setData. The flow id hashes the url field, so setData must run before that id
 * is computed. The notification id and the primary id build on getDataId, which joins the feedback
 * and its params.
 */
package com.syrivel.db.entity;

import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import text.util.StringHelper;

public class WebViewItem extends BaseNotification {
    private String url;
    private String html;
    private String link;

    @Override
    protected int calculateNotificationFlowId(
            KeyValueStore keyValueStore) {
        // Reads the url field, not the store; a null url counts as empty text.
        return StringHelper.nullToEmpty(url).hashCode();
    }

    @Override
    protected int calculateNotificationId(KeyValueStore keyValueStore) {
        // Example: a reception date "D" and a data id "X" hash the string "D_WEBVIEW_X".
        return (StringHelper.nullToEmpty(keyValueStore.getString("NOTIFICATION_RECEPTION_DATE")) + "_WEBVIEW_" + getDataId())
                .hashCode();
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getDataId() {
        return getFeedback() + getFeedbackParams();
    }

    @Override
    public String getHardCodedFeedback() {
        return "WEB_VIEW_ITEM";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Gives an empty string instead of null when no link was set.
        return StringHelper.nullToEmpty(link);
    }

    @Override
    public String getInformationType() {
        return "WEBVIEW";
    }

    @Override
    public String getPrimaryId() {
        return getDataId();
    }

    @Override
    public String getSecondaryId() {
        // Always empty, since web views have no secondary id.
        return "";
    }


    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void setData(KeyValueStore keyValueStore) {
        url = TextUtil.urlDecode(keyValueStore.getString("url"));
        html = TextUtil.urlDecode(keyValueStore.getString("html"));
        link = TextUtil.urlDecode(keyValueStore.getString("link"));
    }
}
