/*
 * Keeps movie listings as rows of the "Movie" table and as notification beans. setData fills the
 * fields from URL-decoded Bundle entries. equals, hashCode, getDataId and the notification id all
 * depend only on movieId. When no feedback is set, the feedback falls back to
 * "CINE_DONDE_PELICULA" and the params fall back to the title. compileShareTemplate rewrites movie
 * placeholders to field names and then passes the template to the superclass. getAll and deleteAll
 * act on the whole table.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.List;

/**
 * Movie table.
 */
@Table(name = "Movie")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Movie extends NotificationBean {


    /**
     * Preference key names with a MOVIES_ prefix, so they stay apart from the VIDEOS_ keys in
     * InfoVideos.
     */
    public static final String REQUEST_LATI_PREF = "MOVIES_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "MOVIES_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "MOVIES_REQUEST_TIME";


    /**
     * The only identity field. Unlike the string fields below, it starts as null.
     */
    @Column(name = "movieId")
    private String movieId;

    /**
     * Each string field starts as "" until a setter or setData assigns another value.
     */
    @Column(name = "title")
    private String title = "";

    @Column(name = "theater")
    private String theater = "";

    @Column(name = "director")
    private String director = "";

    /**
     * setData fills only projection1, from "horaSesion"; projection2 and projection3 change only
     * through their setters.
     */
    @Column(name = "projection1")
    private String projection1 = "";

    @Column(name = "projection2")
    private String projection2 = "";

    @Column(name = "projection3")
    private String projection3 = "";

    @Column(name = "imageUrl")
    private String imageUrl = "";

    @Column(name = "voteAverage")
    private int voteAverage = 0;

    /**
     * hashCode uses this only as the fixed offset 31 * 31 = 961.
     */
    private static final int HASHING_SEED = 31;

    /**
     * Users getAll method.
     *
     * @return All elements on this table.
     */
    public static List<Movie> getAll() {
        return new Select().from(Movie.class).execute();
    }

    /**
     * Removes all items from this table.
     */
    public static void deleteAll() {
        new Delete().from(Movie.class).execute();
    }


    @Override
    public boolean equals(final Object obj) {
        // The getClass check means a Movie never equals an object of another class, subclasses
        // included. Two distinct objects are equal only when their movieIds match.
        boolean result = true;
        if (this != obj) {
            if ((obj == null) || (getClass() != obj.getClass())
                    || (!equalsIdMovie((Movie) obj))) {
                result = false;
            }
        }
        return result;

    }

    private boolean equalsIdMovie(final Movie aMovie) {
        // The check is null-safe: two null ids count as equal, and a null id never equals a
        // non-null one.
        return this.getMovieId() != null ? this.getMovieId().equals(
                aMovie.getMovieId()) : (aMovie.getMovieId()
                == null);
    }

    @Override
    public int hashCode() {
        int result;
        // Uses the same movieId as equals, so equal movies hash alike; for example id "7" gives 55
        // + 961 = 1016, and a null id gives 961.
        result = (this.getMovieId() != null ? this.getMovieId().hashCode() : 0);
        result = HASHING_SEED * HASHING_SEED + result;
        return result;
    }

    /**
     * @return movieId
     */
    public String getMovieId() {
        return movieId;
    }

    /**
     * @param aMovieId
     *            movieId
     */
    public void setMovieId(String aMovieId) {
        this.movieId = aMovieId;
    }

    /**
     * @return title
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * @return theater
     */
    public String getTheater() {
        return theater;
    }

    /**
     * @return director
     */
    public String getDirector() {
        return director;
    }

    /**
     * @return projection1
     */
    public String getProjection1() {
        return projection1;
    }

    /**
     * @return String
     */
    public String getProjection2() {
        return projection2;
    }

    /**
     * @return String
     */
    public String getProjection3() {
        return projection3;
    }

    /**
     * @param aTitle
     *            title
     */
    public void setTitle(String aTitle) {
        this.title = aTitle;
    }

    /**
     * @param aTheater
     *            theater
     */
    public void setTheater(String aTheater) {
        this.theater = aTheater;
    }

    /**
     * @param aDirector
     *            director
     */
    public void setDirector(String aDirector) {
        this.director = aDirector;
    }

    /**
     * @param aProjection1
     *            projection1
     */
    public void setProjection1(String aProjection1) {
        this.projection1 = aProjection1;
    }

    /**
     * @param aProjection2
     *            projection2
     */
    public void setProjection2(String aProjection2) {
        this.projection2 = aProjection2;
    }

    /**
     * @param aProjection3
     *            projection3
     */
    public void setProjection3(String aProjection3) {
        this.projection3 = aProjection3;
    }

    /**
     * @return imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param aImageUrl
     *            imageUrl
     */
    public void setImageUrl(String aImageUrl) {
        this.imageUrl = aImageUrl;
    }


    @Override
    public void setData(final Bundle aBundle) {
         // Reads the keys id, title, director, cine, horaSesion, posterPath and shareInfo. Fields
         // with no key here keep their current values.
         setMovieId(TextUtil.urlDecode(aBundle.getString("id")));
         setTitle(TextUtil.urlDecode(aBundle.getString("title")));
         setDirector(TextUtil.urlDecode(aBundle.getString("director")));
         setTheater(TextUtil.urlDecode(aBundle.getString("cine")));
         setProjection1(TextUtil.urlDecode(aBundle.getString("horaSesion")));
         setImageUrl(TextUtil.urlDecode(aBundle.getString("posterPath")));
         setShareInfo(TextUtil.urlDecode(aBundle.getString("shareInfo")));
         // The raw string is parsed as a double and then truncated, so "7.8" becomes 7. A missing
         // or empty value keeps the previous vote. A non-numeric value throws
         // NumberFormatException, which is not caught here.
         if (!StringUtils.isEmpty(aBundle.getString("voteAverage"))) {
        setVoteAverage((int) Double.parseDouble(aBundle
                .getString("voteAverage")));
         }
    }

    @Override
    public void setImageUrls() {
        // Clears the list first and then adds only the poster url when it is non-empty.
        getImageUrls().clear();
        if (!StringUtils.isEmpty(getImageUrl())) {
            getImageUrls().add(getImageUrl());
        }
    }

    @Override
    protected int calculateNotificationFlowId(final Bundle aBundle) {
        // The flow id is the bean's unique id; the bundle is not used.
        return getNotificationUniqueId();
    }

    @Override
    protected int calculateNotificationId(final Bundle aBundle) {
        int notificationId = 0;
        // Ids that are not valid ints fall back to the hash of the id.
        try {
            // An id of "123" gives 123. A null id also makes parseInt throw NumberFormatException,
            // so it falls back to the hash of "", which is 0.
            notificationId = Integer
                    .parseInt(this.movieId);
        } catch (NumberFormatException nfe) {
            notificationId = TextUtils2.nullToEmpty(this.movieId).hashCode();
        }

        return notificationId;
    }

    /**
     * getTitulo and getTexto below return title and theater under Spanish-named accessors.
     */
    public String getTitulo() {
        return this.getTitle();
    }

    public String getTexto() {
        return this.getTheater();
    }

    @Override
    public String getFeedback() {
        // Defaults to the movie feedback when none is set.
        String myFeedback = super.getFeedback();
        myFeedback = StringUtils.isEmpty(myFeedback) ? "CINE_DONDE_PELICULA"
                : myFeedback;
        return myFeedback;
    }

    @Override
    public String getFeedbackParams() {
        String myFeedbackParams = super.getFeedbackParams();
        // Together with getFeedback, a movie with no stored feedback reports "CINE_DONDE_PELICULA"
        // with its title as params.
        return StringUtils.isEmpty(myFeedbackParams) ? this.title
                : myFeedbackParams;
    }

    @Override
    public String getDirectActionCategory() {
        // Every movie reports the fixed direct-action category "0".
        return "0";
    }

    /**
     * @return voteAverage
     */
    public int getVoteAverage() {
        return voteAverage;
    }

    /**
     * @param aVoteAverage
     *            voteAverage
     */
    public void setVoteAverage(int aVoteAverage) {
        this.voteAverage = aVoteAverage;
    }

    @Override
    public String compileShareTemplate(final String aReference,
                                       final Context aContext) {
        String fillShareData = aReference;
        // For example, "{{movie.title}} at {{cine.nombre}}" becomes "{{title}} at {{theater}}"
        // before the superclass compiles it.
        fillShareData = fillShareData.replace("{{movie.title}}", "{{title}}");
        fillShareData = fillShareData.replace("{{cine.nombre}}", "{{theater}}");
        fillShareData = fillShareData.replace("{{movie.voteAverage}}",
                "{{voteAverage}}");
        return super.compileShareTemplate(fillShareData, aContext);
    }

    @Override
    public String getDataId() {
        // Returns the raw movieId, which may be null.
        return movieId;
    }

    @Override
    public long getDateWeigth() {
        // Movies keep no date, so every movie gets the same top weight, the one InfoVideos uses
        // when publishedAt is null.
        return Long.MAX_VALUE;
    }

}
