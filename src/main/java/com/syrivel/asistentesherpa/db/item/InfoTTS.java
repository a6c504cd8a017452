/*
 * Represents a spoken-information card: a header, a thumbnail, a TTS engine, receive and expiry
 * times, and an ordered list of InfoTTSAudio children linked through their parent column. A card
 * is built from a screenplay response, from a push Bundle via setData, or loaded from the table;
 * in the last case getAudios fetches the children lazily. fullSave stores the card before its
 * children, so each child can point at a saved parent. getDefaultAudio and getNextAudio choose
 * which audio to play, and selectedAudioPos is held only in memory.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.io.model.objects.SpeechInfo.Action;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TextUtil;
import pa.sher.sherpavoice.tts.AudioData;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaGetScreenplay;
import com.syrivel.core.sherpabeans.speech.SpeechObject;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

@Table(name = "InfoTTS")
public class InfoTTS extends NotificationBean {

    public static final String CARD_TYPE = "INFO_TTS";
    public static final String REQUEST_TIME_PREF = "TTS_REQUEST_TIME";
    public static final String REQUEST_LATI_PREF = "TTS_REQUEST_LATI_PREF";
    public static final String REQUEST_LONG_PREF = "TTS_REQUEST_LONG_PREF";

    @Column(name = "headerTitle")
    @JsonProperty("headerTitle")
    private String headerTitle;
    @Column(name = "headerSubtitle")
    @JsonProperty("headerSubtitle")
    private String headerSubtitle;
    @Column(name = "thumb")
    @JsonProperty("thumb")
    private String thumb;
    /**
     * Separates demo cards from real ones; getFirst filters on this column.
     */
    @Column(name = "demo")
    private boolean demo = false;
    @Column(name = "engine")
    private AudioData engine;
    @Column(name = "received")
    private Calendar received;
    @Column(name = "expiration")
    private Calendar expiration;

    /**
     * These are not columns, so they reset to their defaults whenever a card is loaded from the
     * table.
     */
    private boolean isNotification = false;
    private int selectedAudioPos=0;

    /**
     * Filled by Jackson from speechList, by the response constructor, by setData, or lazily by
     * getAudios; not stored as a column.
     */
    @JsonProperty("speechList")
    private List<InfoTTSAudio> audios;

    public InfoTTS() {

    }

    public InfoTTS(RespuestaGetScreenplay response, AudioData engine) {
        headerTitle = response.getTitle();
        headerSubtitle = response.getSubTitle();
        thumb = response.getUrlImage();
        this.engine = engine;

        // With no image in the response, a background image with a random index from 1 to 30 is
        // used instead.
        if (StringUtils.isEmpty(this.thumb)) {
            thumb = "https://static-cdn.example/images/backgrounds/bck-" + getRandomIdx() + ".jpg";
        }

        received = Calendar.getInstance();
        expiration = Calendar.getInstance();
        // expiration takes the response's epoch milliseconds, while received is the construction
        // time.
        expiration.setTimeInMillis(response.getExpiration());

        this.audios = new LinkedList<>();
        if (!CollectionUtils.isEmpty(response.getSpeechList())) {
            for (SpeechObject speechObject : response.getSpeechList()) {
                // Speech entries with empty text are dropped, so the list can end up empty.
                if (!StringUtils.isEmpty(speechObject.getText())) {
                    audios.add(new InfoTTSAudio(speechObject));
                }
            }
        }
    }

    private String getRandomIdx() {
        // nextInt(30) yields 0 to 29, and the + 1 shifts this to 1 to 30.
        return String.valueOf(new Random().nextInt(30) + 1);
    }

    public static List<InfoTTS> getAll() {
        // Ordered by the expiration column ascending, so the soonest-expiring card comes first.
        return new Select().from(InfoTTS.class).orderBy("expiration").execute();
    }

    public static InfoTTS getFirst(boolean demoMode) {
        // Returns the soonest-expiring card with the given demo flag, or null if there is none.
        return new Select().from(InfoTTS.class).where("demo = ?", demoMode).orderBy("expiration").executeSingle();
	}

    public static void deleteAll() {
        new Delete().from(InfoTTSAudio.class).execute();
        new Delete().from(InfoTTS.class).execute();
    }

    @Override
    public String compileShareTemplate(String shareTemplate, final Context ctx) {
        // Maps the {{titulo}} placeholder to {{text}} before the base class fills in the template.
        shareTemplate = shareTemplate
                .replace("{{titulo}}", "{{text}}");
        return super.compileShareTemplate(shareTemplate, ctx);
    }

    @Override
    public void setData(Bundle bundle) {
        thumb = TextUtil.urlDecode(bundle.getString("urlImage"));
        headerTitle = TextUtil.urlDecode(bundle.getString("titleEsp"));
        headerSubtitle = TextUtil.urlDecode(bundle.getString("subTitleEsp"));

        try {
            // A missing or unknown engine name falls back to AudioData.NATIVE; the
            // NullPointerException branch covers valueOf(null).
            engine = AudioData.valueOf(TextUtil.urlDecode(bundle.getString("engine")));
        } catch (IllegalArgumentException | NullPointerException ex) {
            SherpaLog.debug("Exception parsing tts engine", ex);
            engine = AudioData.NATIVE;
        }

        received = Calendar.getInstance();

        // expiration is replaced only when the bundle has a non-empty value, and Long.parseLong
        // throws on non-numeric text.
        if (!StringUtils.isEmpty(bundle.getString("expiration"))) {
            expiration = Calendar.getInstance();
            expiration.setTimeInMillis(Long.parseLong(bundle.getString("expiration")));
        }

        // Defaults to true when the key is absent.
        isNotification = bundle.getBoolean("isNotification", true);

        // Starts a fresh, empty audio list, because the bundle carries no audios.
        audios = new LinkedList<>();
    }

    @Override
    protected int calculateNotificationFlowId(Bundle bundle) {
        return getNotificationUniqueId();
    }

    @Override
    protected int calculateNotificationId(Bundle bundle) {
        // Hashes category id + event id + the expiration day only, with missing ids treated as
        // empty, so cards with the same category and event that expire on the same day share an
        // id; expiration must be set.
        return TextUtils2.nullToEmpty(bundle.getString("idCategoria")).concat(TextUtils2.nullToEmpty(bundle.getString("idEvento"))).concat(DateUtils.formatDateOnly(expiration.getTimeInMillis())).hashCode();
    }

    @Override
    public void setImageUrls() {
        // Rebuilds the list so that it holds at most the thumbnail.
        getImageUrls().clear();
        if (!StringUtils.isEmpty(thumb)) {
            getImageUrls().add(thumb);
        }
    }

    @Override
    public String getFeedbackParams() {
        return "";
    }

    @Override
    public String getFeedback() {
        return CARD_TYPE;
    }

    public String getThumb() {
        return thumb;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    @Override
    public String getDataId() {
        // Uses Calendar.toString, a dump of all calendar fields, and falls back to an empty string
        // when there is no expiration.
        if (expiration != null) {
            return expiration.toString();
        } else {
            return "";
        }
    }

    @Override
    public long getDateWeigth() {
        // The weight is the expiry time in milliseconds, so cards that expire later weigh more;
        // expiration must be set.
        return expiration.getTimeInMillis();
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Calendar getReceived() {
        return received;
    }

    public void setReceived(Calendar received) {
        this.received = received;
    }

    public Calendar getExpiration() {
        return expiration;
    }

    public String getHeaderSubtitle() {
        return headerSubtitle;
    }

    public void setHeaderSubtitle(String headerSubtitle) {
        this.headerSubtitle = headerSubtitle;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public AudioData getEngine() {
        return engine;
    }

    public void setEngine(AudioData engine) {
        this.engine = engine;
    }

    public List<InfoTTSAudio> getAudios() {
        // Only when no list is set yet, the children are read once through the parent column and
        // then cached.
        if (audios == null) {
            audios = getMany(InfoTTSAudio.class, "parent");
        }
        return audios;
    }

    public void fullSave() {
        // The card is saved first so it has an Id for its children to reference; the loop reads
        // the field directly, so audios must be set, and audios with empty text are skipped.
        save();
        for (InfoTTSAudio audio : audios) {
            if (!StringUtils.isEmpty(audio.getText())) {
                audio.setParent(this);
                audio.save();
            }
        }
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public InfoTTSAudio getAudio(Action action) {
        for (InfoTTSAudio audio : getAudios()) {
            // Returns the first audio whose category equals the action's category, or null when
            // none matches.
            if (audio.getCategory() != null && audio.getCategory().equals(action.getCategory())) {
                return audio;
            }
        }
        return null;
    }

    public InfoTTSAudio getDefaultAudio(boolean fromHistory) {
        //Si quiero el audio como original, no leo resumen
        InfoTTSAudio audio = null;
        // From history on a real card, the summary is preferred, then the full audio, with no
        // further fallback; otherwise the full audio is preferred, then the first in the list. The
        // result is null when nothing matches.
        if (fromHistory && !isDemo()) {
            audio = getAudio(Action.SUMMARY);
            if (audio == null)
                audio = getAudio(Action.ALL);
        } else {
            audio = getAudio(Action.ALL);
            if (audio == null && !getAudios().isEmpty()) {
                audio = getAudios().get(0);
            }
        }
        return audio;
    }

    public InfoTTSAudio getNextAudio(int position, int direction) {
        // Steps from position by direction, so position 2 with direction -1 returns index 1;
        // stepping past either end returns null.
        if (position+direction>=0 && position+direction<getAudios().size()){
            return getAudios().get(position+direction);
        }
        return null;
    }

    public int getSelectedAudioPos() {
        return selectedAudioPos;
    }

    public void setSelectedAudioPos(int selectedAudioPos) {
        this.selectedAudioPos = selectedAudioPos;
    }
}
