/*
 * Notification bean for info cards of one of three types, filled from a Bundle of URL-encoded
 * strings. Its notification id comes from its texts and its flow id from the superclass unique id.
 * Equality and hashing combine the superclass result with type and the three texts. deleteAll
 * removes every stored row of this class through ActiveAndroid.
 */
package com.syrivel.asistentesherpa.util;

import android.os.Bundle;

import com.activeandroid.query.Delete;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;

public class InfoItem extends NotificationBean{
    /**
     * Card type codes held in type and returned as the data id.
     */
    public static final int LOCATION_CARD = 0;
    public static final int CONNECTION_CARD = 1;
    public static final int TEXT_CARD = 2;

    private int type;
    private String infoTitle;
    private String infoText;
    private String infoButton;

    /**
     * The no-argument constructor leaves type at 0, which equals LOCATION_CARD.
     */
    public InfoItem() {}

    public InfoItem(int type){
        super();
        this.type = type;
    }
    
    @Override
    public String getDataId() {
        return Integer.toString(type);
    }

    @Override
    public long getDateWeigth(){
        return Long.MAX_VALUE;
    }

    public int getType() {
        return type;
    }
    
    @Override
    public void setData(Bundle b) {
        infoTitle = TextUtil.urlDecode(b.getString("title"));
        infoText = TextUtil.urlDecode(b.getString("text"));
        infoButton = TextUtil.urlDecode(b.getString("button"));
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if(this == o){
            result = true;
        }else{
            // Requires the exact same runtime class and superclass equality, then compares type,
            // title, text and button null-safely in that order.
            if( o != null && getClass() == o.getClass() && super.equals(o)) {
                InfoItem infoItem = (InfoItem) o;

                result = type == infoItem.type;
                if(result){
                    if(infoTitle != null){
                        result = infoTitle.equals(infoItem.infoTitle);
                    }else{
                        result = infoItem.infoTitle == null;
                    }

                    if(result){
                        if(infoText != null){
                            result = infoText.equals(infoItem.infoText);
                        }else{
                            result = infoItem.infoText == null;
                        }

                        if(result){
                            if(infoButton != null){
                                result = infoButton.equals(infoItem.infoButton);
                            }else{
                                result = infoItem.infoButton == null;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + type;
        result = result * 31 + (infoTitle != null ? infoTitle.hashCode() : 0);
        result = result * 31 + (infoText != null ? infoText.hashCode() : 0);
        result = result * 31 + (infoButton != null ? infoButton.hashCode() : 0);


        return result;
    }

    @Override
    public int calculateNotificationId(Bundle data) {
        return text.util.StringHelper.nullToEmpty(infoTitle).concat(text.util.StringHelper.nullToEmpty(infoText))
                                     .concat(text.util.StringHelper.nullToEmpty(infoButton)).hashCode();
    }

    @Override
    public int calculateNotificationFlowId(Bundle data) {
        return getNotificationUniqueId();
    }

    public String getInfoButton() {
        return infoButton;
    }

    public void setInfoButton(String infoButton) {
        this.infoButton = infoButton;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    /**
     * Runs one ActiveAndroid delete of all InfoItem rows, with no condition.
     */
    public static void deleteAll(){
        new Delete().from(InfoItem.class).execute();
    }
}
