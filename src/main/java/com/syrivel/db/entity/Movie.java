/*
 * Cinema showing notification identified by movieId. Equality and hashCode both use only movieId.
 * The notification id is movieId parsed as an integer when it is numeric, otherwise its hash. The
 * flow id comes from getNotificationUniqueId. setData reads the push payload keys, including
 * Spanish ones ("cine", "horaSesion"), into the English-named fields. fixShareTemplate rewrites
 * nested placeholders to the flat names those fields expose. getTexto and getTitulo are aliases of
 * getTheater and getTitle.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.db.base.BaseNotification;

import java.util.Objects;

import text.util.StringHelper;
import pa.sher.common.util.KeyValueStore;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Movie extends BaseNotification {

    public static final String REQUEST_TIME_PREF = "MOVIES_REQUEST_TIME";

    public static final String REQUEST_LATI_PREF = "MOVIES_REQUEST_LATITUDE";

    public static final String REQUEST_LONG_PREF = "MOVIES_REQUEST_LONGITUDE";

    /**
     * Squared into the constant 961 in hashCode.
     */
    private static final int HASHING_SEED = 31;

    private String director;

    private String movieId;

    private String title;

    private String theater;

    private String projection1;

    private String projection2;

    private String projection3;

    private String imageUrl;

    /**
     * Defaults to 0 and stays 0 when the payload has no voteAverage.
     */
    private int voteAverage = 0;

    @JsonIgnore
    protected long id;

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getHardCodedFeedback() {
        return "CINE_DONDE_PELICULA";
    }

    /**
     * The title, or "" when it is null.
     */
    @Override
    public String getHardCodedFeedbackParams() {
        return StringHelper.nullToEmpty(title);
    }

    @Override
    public String getInformationType() {
        return "MOVIE";
    }

    @Override
    protected int calculateNotificationFlowId(final KeyValueStore data) {
        return getNotificationUniqueId();
    }

    /**
     * Numeric ids map to themselves, so "1234" gives 1234. A non-numeric id such as "tt99" falls
     * back to its string hash. A null id also throws NumberFormatException from parseInt and ends
     * at "".hashCode(), which is 0.
     */
    @Override
    protected int calculateNotificationId(final KeyValueStore data) {
        try {
            return Integer.parseInt(movieId);
        }
        catch (NumberFormatException e) {
            return StringHelper.nullToEmpty(movieId).hashCode();
        }
    }

    /**
     * Only movieId is compared, so two showings of the same movie in different theaters are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Movie movie = (Movie)o;
        return Objects.equals(movieId, movie.movieId);
    }

    /**
     * Maps nested placeholders to flat ones. For example, "{{movie.title}} at {{cine.nombre}}"
     * becomes "{{title}} at {{theater}}". The template must be non-null or replace throws.
     */
    @Override
    public String fixShareTemplate(final String callToActionTemplate) {
        return callToActionTemplate.replace("{{movie.title}}", "{{title}}").replace("{{cine.nombre}}", "{{theater}}")
            .replace("{{movie.voteAverage}}", "{{voteAverage}}");
    }

    @Override
    public String getDataId() {
        return getMovieId();
    }

    public String getDirector() {
        return director;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Single-element array that may hold null; setImageUrls, by contrast, skips empty URLs.
     */
    @Override
    public String[] getImageUrlsToPrefetch() {
        return new String[] { imageUrl };
    }

    public String getMovieId() {
        return movieId;
    }

    @Override
    public String getPrimaryId() {
        return getMovieId();
    }

    public String getProjection1() {
        return projection1;
    }

    public String getProjection2() {
        return projection2;
    }

    public String getProjection3() {
        return projection3;
    }

    /**
     * Spanish-named alias.
     *
     * @return theater
     */
    public String getTexto() {
        return getTheater();
    }

    public String getTheater() {
        return theater;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Spanish-named alias.
     *
     * @return title
     */
    public String getTitulo() {
        return getTitle();
    }

    public int getVoteAverage() {
        return voteAverage;
    }

    /**
     * Equals 961 plus the movieId hash, or 961 when movieId is null; this matches equals, which
     * also uses only movieId.
     */
    @Override
    public int hashCode() {
        return (HASHING_SEED * HASHING_SEED) + (getMovieId() != null ? getMovieId().hashCode() : 0);
    }

    /**
     * Always the category string "0".
     */
    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    /**
     * Sets only projection1 from "horaSesion"; projection2 and projection3 are left unchanged.
     */
    @Override
    public void setData(final KeyValueStore data) {
        setMovieId(data.getFirstString("id"));
        setTitle(data.getFirstString("title"));
        setDirector(data.getFirstString("director"));
        setTheater(data.getFirstString("cine"));
        setProjection1(data.getFirstString("horaSesion"));
        setImageUrl(data.getFirstString("posterPath"));
        setShareInfo(data.getFirstString("shareInfo"));
        // The double is truncated toward zero by the cast, so 7.8 becomes 7. When the key is
        // absent, the previous value is kept.
        if (data.has("voteAverage")) {
            setVoteAverage(((int)data.getDouble("voteAverage")));
        }
    }

    public void setDirector(final String director) {
        this.director = director;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Clears imageList and adds the poster URL only when it is non-empty.
     */
    @Deprecated
    @Override
    public void setImageUrls() {
        this.imageList.clear();
        if (!TextUtils.isEmpty(getImageUrl())) {
            imageList.add(getImageUrl());
        }
    }

    public void setMovieId(final String movieId) {
        this.movieId = movieId;
    }

    public void setProjection1(final String projection1) {
        this.projection1 = projection1;
    }

    public void setProjection2(final String projection2) {
        this.projection2 = projection2;
    }

    public void setProjection3(final String projection3) {
        this.projection3 = projection3;
    }

    public void setTheater(final String theater) {
        this.theater = theater;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setVoteAverage(final int voteAverage) {
        this.voteAverage = voteAverage;
    }

    /**
     * Always the empty string, so movies add no secondary key.
     */
    @Override
    public String getSecondaryId() {
        return "";
    }
}
