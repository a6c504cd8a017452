/*
 * Notification card whose content comes from a key-value store: setData copies the title, text and
 * button values, and calculateNotificationId hashes their concatenation, so cards with the same
 * three strings get the same notification id. The data id is the infoId given to the constructor.
 * Equality and hashCode combine the base class state with infoId and the three strings. Feedback
 * uses the fixed key INFO_ITEM, with the card's string form as its parameters.
 */
package com.syrivel.db.entity;

import com.google.common.base.Strings;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;

public class InfoCard extends BaseNotification {
    private int infoId;
    private String title;
    private String text;
    private String button;

    public InfoCard(int infoId) {
        this.infoId = infoId;
    }

    public InfoCard() {

    }

    @Override
    public int calculateNotificationFlowId(KeyValueStore data) {
        // Ignores data and reuses the base class's unique notification id as the flow id.
        return this.getNotificationUniqueId();
    }

    @Override
    public int calculateNotificationId(KeyValueStore data) {
        // Nulls count as empty strings and the parts are joined with no separator, so a title "Hi"
        // with no text hashes like a text "Hi" with no title.
        return (Strings.nullToEmpty(title)
                .concat(Strings.nullToEmpty(text))
                .concat(Strings.nullToEmpty(button)))
                .hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        InfoCard infoCard = (InfoCard) o;

        if (infoId != infoCard.infoId) return false;
        if (title != null ? !title.equals(infoCard.title) : infoCard.title != null) return false;
        if (text != null ? !text.equals(infoCard.text) : infoCard.text != null) return false;
        return button != null ? button.equals(infoCard.button) : infoCard.button == null;

    }

    @Override
    public long getDateWeigth() {
        // Returns the largest long instead of a date, the same value TennisMatch and VideoCard use
        // when they have no date.
        return Long.MAX_VALUE;
    }

    @Override
    public String getDataId() {
        return Integer.toString(infoId);
    }

    @Override
    public String getExternalId() {
        return null;
    }

    @Override
    public String getHardCodedFeedback() {
        return "INFO_ITEM";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // String.valueOf(this) delegates to toString, so the parameters follow the object's string
        // form.
        return String.valueOf(this);
    }

    @Override
    public String getPrimaryId() {
        return null;
    }

    @Override
    public String getSecondaryId() {
        return null;
    }

    @Override
    public String getShareIdentifier() {
        // Shares by the feedback parameters held in the base class rather than by a separate
        // identifier.
        return getFeedbackParams();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + infoId;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (button != null ? button.hashCode() : 0);
        return result;
    }

    @Override
    public String getInformationType() {
        return "InfoCard";
    }

    @Override
    public void setData(KeyValueStore data) {
        // Overwrites all three text fields on each call, which changes the id that
        // calculateNotificationId produces afterwards.
        title = data.getFirstString("title");
        text = data.getFirstString("text");
        button = data.getFirstString("button");
    }
}
