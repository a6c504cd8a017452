/*
 * Holds one news item, filled either by Jackson from JSON (the annotations map JSON keys to
 * fields) or by setData from a KeyValueStore, and exposes it to the BaseNotification machinery
 * through the overridden identity and feedback methods. Different methods resolve the item's
 * identity in different orders: getDataId and calculateNotificationFlowId prefer the inherited API
 * id, while getPrimaryId prefers a positive idNoticia. Equality and hashing rest on url alone, but
 * the notification id hashes titulo and texto, so the two notions of "same item" can disagree.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class News extends BaseNotification {

    public static final int LEFT_IMAGE_TYPE = 1;

    public static final String REQUEST_LATI_PREF = "NEWS_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "NEWS_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "NEWS_REQUEST_TIME";
    public static final int MAX_DAYS_PINNED = 5;

    /**
     * Left out of JSON in both directions; within this class only setId writes it.
     */
    @JsonIgnore
    private long id;
    @JsonProperty("titulo")
    private String titulo;
    @JsonProperty("texto")
    private String texto;
    @JsonProperty("fuente")
    private String fuente;
    @JsonProperty("fecha")
    private String fecha;
    @JsonProperty("urlFuente")
    private String urlFuente;
    @JsonProperty("url")
    private String url;
    @JsonProperty("urlImage")
    private String urlImage;
    @JsonProperty("imageWidth")
    private int imageWidth;
    @JsonProperty("imageHeight")
    private int imageHeight;
    @JsonProperty("defaultImageType")
    private int defaultImageType;
    @JsonProperty("defaultImageUrl")
    private String defaultImageUrl;
    @JsonProperty("timestamp")
    private long timestamp;
    @JsonProperty("idNoticia")
    private Long idNoticia;
    @JsonProperty("clickURL")
    private String clickURL;
    /**
     * Final and handed out live by getTags, so callers add to or clear this same list rather than
     * replacing it.
     */
    @JsonProperty("tags")
    private final List<String> tags = new ArrayList<>();

    private boolean selected;

    @Override
    public String getInformationType() {
        return "NEWS";
    }

    @Override
    public String getHardCodedFeedback() {
        return "GET_NEWS";
    }

    @Override
    public String getHardCodedFeedbackParams() {

        // Joins the two values with a pipe, and nulls print as the text null; idNoticia 42 with
        // url null gives "42|null".
        return idNoticia + "|" + url;

    }

    @Override
    public long getDateWeigth() {
        return getTimestamp();
    }

    @Override
    public int calculateNotificationFlowId(KeyValueStore json) {
        // The API id wins when present. Otherwise idNoticia is narrowed to int, which keeps only
        // its low 32 bits, so values above Integer.MAX_VALUE wrap. When neither is set the result
        // is 0, so every such item shares one flow id.
        if (getApiID() != null) {
            return getApiID().hashCode();
        }

        if (idNoticia != null) {
            return idNoticia.intValue();
        }
        return 0;
    }

    @Override
    public int calculateNotificationId(KeyValueStore json) {
        // Null parts concatenate as "null", so a missing texto still hashes; two items with the
        // same title and text collide whatever their url.
        return (titulo + texto).hashCode();
    }

    @Override
    public String getDataId() {

        // Same order as the flow id: the API id first, then idNoticia as text, then an empty
        // string when neither exists.
        if (getApiID() != null) {
            return getApiID();
        }

        if (idNoticia != null) {
            return idNoticia.toString();
        }

        return "";
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    @Override
    public String getEmbeddedUrl() {
        return getUrl();
    }

    @Override
    public String getShareIdentifier() {
        // Returns null when no API id was set.
        return getApiID();
    }

    @Override
    public String getPrimaryId() {
        // Reverses getDataId's preference: a positive idNoticia wins, and a null, zero or negative
        // one falls back to the API id, which may itself be null.
        if (idNoticia != null
                && idNoticia > 0) {
            return String.valueOf(idNoticia);
        } else {
            return getApiID();
        }
    }

    public String getClickURL() {
        return clickURL;
    }

    @Override
    public boolean equals(Object fetchedItem) {
        if (this == fetchedItem)
            return true;
        if (fetchedItem == null || getClass() != fetchedItem.getClass())
            return false;
        News news = (News) fetchedItem;
        // Only url decides equality, so two items with different ids but the same url are equal,
        // as are two items whose urls are both null; hashCode below matches this.
        return Objects.equals(url, news.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public void setData(KeyValueStore content) {
        // Each key read without a has check overwrites its field with whatever the store returns
        // for it; only timestamp and the API id keep their earlier values when their keys are
        // missing.
        fuente = content.getFirstString("fuente");
        fecha = content.getFirstString("fecha");
        if (content.has("timestamp")) {
            timestamp = content.getLong("timestamp");
        }
        url = content.getFirstString("url");
        idNoticia = content.getLong("idNoticia");
        if (content.has("uuid")) {
            setApiID(content.getFirstString("uuid"));
        }
        urlImage = content.getFirstString("urlImage");
        texto = content.getFirstString("texto");
        // The title is read from the titularEsp key, not from titulo.
        titulo = content.getFirstString("titularEsp");
        setShareInfo(content.getFirstString("shareInfo"));
    }

    public String getTitulo() {
        return titulo;
    }

    @Override
    @Deprecated
    public void setImageUrls() {
        // Rebuilds imageList from scratch, so it ends up empty or holding urlImage alone;
        // TextUtils.isEmpty treats null and "" alike.
        imageList.clear();
        if (!TextUtils.isEmpty(getUrlImage())) {
            imageList.add(getUrlImage());
        }
    }

    @Override
    public String[] getImageUrlsToPrefetch() {
        // Always has exactly one element, urlImage as is, null included; unlike setImageUrls,
        // nothing is filtered out.
        return new String[]{urlImage};
    }

    public String getTexto() {
        return texto;
    }

    public String getFuente() {
        return fuente;
    }

    public String getFecha() {
        return fecha;
    }

    public String getUrlFuente() {
        return urlFuente;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Changing url changes equals and hashCode, so an item should not be re-pointed while it
        // sits in a hash-based collection.
        this.url = url;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public int getDefaultImageType() {
        return defaultImageType;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setFuente(String fuente) {
        this.fuente = fuente;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setUrlFuente(String urlFuente) {
        this.urlFuente = urlFuente;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setDefaultImageType(int defaultImageType) {
        this.defaultImageType = defaultImageType;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getIdNoticia() {
        return idNoticia;
    }

    public void setIdNoticia(Long idNoticia) {
        this.idNoticia = idNoticia;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
