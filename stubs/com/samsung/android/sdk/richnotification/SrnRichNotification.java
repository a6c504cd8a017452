// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): a notification for the
// watch: title, read-out text, two pages, actions and how it alerts.
package com.samsung.android.sdk.richnotification;

import android.content.Context;

import com.samsung.android.sdk.richnotification.templates.SrnPrimaryTemplate;
import com.samsung.android.sdk.richnotification.templates.SrnSecondaryTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Content set here is only stored, never sent to a watch; notify reads just getId, a random id
 * fixed at construction, and reports it undelivered.
 */
public class SrnRichNotification {
    public enum AlertType {
        VIBRATION
    }

    private final UUID id = UUID.randomUUID();
    private String title;
    private String readoutTitle;
    private String readoutBody;
    private SrnPrimaryTemplate primaryTemplate;
    private SrnSecondaryTemplate secondaryTemplate;
    private final List<SrnAction> actions = new ArrayList<SrnAction>();
    private AlertType alertType;

    public SrnRichNotification(Context context) {
    }

    UUID getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReadout(String title, String body) {
        this.readoutTitle = title;
        this.readoutBody = body;
    }

    public void setPrimaryTemplate(SrnPrimaryTemplate template) {
        this.primaryTemplate = template;
    }

    public void setSecondaryTemplate(SrnSecondaryTemplate template) {
        this.secondaryTemplate = template;
    }

    public void addActionsWithPermissionCheck(List<SrnAction> actions) {
        this.actions.addAll(actions);
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }
}
