/*
 * Gathers one recommendation response: a survey, restaurants, horoscopes, music events, news,
 * tourist points, videos and an error object. Jackson fills each field from its annotated key and
 * skips unknown keys, and every list is null when its key is missing. A set of integer topic ids
 * sits beside the data. It starts empty and carries no JSON key annotation.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.videos.modelo.Video;
import com.syrivel.db.entity.News;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.TouristPoint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simpleframework.xml.Transient;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;
import pa.sher.common.network.model.RestaurantsBackend;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaRecomendaciones {

	@JsonProperty("encuesta")
	private Survey encuesta;

	/**
	 * Has no default value, so error is null when absent.
	 */
	@JsonProperty("error")
	private ErrorJson error;

	@JsonProperty("establecimientosGastronomicos")
	private List<RestaurantsBackend> establecimientosGastronomicos;

	/**
	 * Typed as HoroscopeList, the concrete ArrayList subclass, so a JSON array under
	 * "horoscopeList" binds straight to it.
	 */
	@JsonProperty("horoscopeList")
	private HoroscopeList horoscopeList;

	/**
	 * Each entry is parsed as an Evento, with that class's field defaults applied for missing
	 * keys.
	 */
	@JsonProperty("musica")
	private List<Evento> musica;

	@JsonProperty("news")
	private List<News> news;

	/**
	 * The JSON key "sitiosTuristicos" maps to touristPoints, read through getTouristPoints.
	 */
	@JsonProperty("sitiosTuristicos")
	private List<TouristPoint> touristPoints;

	@JsonProperty("videos")
	private List<Video> videos;

	@Transient
	private Set<Integer> topicSet = new HashSet<Integer>();

    public Survey getEncuesta() {
        return encuesta;
    }

    public ErrorJson getError() {
        return error;
    }

    public List<RestaurantsBackend> getEstablecimientosGastronomicos() {
        return establecimientosGastronomicos;
    }

    public HoroscopeList getHoroscopeList() {
        return horoscopeList;
    }

    public List<Evento> getMusica() {
        return musica;
    }

    public List<News> getNews() {
        return news;
    }

    /**
     * @return the topicSet
     */
    public Set<Integer> getTopicSet() {
        return topicSet;
    }

    public List<TouristPoint> getTouristPoints() {
        return touristPoints;
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * Only error, horoscopes, music and news have setters. The survey, restaurants, tourist points
     * and videos have none and are filled through their annotated fields.
     */
    public void setError(final ErrorJson error) {
        this.error = error;
    }

    public void setHoroscopeList(final HoroscopeList horoscopeList) {
        this.horoscopeList = horoscopeList;
    }

    public void setMusica(final List<Evento> musica) {
        this.musica = musica;
    }

    public void setNews(final List<News> news) {
        this.news = news;
    }
}
