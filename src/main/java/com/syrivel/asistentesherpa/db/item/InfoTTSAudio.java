/*
 * One spoken segment of an InfoTTS card, stored in its own table with a parent column that
 * cascades deletes and updates from the card. Jackson maps the JSON id onto category, which ties
 * the segment to an Action that can supply its icon. The engine falls back to the parent's when no
 * dump engine is set. Equality adds category and text to the base Model check.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.io.model.objects.SpeechInfo.Action;
import pa.sher.sherpavoice.tts.AudioData;
import com.syrivel.core.sherpabeans.speech.SpeechObject;
import com.syrivel.core.util.StringUtils;

@Table(name = "InfoTTSAudio")
public class InfoTTSAudio extends Model {

    @Column(name = "title")
    @JsonProperty("title")
    private String title;
    @Column(name = "category")
    @JsonProperty("id")
    private String category;
    @Column(name = "text")
    @JsonProperty("text")
    private String text;
    @Column(name = "logo")
    @JsonProperty("logo")
    private String image;
    @Column(name = "duration")
    @JsonProperty("duration")
    private int duration;
    /**
     * url and dumpEngine have no JSON mapping, so they come only from the setters or from the
     * table.
     */
    @Column(name = "url")
    private String url;

    @Column(name = "dumpEngine")
    private AudioData dumpEngine;

    /**
     * These are not columns, so they reset whenever an audio is loaded from the table.
     */
    private int backgroundColor;
    private String backgroundImage;

    /**
     * Deleting or re-keying the parent card row cascades to its audios.
     */
    @Column(name = "parent", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private InfoTTS parent;

    public InfoTTSAudio(SpeechObject speechObject) {
        this.category = speechObject.getId();
        // The text is trimmed here; InfoTTS's response constructor skips entries with empty text
        // before calling this.
        this.text = speechObject.getText().trim();
        this.title = speechObject.getTitle();
        Action action = Action.getByCategory(category);
        // The action's icon wins when the category maps to an action with a non-empty icon;
        // otherwise the speech object's logo is used.
        if (action != null && !StringUtils.isEmpty(action.getIcon()))
            this.image = action.getIcon();
        else
            this.image = speechObject.getLogo();
    }

    public InfoTTSAudio() {
    }

    /**
     * The passed title is stored in text, not in title, which stays null.
     */
    public InfoTTSAudio(Action category, String title){
        this.category = category.getCategory();
        this.text = title;
        this.image = category.getIcon();

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public InfoTTS getParent() {
        return parent;
    }

    public void setParent(InfoTTS parent) {
        this.parent = parent;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

	public AudioData getDumpEngine() {
		// A null dumpEngine defers to the parent card's engine, so such audios need their parent
		// set.
		return dumpEngine == null? parent.getEngine() : dumpEngine;
	}

	public void setDumpEngine(AudioData dumpEngine) {
		this.dumpEngine = dumpEngine;
	}

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Model.equals is checked first, and only when it passes are category and text compared.
        if (!super.equals(o)) return false;

        InfoTTSAudio audio = (InfoTTSAudio) o;

        if (category != null ? !category.equals(audio.category) : audio.category != null) return false;
        if (text != null ? !text.equals(audio.text) : audio.text != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the base hash, then category, then text, with null
        // fields counting as 0.
        int result = super.hashCode();
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }
}
