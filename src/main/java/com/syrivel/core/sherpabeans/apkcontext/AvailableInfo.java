/*
 * Gathers content by category into one container: four sports lists, motor racing, ephemerides,
 * events, TV, weather, news, trending news, jokes, horoscope, films, restaurants, points of
 * interest, birthdays and schedules. Each list starts as an empty ArrayList, so every getter
 * returns a non-null list until a setter stores null. Getters hand out the live list, so callers
 * can add to it directly. Setters replace a list by reference without copying it.
 */
package com.syrivel.core.sherpabeans.apkcontext;

import com.syrivel.core.sherpabeans.deportes.modelo.InfoGPF1;
import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;
import com.syrivel.core.sherpabeans.efemerides.modelo.Efemeride;
import com.syrivel.core.sherpabeans.epg.SherpaTvShow;
import com.syrivel.core.sherpabeans.establecimientos.modelo.Establishment;
import com.syrivel.core.sherpabeans.events.modelo.SherpaEvent;
import com.syrivel.core.sherpabeans.horoscope.modelo.Horoscope;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;
import com.syrivel.core.sherpabeans.noticias.modelo.Noticia;
import com.syrivel.core.sherpabeans.peliculas.modelo.MovieBase;
import com.syrivel.core.sherpabeans.responses.dialogo.RespuestaSherpa;
import com.syrivel.core.sherpabeans.turismo.modelo.SitioTuristicoBase;

import java.util.ArrayList;
import java.util.List;

public class AvailableInfo {
	/**
	 * All four sports lists hold PartidoSherpa elements, so the only thing that marks a match's
	 * sport is which list it is stored in.
	 */
	private List<PartidoSherpa> soccerData = new ArrayList<PartidoSherpa>();
	private List<PartidoSherpa> basketData = new ArrayList<PartidoSherpa>();
	private List<PartidoSherpa> americanFootballData = new ArrayList<PartidoSherpa>();
	private List<PartidoSherpa> baseballData = new ArrayList<PartidoSherpa>();
	private List<InfoGPF1> motorData = new ArrayList<InfoGPF1>();
	private List<Efemeride> ephemerisData = new ArrayList<Efemeride>();
	private List<SherpaEvent> eventsData = new ArrayList<SherpaEvent>();
	private List<SherpaTvShow> tvData = new ArrayList<SherpaTvShow>();
	private List<Weather> weatherData = new ArrayList<Weather>();
	/**
	 * news and trendingNews share the Noticia type, and nothing here stops the same item from
	 * being in both.
	 */
	private List<Noticia> news = new ArrayList<Noticia>();
	private List<Noticia> trendingNews = new ArrayList<Noticia>();
	private List<RespuestaSherpa> jokesData = new ArrayList<RespuestaSherpa>();
	private List<Horoscope> horoscope = new ArrayList<Horoscope>();
	private List<MovieBase> peliculas = new ArrayList<>();
	private List<Establishment> restaurantsData = new ArrayList<Establishment>();
	private List<SitioTuristicoBase> interestPointData = new ArrayList<SitioTuristicoBase>();
	/**
	 * Birthdays and schedules are plain strings; no format is enforced here.
	 */
	private List<String> birthDayData = new ArrayList<String>();
	private List<String> schedulles = new ArrayList<String>();

	/**
	 * The body is empty because the field initializers have already run, so a new instance has all
	 * eighteen lists empty and none null.
	 */
	public AvailableInfo() {

	}

	/**
	 * Returns the stored list itself, so an item added through it is seen by every other reader of
	 * this AvailableInfo.
	 */
	public List<PartidoSherpa> getAmericanFootballData() {
		return americanFootballData;
	}

	public List<PartidoSherpa> getBaseballData() {
		return baseballData;
	}

	public List<PartidoSherpa> getBasketData() {
		return basketData;
	}

	public List<String> getBirthDayData() {
		return birthDayData;
	}

	public List<Efemeride> getEphemerisData() {
		return ephemerisData;
	}

	public List<SherpaEvent> getEventsData() {
		return eventsData;
	}

	public List<Horoscope> getHoroscope() {
		return horoscope;
	}

	public List<SitioTuristicoBase> getInterestPointData() {
		return interestPointData;
	}

	public List<RespuestaSherpa> getJokesData() {
		return jokesData;
	}

	public List<InfoGPF1> getMotorData() {
		return motorData;
	}

	public List<Noticia> getNews() {
		return news;
	}

	public List<MovieBase> getPeliculas() {
		return peliculas;
	}

	public List<Establishment> getRestaurantsData() {
		return restaurantsData;
	}

	public List<String> getSchedulles() {
		return schedulles;
	}

	public List<PartidoSherpa> getSoccerData() {
		return soccerData;
	}

	public List<Noticia> getTrendingNews() {
		return trendingNews;
	}

	public List<SherpaTvShow> getTvData() {
		return tvData;
	}

	public List<Weather> getWeatherData() {
		return weatherData;
	}

	/**
	 * Stores the argument as given. Passing null makes getAmericanFootballData return null instead
	 * of an empty list.
	 */
	public void setAmericanFootballData(List<PartidoSherpa> americanFootballData) {
		this.americanFootballData = americanFootballData;
	}

	public void setBaseballData(List<PartidoSherpa> baseballData) {
		this.baseballData = baseballData;
	}

	public void setBasketData(List<PartidoSherpa> basketData) {
		this.basketData = basketData;
	}

	public void setBirthDayData(List<String> birthDayData) {
		this.birthDayData = birthDayData;
	}

	public void setEphemerisData(List<Efemeride> ephemerisData) {
		this.ephemerisData = ephemerisData;
	}

	public void setEventsData(List<SherpaEvent> eventsData) {
		this.eventsData = eventsData;
	}

	public void setHoroscope(List<Horoscope> horoscope) {
		this.horoscope = horoscope;
	}

	public void setInterestPointData(List<SitioTuristicoBase> interestPointData) {
		this.interestPointData = interestPointData;
	}

	public void setJokesData(List<RespuestaSherpa> jokesData) {
		this.jokesData = jokesData;
	}

	public void setMotorData(List<InfoGPF1> motorData) {
		this.motorData = motorData;
	}

	public void setNews(List<Noticia> news) {
		this.news = news;
	}

	public void setPeliculas(List<MovieBase> peliculas) {
		this.peliculas = peliculas;
	}

	public void setRestaurantsData(List<Establishment> restaurantsData) {
		this.restaurantsData = restaurantsData;
	}

	/**
	 * Like the other setters, this also accepts null, and getSchedulles then returns null.
	 */
	public void setSchedulles(List<String> schedulles) {
		this.schedulles = schedulles;
	}

	public void setSoccerData(List<PartidoSherpa> soccerData) {
		this.soccerData = soccerData;
	}

	public void setTrendingNews(List<Noticia> trendingNews) {
		this.trendingNews = trendingNews;
	}

	public void setTvData(List<SherpaTvShow> tvData) {
		this.tvData = tvData;
	}

	/**
	 * The argument is not copied, so any later change the caller makes to that list shows through
	 * getWeatherData.
	 */
	public void setWeatherData(List<Weather> weatherData) {
		this.weatherData = weatherData;
	}

}
