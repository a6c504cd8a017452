/*
 * Holds a sport championship results notification, filled from a push Bundle or read from storage.
 * setData URL-decodes the fields, parses the column headers and the match list from JSON, and puts
 * the base url in front of each result's shield paths. The match list comes either from setData
 * or, when still null, from getResults, which setImageUrls and hasM2 both read. Feedback key,
 * feedback params, notification ids and data id are all built from the fields setData fills, so
 * their values depend on it having run first.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.NumberUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bean to store sport championship match results.
 * 
 */
@SuppressWarnings("serial")
@Table(name = "SportChampionshipResults")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportChampionshipResults extends NotificationBean {

	@Column(name = "categoria")
	@JsonProperty("categoria")
	private String categoria;
	@Column(name = "jornada")
	@JsonProperty("jornada")
	private String jornada;
	@Column(name = "nombreCompeticion")
	@JsonProperty("nombreCompeticion")
	private String nombreCompeticion;
	@Column(name = "idCompeticion")
	@JsonProperty("idCompeticion")
	private String idCompeticion;
	@Column(name = "titulo")
	@JsonProperty("titulo")
	private String titulo;
	@Column(name = "tituloCol1")
	@JsonProperty("tituloCol1")
	private String tituloCol1;
	@Column(name = "tituloCol2")
	@JsonProperty("tituloCol2")
	private String tituloCol2;
	/**
	 * Base url put in front of shield paths in setData; it has no Column annotation, so it is not
	 * kept as a table column.
	 */
	@JsonProperty("url")
	private String url;

	/**
	 * Match list parsed from the "qualifyings" JSON; it has no Column annotation, and when null
	 * getResults loads it through SportChampionshipResult.findByParent.
	 */
	@JsonProperty("qualifyings")
	private List<SportChampionshipResult> results;

	/**
	 * @return the categoria
	 */
	public String getCategoria() {
		return categoria;
	}

	/**
	 * @param categoria
	 *            the categoria to set
	 */
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	/**
	 * @return the jornada
	 */
	public String getJornada() {
		return jornada;
	}

	/**
	 * @param jornada
	 *            the jornada to set
	 */
	public void setJornada(String jornada) {
		this.jornada = jornada;
	}

	/**
	 * @return the nombreCompeticion
	 */
	public String getNombreCompeticion() {
		return nombreCompeticion;
	}

	/**
	 * @param nombreCompeticion
	 *            the nombreCompeticion to set
	 */
	public void setNombreCompeticion(String nombreCompeticion) {
		this.nombreCompeticion = nombreCompeticion;
	}

	/**
	 * @return the results
	 */
	public List<SportChampionshipResult> getResults() {
		if (results == null) {
			results = SportChampionshipResult.findByParent(this);
		}
		return results;
	}

	public String getIdCompeticion() {
		return idCompeticion;
	}

	/**
	 * @return the titulo
	 */
	public String getTitulo() {
		return titulo;
	}

	/**
	 * @param titulo
	 *            the titulo to set
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTituloCol1() {
		return tituloCol1;
	}

	public void setTituloCol1(String tituloCol1) {
		this.tituloCol1 = tituloCol1;
	}

	public String getTituloCol2() {
		return tituloCol2;
	}

	public void setTituloCol2(String tituloCol2) {
		this.tituloCol2 = tituloCol2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#
	 * getFeedback()
	 */
	@Override
	public String getFeedback() {
		// Only a categoria that parses to 3 gives the soccer feedback key; an empty, non-numeric
		// or other numeric categoria gives "". isInteger is checked first because switching on a
		// null Integer from parseIntegerOrNull would throw NullPointerException.
		String feed = "";
		if (!StringUtils.isEmpty(getCategoria())) {
			if (NumberUtils.isInteger(getCategoria())) {
				switch (NumberUtils.parseIntegerOrNull(getCategoria())) {
				case 3:
					feed = "COMPETITION_RESULTS_SOCCER";
					break;
				}
			}
		}
		return feed;
	}

	/**
	 * @param idCompeticion
	 *            the idCompeticion to set
	 */
	public void setIdCompeticion(String idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	@Override
	public String getFeedbackParams() {
		// Both parts must be non-empty, else "" is returned; nombreCompeticion "Liga" and
		// idCompeticion "12" give "Liga$12".
		String params = "";
		if (!StringUtils.isEmpty(nombreCompeticion)
				&& !StringUtils.isEmpty(idCompeticion)) {
			params = nombreCompeticion + "$" + idCompeticion;
		}
		return params;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#
	 * setImageUrls()
	 */
	@Override
	public void setImageUrls() {
		// Cleared first so repeated calls do not add the same shields twice; getResults may load
		// the list from storage here.
		getImageUrls().clear();
		for (SportChampionshipResult res : getResults()) {
			if (!StringUtils.isEmpty(res.getShield1())) {
				getImageUrls().add(res.getShield1());
			}
			if (!StringUtils.isEmpty(res.getShield2())) {
				getImageUrls().add(res.getShield2());
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#setData
	 * (android.os.Bundle)
	 */
	@Override
	public void setData(Bundle bundle) {

		LenientObjectMapper mapper = new LenientObjectMapper();

		// Each bundle value is URL-decoded before use; the title and round come from the "Esp"
		// keys.
		titulo = TextUtil.urlDecode(bundle.getString("titularEsp"));
		jornada = TextUtil.urlDecode(bundle.getString("jornadaEsp"));
		// Headers arrive as a JSON list of strings: ["Equipo","Pts"] sets tituloCol1 "Equipo" and
		// tituloCol2 "Pts", extra entries are ignored, and a shorter list or a parse failure
		// leaves the earlier titles unchanged.
		String headers = TextUtil.urlDecode(bundle.getString("headersEsp"));
		if (!StringUtils.isEmpty(headers)) {
			try {
				List<String> data = mapper.readValue(headers, mapper
						.getTypeFactory().constructCollectionType(List.class,
								String.class));
				if (data != null) {
					if (data.size() > 0) {
						tituloCol1 = data.get(0);
					}
					if (data.size() > 1) {
						tituloCol2 = data.get(1);
					}
				}
			} catch (IOException e) {
				SherpaLog.logError("Exception reading headers", e);
			}
		}

		categoria = TextUtil.urlDecode(bundle.getString("categoria"));
		nombreCompeticion = TextUtil.urlDecode(bundle
				.getString("nombreCampeonato"));
		idCompeticion = TextUtil.urlDecode(bundle.getString("idCompeticion"));
		url = TextUtil.urlDecode(bundle.getString("url"));

		// Falls back to the plain "jornada" key only when "jornadaEsp" gave nothing.
		if (StringUtils.isEmpty(jornada)) {
			jornada = TextUtil.urlDecode(bundle.getString("jornada"));
		}

		// A parse failure is logged and drops results to null, which the next check turns into an
		// empty list.
		String resultsJson = TextUtil.urlDecode(bundle.getString("qualifyings"));
		if (!StringUtils.isEmpty(resultsJson)) {
			try {
				results = mapper.readValue(resultsJson, mapper.getTypeFactory()
						.constructCollectionType(List.class,
								SportChampionshipResult.class));
			} catch (IOException e) {
				SherpaLog.logError(
						"Exception reading championship pairing information", e);
				results = null;
			}
		}
		if (results == null) {
			results = new ArrayList<SportChampionshipResult>();
		}
		// Shield values arrive as relative paths and are prefixed with the base url. If url is
		// null the prefix becomes the text "null". A blank "qualifyings" keeps the earlier,
		// already prefixed results.
		for (SportChampionshipResult result : StringUtils.isEmpty(resultsJson) ? new ArrayList<SportChampionshipResult>() : getResults()) {
			// With url "base/" a shield "a.png" becomes "base/a.png"; empty shields are left as
			// they are.
			if (!StringUtils.isEmpty(result.getShield1())) {
				result.setShield1(url + result.getShield1());
			}
			if (!StringUtils.isEmpty(result.getShield2())) {
				result.setShield2(url + result.getShield2());
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#
	 * calculateNotificationFlowId(android.os.Bundle)
	 */
	@Override
	protected int calculateNotificationFlowId(Bundle data) {
		// A numeric idCompeticion such as "45" gives 45; a non-numeric one gives its string hash,
		// and null gives the hash of "", which is 0, since Integer.parseInt(null) also throws
		// NumberFormatException.
		int id;
		try {
			id = Integer.parseInt(idCompeticion);
		} catch (NumberFormatException e) {
			id = TextUtils2.nullToEmpty(idCompeticion).hashCode();
		}
		return id;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#calculateNotificationId
	 * (android.os.Bundle)
	 */
	@Override
	protected int calculateNotificationId(Bundle bundle) {
		// Nulls become "" so the chain never throws; the id is the hash of reception date,
		// idCategoria, idEvento, categoria and idCompeticion joined with no separator.
		return TextUtils2.nullToEmpty(bundle.getString("NOTIFICATION_RECEPTION_DATE"))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idCategoria")))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idEvento")))
				.concat(TextUtils2.nullToEmpty( getCategoria()))
				.concat(TextUtils2.nullToEmpty(getIdCompeticion())).hashCode();
	}
	
	/**
	 * Stops at the first result with more than one score; an empty list gives false.
	 */
	public boolean hasM2(){
		boolean m2 = false;
		for (SportChampionshipResult result : getResults()){
			if (result.getScores() != null && result.getScores().size() > 1){
				m2 = true;
				break;
			}
		}
		return m2;
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#getDataId()
	 */
	@Override
	public String getDataId() {
		// Plain string concatenation, so idCompeticion "12" and jornada "5" give "125", and a null
		// part becomes the text "null".
		return idCompeticion+jornada;
	}

	/* (non-Javadoc)
	 * @see com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean#getDateWeigth()
	 */
	@Override
	public long getDateWeigth() {
		// The same maximum weight is returned whatever the data holds.
		return Long.MAX_VALUE;
	}
}
