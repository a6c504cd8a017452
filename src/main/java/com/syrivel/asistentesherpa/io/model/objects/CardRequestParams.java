/*
 * Builds the key-value parameters for a card-related POST request. It first takes the base map
 * from RequestParams, then adds widget type, card type, like flag, share info, share destination
 * and action. The caller fills the fields through the setters before calling getPostRequestParams.
 * A null result means either the base produced no map or something failed and was logged.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import android.content.Context;

import com.syrivel.asistentesherpa.log.SherpaLog;

import java.util.Map;

public class CardRequestParams extends RequestParams {

    /**
     * These constants are the request keys under which the matching fields below are sent.
     */
    private static final String WIDGET_TYPE_ID = "widget_type";
    private static final String CARD_TYPE_ID = "card_type";
    private static final String IS_LIKE = "is_like";
    private static final String SHARE_INFO = "share_info";
    private static final String SHARE_DEST = "share_dest";
    private static final String ACTION = "action";

    private String widgetTypeId;
    private String cardTypeId;
    /**
     * Defaults to false, so the like flag is sent as "false" unless setLike(true) was called.
     */
    private boolean isLike;
    private String shareInfo;
    private String shareDest;
    private String action;


    public CardRequestParams(Context context) {
        super(context);
    }

    // Setters and getters
    public String getWidgetTypeId() {
        return widgetTypeId;
    }

    public void setWidgetTypeId(String widgetTypeId) {
        this.widgetTypeId = widgetTypeId;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShareDest() {
        return shareDest;
    }

    public void setShareDest(String shareDest) {
        this.shareDest = shareDest;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action){
        this.action = action;
    }

    // Methods
    @Override
    public Map<String, String> getPostRequestParams(){

        Map<String, String> mParams = null;
        try {
            // Whatever base parameters the parent builds are kept, and the card entries are added
            // to that same map.
            mParams = super.getPostRequestParams();

            // If the parent returns null, none of the card entries are added and null is returned.
            if (mParams != null) {

                // Put replaces any entry the parent already stored under the same key, so these
                // card values take precedence.
                mParams.put(WIDGET_TYPE_ID, getWidgetTypeId());
                mParams.put(CARD_TYPE_ID, getCardTypeId());
                // The boolean is sent as the text "true" or "false".
                mParams.put(IS_LIKE,String.valueOf(isLike()));
                mParams.put(SHARE_INFO, getShareInfo());
                mParams.put(SHARE_DEST, getShareDest());
                mParams.put(ACTION, getAction());
            }
        } catch (Exception e) {
            SherpaLog.logError("[CardRequestParams.getPostRequestParams]", e);
            mParams = null;
        }

        return mParams;
    }
}
