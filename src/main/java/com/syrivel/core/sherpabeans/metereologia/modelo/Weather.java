/*
 * Holds one weather report for a coordinate as a content item that Jackson can build from JSON.
 * The report carries current conditions, hourly and daily forecasts, moon phases, solar data,
 * clothing advice and a list of places. List fields start empty, so a parsed object whose JSON
 * omits them still returns non-null lists. Coordinates and language pass through the GeoCacheable
 * overrides, and the three-argument constructor also derives the metric code from the language.
 * Equality and hash code cover only the forecast content and the location type.
 */
package com.syrivel.core.sherpabeans.metereologia.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.sherpabeans.geo.GeoCacheable;
import com.syrivel.core.util.language.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown keys in the incoming JSON are skipped instead of failing deserialisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Weather extends ContentItem implements GeoCacheable {
	/**
	 * A new Weather holds UNKNOWN until setLocationType or the locationType JSON key sets another
	 * value.
	 */
	public enum LocationType{
		UNKNOWN, POSITION, POI, EXTRA_PLACES
	}
	
	@JsonProperty("actual")
	private TiempoActual actual = new TiempoActual();
	private String cityId;
	@JsonProperty("fasesLuna")
	private List<FaseLuna> fasesLuna = new ArrayList<FaseLuna>();
	@JsonProperty("infoSolar")
	private InfoSolar infoSolar;
	/**
	 * Taken from Language.getCurrent() when the object is created. The three-argument constructor
	 * overwrites it with its argument; otherwise it keeps that value until setLang runs.
	 */
	private Language lang = Language.getCurrent();
	private Double lat;
	@JsonProperty("listadoLugares")
	private List<LugarWeather> listadoLugares = new ArrayList<LugarWeather>();

	@JsonProperty("locationType")
	private LocationType locationType = LocationType.UNKNOWN;
	
	private Double lon;
	
	/**
	 * Unit code, 1 by default; only the three-argument constructor or setMetric changes it.
	 */
	private int metric=1;
	
	private String name;
	
	@JsonProperty("porDias")
	private List<PorDias> porDias = new ArrayList<PorDias>();
	@JsonProperty("porHoras")
	private List<PorHoras> porHoras= new ArrayList<PorHoras>();
	@JsonProperty("prioritizeClothes")
	private boolean prioritizeClothes=false;
	@JsonProperty("recomendacionVestimenta")
	private RecomendacionVestimenta recomendacionVestimenta;
	
	/**
	 * No-argument constructor that Jackson needs to build instances; lat and lon stay null until
	 * they are set.
	 */
	public Weather() {
	}
	/**
	 * Boxes the coordinates into the Double fields; lang keeps the current language and metric
	 * stays 1.
	 */
	public Weather(double lat, double lon) {
		super();
		this.lat = lat;
		this.lon = lon;
	}
	/**
	 * lang must not be null, because hasSpecialCountry is called on it before it is stored. An imperial
	 * locale gives metric 2, any other gives 1.
	 */
	public Weather(double lat, double lon, Language lang) {
		this(lat, lon);
		if (lang.hasSpecialCountry()) {
			this.metric=2;
		} else {
			this.metric=1;			
		}
		this.lang = lang;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Weather other = (Weather) obj;
		if (actual == null) {
			if (other.actual != null)
				return false;
		} else if (!actual.equals(other.actual))
			return false;
		if (fasesLuna == null) {
			if (other.fasesLuna != null)
				return false;
		} else if (!fasesLuna.equals(other.fasesLuna))
			return false;
		if (infoSolar == null) {
			if (other.infoSolar != null)
				return false;
		} else if (!infoSolar.equals(other.infoSolar))
			return false;
		if (listadoLugares == null) {
			if (other.listadoLugares != null)
				return false;
		} else if (!listadoLugares.equals(other.listadoLugares))
			return false;
		if (locationType != other.locationType)
			return false;
		if (porDias == null) {
			if (other.porDias != null)
				return false;
		} else if (!porDias.equals(other.porDias))
			return false;
		if (porHoras == null) {
			if (other.porHoras != null)
				return false;
		} else if (!porHoras.equals(other.porHoras))
			return false;
		if (prioritizeClothes!=other.prioritizeClothes)
				return false;
		if (recomendacionVestimenta == null) {
			if (other.recomendacionVestimenta != null)
				return false;
		} else if (!recomendacionVestimenta.equals(other.recomendacionVestimenta))
			return false;
		return true;
	}

	public TiempoActual getActual() {
		return actual;
	}

	public String getCityId() {
		return cityId;
	}
	
	public List<FaseLuna> getFasesLuna() {
		return fasesLuna;
	}

	public InfoSolar getInfoSolar() {
		return infoSolar;
	}
	
	@Override
	public Language getLang() {
		return lang;
	}

	@Override
	public Double getLat() {
		return lat;
	}
	
	public List<LugarWeather> getListadoLugares() {
		return listadoLugares;
	}

	public LocationType getLocationType() {
		return locationType;
	}

	@Override
	public Double getLon() {
		return lon;
	}

	public int getMetric() {
		return metric;
	}

	public String getName() {
		return name;
	}

	public List<PorDias> getPorDias() {
		return porDias;
	}

	public List<PorHoras> getPorHoras() {
		return porHoras;
	}

	public RecomendacionVestimenta getRecomendacionVestimenta() {
		return recomendacionVestimenta;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((actual == null) ? 0 : actual.hashCode());
		result = prime * result + ((fasesLuna == null) ? 0 : fasesLuna.hashCode());
		result = prime * result + ((infoSolar == null) ? 0 : infoSolar.hashCode());
		result = prime * result + ((listadoLugares == null) ? 0 : listadoLugares.hashCode());
		result = prime * result + ((locationType == null) ? 0 : locationType.hashCode());
		result = prime * result + ((porDias == null) ? 0 : porDias.hashCode());
		result = prime * result + ((porHoras == null) ? 0 : porHoras.hashCode());
		result = prime * result + (prioritizeClothes?1231:1237);
		result = prime * result + ((recomendacionVestimenta == null) ? 0 : recomendacionVestimenta.hashCode());
		return result;
	}

	public boolean isPrioritizeClothes() {
		return prioritizeClothes;
	}

	public void setActual(TiempoActual actual) {
		this.actual = actual;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setFasesLuna(List<FaseLuna> fasesLuna) {
		this.fasesLuna = fasesLuna;
	}

	public void setInfoSolar(InfoSolar infoSolar) {
		this.infoSolar = infoSolar;
	}

	@Override
	public void setLang(Language lang) {
		this.lang = lang;
	}

	@Override
	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setListadoLugares(List<LugarWeather> listadoLugares) {
		this.listadoLugares = listadoLugares;
	}

	public void setLocationType(LocationType locationType) {
		this.locationType = locationType;
	}

	@Override
	public void setLon(Double lon) {
		this.lon = lon;
	}

	public void setMetric(int metric) {
		this.metric = metric;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPorDias(List<PorDias> porDias) {
		this.porDias = porDias;
	}

	public void setPorHoras(List<PorHoras> porHoras) {
		this.porHoras = porHoras;
	}

	public void setPrioritizeClothes(boolean prioritizeClothes) {
		this.prioritizeClothes = prioritizeClothes;
	}

	public void setRecomendacionVestimenta(RecomendacionVestimenta recomendacionVestimenta) {
		this.recomendacionVestimenta = recomendacionVestimenta;
	}
}
