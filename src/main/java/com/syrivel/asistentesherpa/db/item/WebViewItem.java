/*
 * Carries a web-content notification: a URL, HTML content, a link and the feedback code and
 * parameters, all URL-decoded from the notification bundle. Its ids and data id are derived from
 * these values.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.TextUtils2;

public class WebViewItem extends NotificationBean {
    @Column(name = "url")
    private String url;
    @Column(name = "content")
    private String content;
    @Column(name = "videoFeedback")
    private String feedback;
    @Column(name = "videoFeedbackParams")
    private String feedbackParams;
    @Column(name = "link")
    private String link;

    @Override
    public String getDataId() {
        // Identifies the item by its feedback code followed by its parameters, with no separator
        // between them.
        return this.feedback + this.feedbackParams;
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public void setData(Bundle bundle) {
        this.url = TextUtil.urlDecode(bundle.getString("url"));
        // The HTML arrives under the bundle key "html" and is stored as content.
        this.content = TextUtil.urlDecode(bundle.getString("html"));
        this.feedback = TextUtil.urlDecode(bundle.getString("feedback"));
        this.feedbackParams = TextUtil.urlDecode(bundle.getString("feedbackParams"));
        this.link = TextUtil.urlDecode(bundle.getString("link"));
    }

    @Override
    protected int calculateNotificationFlowId(Bundle bundle) {
        // A null URL is hashed as "", which gives 0.
        return TextUtils2.nullToEmpty(this.url).hashCode();
    }

    @Override
    protected int calculateNotificationId(Bundle bundle) {
        String hashParams = TextUtils2.nullToEmpty(bundle.getString("NOTIFICATION_RECEPTION_DATE"));
        // Example: date "D", feedback "F" and params "P" give "D_WEBVIEW_FP". The same content
        // received on another date therefore gets another id.
        hashParams = hashParams + "_WEBVIEW_" + getDataId();
        return hashParams.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getFeedback() {
        return this.feedback;
    }

    @Override
    public String getFeedbackParams() {
        return this.feedbackParams;
    }

    public String getLink() {
        return link;
    }
}
