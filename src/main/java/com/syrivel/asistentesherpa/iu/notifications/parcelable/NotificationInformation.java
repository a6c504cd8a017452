/*
 * Informational notification stored in the NotificationInformation table. Beyond the base fields,
 * it decodes button type, text, action and content from the bundle. Its unique id is a cached hash
 * of its texts, and the flow id reuses that value.
 */
package com.syrivel.asistentesherpa.iu.notifications.parcelable;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Table;
import pa.sher.common.util.TextUtil;

@Table(name = "NotificationInformation")
public class NotificationInformation extends NotificationsBean {

    private static final String BUTTON_TYPE = "tipoBoton";

    private static final String BUTTON_TEXT_ES = "textoBotonEsp";
    private static final String BUTTON_TEXT_EN = "textoBotonEng";

    private static final String CONTENT_ES = "contenidoEsp";
    private static final String CONTENT_EN = "contenidoEng";

    private static final String BUTTON_ACTION_ES = "accionBotonEsp";
    private static final String BUTTON_ACTION_EN = "accionBotonEng";

    private final String buttonType;
    private final String buttonText;
    private final String content;
    private final String buttonAction;

    private int notificationId = 0;

    public NotificationInformation() {
        buttonType = null;
        buttonText = null;
        content = null;
        buttonAction = null;
    }

    public NotificationInformation(Bundle data, Context context) {
        super(data, context);

        buttonText = TextUtil.urlDecode(data.getString(BUTTON_TEXT_ES));
        content = TextUtil.urlDecode(data.getString(CONTENT_ES));
        buttonAction = TextUtil.urlDecode(data.getString(BUTTON_ACTION_ES));
        buttonType = TextUtil.urlDecode(data.getString(BUTTON_TYPE));
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    @Override
    public int getNotificationFlowId() {
        // Flow id and unique id are the same value, so each information notification is its own
        // flow.
        return getNotificationUniqueId();
    }

    @Override
    public int getNotificationUniqueId() {
        if (notificationId != 0) {
            return notificationId;
        }
        else {
            // Null fields are joined as "null". The hash is cached, but a hash of exactly 0 is
            // recomputed on every call and still gives 0.
            String data = getTitle() + buttonType + buttonText
                    + content;
            notificationId = data.hashCode();

            return notificationId;
        }
    }

    public void setNotificationId(int nId) {
        notificationId = nId;
    }
}
