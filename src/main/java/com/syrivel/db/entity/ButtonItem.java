/*
 * Builds a button notification from a key-value store, url-decoding four values into final fields
 * in the constructor. It derives a notification id by hashing its title together with those
 * values, and caches the result. The flow id reuses that same id, so both identifiers always match
 * for a given button.
 */
package com.syrivel.db.entity;

import com.syrivel.db.base.DatedItem;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

/**
 * Manejo de items para la base datos de la clase Button.
 */
public class ButtonItem extends DatedItem {

    /**
     * Holds the cached id, with 0 standing for "not yet computed".
     */
    private int notificationUniqueId = 0;


    @Override public int getNotificationFlowId() {
        return getNotificationUniqueId();
    }

    public void setNotificationUniqueId(int notificationUniqueId) {
        this.notificationUniqueId = notificationUniqueId;
    }

    @Override public int getNotificationUniqueId() {
        // A hash that happens to be 0 is never cached, so it is computed again on each call.
        if (notificationUniqueId != 0) {
            return notificationUniqueId;
        }
        // Example: title "A", type "b", text "c" and content "d" hash the string "Abcd". A null
        // part joins as "null".
        return this.notificationUniqueId =
                (getTitle() + buttonType + buttonText + content).hashCode();
    }

    public String getAcceptAction() {
        return acceptAction;
    }

    private final String buttonText;
    private final String content;
    private final String acceptAction;
    private final String buttonType;

    public String getButtonType() {
        return buttonType;
    }

    public String getContent() {
        return content;
    }

    @Deprecated
    public ButtonItem(KeyValueStore data) {
        super.setNotificationData(data);
        // Each value is url-decoded before it is stored.
        buttonText = TextUtil.urlDecode(data.getString("textoBotonEsp"));
        content = TextUtil.urlDecode(data.getString("contenidoEsp"));
        acceptAction = TextUtil.urlDecode(data.getString("accionBotonEsp"));
        buttonType = TextUtil.urlDecode(data.getString("tipoBoton"));
    }
}
