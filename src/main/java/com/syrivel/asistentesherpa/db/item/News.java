package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * DB table for news.
 */
@Table(name = "New")
@JsonIgnoreProperties(ignoreUnknown = true)
public class News extends NotificationBean {
    /**
     * Static final for image types.
     */
    public static final int FULL_IMAGE_TYPE = 0;
    public static final int LEFT_IMAGE_TYPE = 1;
    public static final int SHIELD_IMAGE_TYPE = 2;


    @Column(name = "idNoticia")
    @JsonProperty("idNoticia")
    private Long idNoticia;

    @Column(name = "titulo")
    @JsonProperty("titulo")
    private String titulo = "";

    @Column(name = "texto")
    @JsonProperty("texto")
    private String texto = "";

    @Column(name = "url")
    @JsonProperty("url")
    private String url = "";

    @Column(name = "fuente")
    @JsonProperty("fuente")
    private String fuente = "";

    @Column(name = "urlFuente")
    @JsonProperty("urlFuente")
    private String urlFuente = "";

    @Column(name = "fecha")
    @JsonProperty("fecha")
    private String fecha  = "";

    @Column(name = "clickURL")
    @JsonProperty("clickURL")
    private String clickURL  = "";

    @Column(name = "urlImage")
    @JsonProperty("urlImage")
    private String urlImage  = "";
    /**
     * The column is named "ts" while the field and the JSON key are "timestamp"; queries must use
     * "ts".
     */
    @Column(name = "ts")
    @JsonProperty("timestamp")

    private long timestamp;

    @Column(name = "imageHeight")
    @JsonProperty("imageHeight")
    private int imageHeight;
    @Column(name = "imageWidth")
    @JsonProperty("imageWidth")
    private int imageWidth;
    @Column(name = "defaultImageUrl")
    @JsonProperty("defaultImageUrl")
    private String defaultImageUrl  = "";
    @Column(name = "defaultImageType")
    @JsonProperty("defaultImageType")
    private int defaultImageType;
    @Column(name = "tags")
    @JsonProperty("tags")
    private final List<String> tags = new ArrayList<String>();

    public static final String REQUEST_LATI_PREF = "NEWS_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "NEWS_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "NEWS_REQUEST_TIME";

    /**
     * News clean time.
     */
    public static final int MAX_DAYS_PINNED = 5;
    private static final int HASHING_SEED = 31;

    /**
     * Parsing constructor.
     */
    public News() {
    }

    @Override
    public void setData(final Bundle aBundle) {
         fuente = TextUtil.urlDecode(aBundle.getString("fuente"));
         fecha = TextUtil.urlDecode(aBundle.getString("fecha"));
        // The timestamp is parsed only when present; otherwise it keeps its previous value.
        if (!StringUtils.isEmpty(aBundle.getString("timestamp"))) {
            timestamp = Long.valueOf(TextUtil.urlDecode(aBundle.getString("timestamp")));
        }
         url = TextUtil.urlDecode(aBundle.getString("url"));
         // idNoticia is required: a missing or non-numeric value makes Long.valueOf throw and
         // stops filling the rest.
         idNoticia = Long.valueOf(TextUtil.urlDecode(aBundle.getString("idNoticia")));
         urlImage = TextUtil.urlDecode(aBundle.getString("urlImage"));
         texto = TextUtil.urlDecode(aBundle.getString("texto"));
         // The title comes from the "titularEsp" key, not "titulo".
         titulo = TextUtil.urlDecode(aBundle.getString("titularEsp"));
         setShareInfo(TextUtil.urlDecode(aBundle.getString("shareInfo")));
    }

    @Override
    public void setImageUrls() {
        getImageUrls().clear();
        if (!StringUtils.isEmpty(getUrlImage())) {
            getImageUrls().add(getUrlImage());
        }
    }

    /**
     * Users getAll method.
     *
     * @return All elements on this table.
     */
    public static List<News> getAll() {
        return new Select().from(News.class).execute();
    }

    /**
     * Removes all items from this table.
     */
    public static void deleteAll() {
        // Only unpinned rows are removed; pinned news survive until deleteOldEntries drops them.
        new Delete().from(News.class).where("pinned IS NULL").execute();
    }

    /**
     * Removes all items with given id from this table.
     *
     * @param aId
     *            The id of the news to delete.
     */
    public static void deleteById(final String aId) {
        new Delete().from(News.class).where("idNoticia = ?", aId).execute();
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this != obj) {
            // Equality compares the url, as does hashCode below.
            if ((obj == null) || (getClass() != obj.getClass())
                    || (!equalsUrlNoticia((News) obj))) {
                result = false;
            }
        }
        return result;
    }

    private boolean equalsUrlNoticia(final News aNewEntity) {
        return this.getUrl() != null ? this.getUrl().equals(
                aNewEntity.getUrl()) : (aNewEntity.getUrl()
                == null);
    }

    @Override
    public int hashCode() {
        int result;
        // A null url hashes to 0, which gives 961.
        result = (this.getUrl() != null ? this.getUrl().hashCode()
                : 0);
        result = HASHING_SEED * HASHING_SEED + result;
        return result;
    }

    /**
     * @return idNoticia.
     */
    public Long getIdNoticia() {
        return idNoticia;
    }

    /**
     * @param aIdNoticia
     *            : the id of the noticia.
     */
    public void setIdNoticia(final Long aIdNoticia) {
        this.idNoticia = aIdNoticia;
    }

    /**
     * @return titulo.
     */
    public String getTitulo() {
        return titulo;
    }

    /**
     * @param aTitulo
     *            : the titulo of the noticia.
     */
    public void setTitulo(final String aTitulo) {
        this.titulo = aTitulo;
    }

    /**
     * @param aFuente
     *            : the fuente of the noticia.
     */
    public void setFuente(final String aFuente) {
        this.fuente = aFuente;
    }

    /**
     * @return texto.
     */
    public String getTexto() {
        return texto;
    }

    /**
     * @param aTexto
     *            : the text of the noticia.
     */
    public void setTexto(final String aTexto) {
        this.texto = aTexto;
    }

    /**
     * @return url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return the fuente.
     */
    public String getFuente() {
        return fuente;
    }

    /**
     * @return the urlFuente.
     */
    public String getUrlFuente() {
        return urlFuente;
    }

    /**
     * @return the fecha.
     */
    public String getFecha() {
        return fecha;
    }

    /**
     * @param aFecha
     *            : the date of the fecha.
     */
    public void setFecha(final String aFecha) {
        this.fecha = aFecha;
    }

    /**
     * @return the clickURL.
     */
    public String getClickURL() {
        return clickURL;
    }

    /**
     * @return the urlImage.
     */
    public String getUrlImage() {
        return urlImage;
    }

    /**
     * @param aUrlImage
     *            : the urlImagen of the noticia.
     */
    public void setUrlImage(final String aUrlImage) {
        this.urlImage = aUrlImage;
    }

    /**
     * @return the list of tags.
     */
    public List<String> getTags() {
        return this.tags;
    }

    /**
     * Getter for imageWidth.
     *
     * @return the imageWidth
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Getter for imageHeight.
     *
     * @return the imageHeight
     */
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Returns the url for the default image.
     *
     * @return the defaultImageUrl
     */
    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    /**
     * Setter for defaultImageUrl.
     *
     * @param aDefaultImageUrl
     *            the defaultImageUrl to set
     */
    public void setDefaultImageUrl(String aDefaultImageUrl) {
        this.defaultImageUrl = aDefaultImageUrl;
    }

    /**
     * @return int
     */
    public int getDefaultImageType() {
        return defaultImageType;
    }



    @Override
    public int calculateNotificationId(final Bundle aBundle) {
        // The notification id depends only on title and text, so repeated news with the same
        // wording share an id.
        return (this.getTitulo() + this.getTexto()).hashCode();
    }

    @Override
    public int calculateNotificationFlowId(final Bundle aBundle) {
        // The flow id narrows the long id to an int; ids above Integer.MAX_VALUE wrap around.
        return idNoticia != null ? idNoticia.intValue() : 0;
    }

    /**
     * Setter for defaultImageType.
     *
     * @param aDefaultImageType the defaultImageType to set
     */

    public void setDefaultImageType(int aDefaultImageType) {
        this.defaultImageType = aDefaultImageType;
    }

    /**
     * @return All news on this table that the user has not hidden.
     */
    public static List<News> getAllUndeleted() {
        // Hidden primary ids must parse as longs, otherwise parseLong throws and no list is
        // returned.
        List<HiddenInformation> hidden = HiddenInformation.getByType("NEWS");
        Set<Long> toDelete = new TreeSet<Long>();
        for (HiddenInformation hInfo : hidden) {
            toDelete.add(Long.parseLong(hInfo.getPrimaryId()));
        }
        List<News> allNews = News.getAll();
        // Uses the iterator to remove entries while walking the list; news with a null id are
        // always kept.
        for (Iterator<News> it = allNews.iterator(); it.hasNext();) {
            News aNews = it.next();
            if (aNews.getIdNoticia() != null
                    && toDelete.contains(aNews.getIdNoticia())) {
                it.remove();
            }
        }
        return allNews;

    }

    @Override
    public String getFeedback() {
        return "GET_NEWS";
    }

    @Override
    public String getFeedbackParams() {
        // The params are the id and the url of the news
        return String.valueOf(idNoticia).concat("|").concat(url);
    }

    @Override
    public boolean isRichNotification() {
        // News always getRich notif
        return true;
    }

    @Override
    public String getDataId() {
        return idNoticia == null ? "" : idNoticia.toString();
    }

    @Override
    public long getDateWeigth() {
        return timestamp;
    }

    /**
     * Delete all pinned entries older than 5 days.
     */
    public static void deleteOldEntries() {
        try {
            // Pinned rows whose pin time is more than MAX_DAYS_PINNED (5) days before now are
            // removed; failures are only logged.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -MAX_DAYS_PINNED);
            new Delete().from(News.class)
                    .where("pinned < ?", cal.getTimeInMillis()).execute();
        } catch (Exception ex) {
            SherpaLog.logError("Error deleteOldEntries", ex);
        }
    }

    @Override
    public String getEmbeddedUrl() {
        return this.url;
    }
}
