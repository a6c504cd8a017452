/*
 * Text-to-speech notification card that setData fills from a key-value store: thumbnail, header
 * title and subtitle, engine name, an expiration in milliseconds and a notification flag. The
 * expiration serves as the data id, primary id and date weight, and is part of the notification id
 * together with the idCategoria and idEvento values. Share templates have {{titulo}} rewritten to
 * {{text}}. The thumbnail is the only image offered for prefetching.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;
import pa.sher.sherpavoice.tts.AudioData;

import java.util.Calendar;

/**
 * Entity for data received in a TTS Card
 */

public class TtsCard extends BaseNotification {
    private AudioData engine;
    private Calendar expiration;
    private Calendar createdAt;
    @JsonProperty("thumb")
    private String thumbUrl;
    @JsonProperty("headerTitle")
    private String headerTitle;
    @JsonProperty("headerSubtitle")
    private String headerSubtitle;
    @JsonIgnore
    protected long id;

    private boolean demo;
    private boolean notification;
    private int index;

    public TtsCard() {
        this.demo = false;
        this.notification = false;
        this.index = 0;
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore data) {
        // Ignores data and uses the base unique notification id as the flow id.
        return this.getNotificationUniqueId();
    }

    @Override
    protected int calculateNotificationId(KeyValueStore data) {
        // Concatenates the category and event values with the expiration formatted by
        // DateUtils.formatDateOnly. The expiration field must already be set, as setData does,
        // before this runs.
        return (data.getFirstString("idCategoria")
                + data.getFirstString("idEvento")
                + DateUtils.formatDateOnly(expiration.getTimeInMillis()))
                .hashCode();
    }

    @Override
    public String fixShareTemplate(String template) {
        // Only this placeholder changes: "Hear {{titulo}}" becomes "Hear {{text}}".
        return  template.replace("{{titulo}}", "{{text}}");
    }

    @Override
    public String getDataId() {
        if (expiration != null) {
            // Returns the milliseconds as a decimal string, or an empty id when there is no
            // expiration.
            return "" + expiration.getTimeInMillis();
        }
        return "";
    }

    @Override
    public long getDateWeigth() {
        // Requires expiration to be set; there is no Long.MAX_VALUE fallback here, unlike the
        // other cards.
        return expiration.getTimeInMillis();
    }

    @Override
    public String getHardCodedFeedback() {
        return "INFO_TTS";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        return Strings.nullToEmpty(headerTitle);
    }

    public long getId() {
        return id;
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    @Override
    public String[] getImageUrlsToPrefetch() {
        // The array has one slot, which holds null when no thumbnail was set, whereas setImageUrls
        // skips an empty thumbnail.
        return new String[] {thumbUrl};
    }

    @Override
    public String getPrimaryId() {
        return getDataId();
    }

    public boolean isDemo() {
        return demo;
    }

    public boolean isNotification() {
        return notification;
    }

    @Override
    public String getInformationType() {
        return "INFO_TTS";
    }

    public AudioData getEngine() {
        return engine;
    }

    public Calendar getExpiration() {
        return expiration;
    }

    public String getHeaderSubtitle() {
        return headerSubtitle;
    }

    @Override
    public void setData(KeyValueStore data) {
        thumbUrl = data.getFirstString("urlImage");
        headerTitle = data.getFirstString("titleEsp");
        headerSubtitle = data.getFirstString("subTitleEsp");
        try {
            // valueOf needs the exact enum constant name; a missing or unknown engine is logged,
            // and the engine falls back to NATIVE.
            engine = AudioData.valueOf(data.getFirstString("engine"));
        } catch (IllegalArgumentException | NullPointerException ex) {
            timber.log.Timber.d(ex, "Exception parsing tts engine");
            engine = AudioData.NATIVE;
        }
        // createdAt records the time of parsing, not a value from the data.
        createdAt = Calendar.getInstance();
        long millis = data.getLong("expiration");
        // A value of 0 or less leaves any previous expiration in place.
        if (millis > 0) {
            expiration = Calendar.getInstance();
            expiration.setTimeInMillis(millis);
        }
        // Defaults to true when isNotification is absent, while the constructor's default is
        // false.
        notification = data.getBoolean("isNotification", true);
    }

    public void setDemo(boolean b) {
        this.demo = b;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Deprecated
    @Override
    public void setImageUrls() {
        imageList.clear();
        if (!TextUtils.isEmpty(thumbUrl)) {
            imageList.add(thumbUrl);
        }
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public int getIndex() {
        return index;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setEngine(AudioData engine) {
        this.engine = engine;
    }

    public void setExpiration(Calendar expiration) {
        this.expiration = expiration;
    }

    public void setHeaderSubtitle(String headerSubtitle) {
        this.headerSubtitle = headerSubtitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

}
