/*
 * Holds screenplay content for a response: title texts, a summary, speech scripts and speech
 * objects, an image URL and theme, a TTS engine and an expiration value. Callers fill it through
 * the setters or the seven-argument constructor and read it back through the getters. No method
 * derives one field from another.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.syrivel.core.sherpabeans.SpeechEngine;
import com.syrivel.core.sherpabeans.speech.SpeechObject;
import com.syrivel.core.sherpabeans.speech.SpeechScript;

import java.util.ArrayList;
import java.util.List;

public class RespuestaGetScreenplay extends Respuesta {

    private String subTitle;
    private String title;
    /**
     * Starts as an empty list and has no setter, so scripts are added by mutating the list
     * returned from getScripts.
     */
    private List<SpeechScript> scripts = new ArrayList<>();
    private String summary;
    private List<SpeechObject> speechList;
    private String text;
    private String urlImage;
    /**
     * Primitive long, so it reads 0 until it is set explicitly or through the seven-argument
     * constructor.
     */
    private long expiration;
    private SpeechEngine ttsEngine;
    private String imageTheme;


    public RespuestaGetScreenplay() {
    }

    public long getExpiration() {
        return expiration;
    }

    public String getImageTheme() {
        return imageTheme;
    }

    public List<SpeechScript> getScripts() {
        return scripts;
    }

    public List<SpeechObject> getSpeechList() {
        return speechList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public SpeechEngine getTtsEngine() {
        return ttsEngine;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setImageTheme(String imageTheme) {
        this.imageTheme = imageTheme;
    }

    /**
     * Stores the given list reference itself, not a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setSpeecList(List<SpeechObject> speechList) {
        this.speechList = speechList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtsEngine(SpeechEngine ttsEngine) {
        this.ttsEngine = ttsEngine;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    /**
     * Sets every field except title, subTitle and scripts, so title and subTitle stay null and
     * scripts stays the empty list until they are set separately.
     */
    public RespuestaGetScreenplay(String summary, List<SpeechObject> speechList, String text, String urlImage, long expiration, SpeechEngine ttsEngine, String imageTheme) {
        super();
        this.summary = summary;
        this.speechList = speechList;
        this.text = text;
        this.urlImage = urlImage;
        this.expiration = expiration;
        this.ttsEngine = ttsEngine;
        this.imageTheme = imageTheme;
    }
}
