/*
 * Championship schedule built from a push notification. setData fills it from the Bundle: it
 * URL-decodes the title, round, category and competition, and parses JSON for the column headers
 * and the pairing list. The pairings are not a column, so getPairings loads them from the child
 * table on first use whenever the list is null, as after a database load. setImageUrls and hasM2
 * build on that list. The feedback code comes from the category, the feedback params from the
 * competition, and the notification ids combine competition data with values from the Bundle.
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
 * Emparejamientos de partidos de un campeonato.
 */
@Table(name = "SportChampionshipPairings")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportChampionshipPairings extends NotificationBean {

	public SportChampionshipPairings() {

	}

	@Column(name = "titulo")
	@JsonProperty("titulo")
	private String titulo;
	@Column(name = "tituloCol1")
	@JsonProperty("tituloCol1")
	private String tituloCol1;
	@Column(name = "tituloCol2")
	@JsonProperty("tituloCol2")
	private String tituloCol2;
	@Column(name = "jornada")
	@JsonProperty("jornada")
	private String jornada;
	@Column(name = "nombreCompeticion")
	@JsonProperty("nombreCompeticion")
	private String nombreCompeticion;
	@Column(name = "idCompeticion")
	@JsonProperty("idCompeticion")
	private String idCompeticion;
	@Column(name = "categoria")
	@JsonProperty("categoria")
	private String categoria;

	/**
	 * Not persisted here: filled either by setData or lazily from the child table.
	 */
	@JsonProperty("pairings")
	private List<SportChampionshipPairing> pairings;

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getJornada() {
		return jornada;
	}

	public void setJornada(String jornada) {
		this.jornada = jornada;
	}

	public String getNombreCompeticion() {
		return nombreCompeticion;
	}

	public void setNombreCompeticion(String nombreCompeticion) {
		this.nombreCompeticion = nombreCompeticion;
	}

	public List<SportChampionshipPairing> getPairings() {
		// setData never leaves this null, so the query runs only for instances loaded from the
		// database, and it finds rows only if this owner has an id.
		if (pairings == null) {
			pairings = SportChampionshipPairing.findByParent(this);
		}
		return pairings;
	}

	public String getIdCompeticion() {
		return idCompeticion;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setIdCompeticion(String idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	@Override
	public String getFeedback() {
		// The isInteger guard keeps the switch from unboxing a null parse result. Category "3"
		// yields COMPETITION_PLAYOFF_SCHEDULE; any other number, any text and an empty category
		// yield an empty code.
		if (!StringUtils.isEmpty(getCategoria())
				&& NumberUtils.isInteger(getCategoria())) {
			switch (NumberUtils.parseIntegerOrNull(getCategoria())) {
			case 3:
				return "COMPETITION_PLAYOFF_SCHEDULE";
			}
		}
		return "";
	}

	@Override
	public String getFeedbackParams() {
		// Name "Liga" and id "12" give "Liga$12"; if either one is empty, the result is empty.
		return !StringUtils.isEmpty(nombreCompeticion)
				&& !StringUtils.isEmpty(idCompeticion) ? nombreCompeticion
				+ "$" + idCompeticion : "";
	}

	@Override
	public void setImageUrls() {
		// Clearing first makes repeated calls rebuild the list rather than append to it. Each
		// pairing adds up to two shields, skipping empty ones, and repeated shields are kept. The
		// loop may trigger the database load in getPairings.
		getImageUrls().clear();

		for (SportChampionshipPairing e : getPairings()) {
			if (!StringUtils.isEmpty(e.getShield1())) {
				getImageUrls().add(e.getShield1());
			}
			if (!StringUtils.isEmpty(e.getShield2())) {
				getImageUrls().add(e.getShield2());
			}
		}
	}

	public String getTituloCol1() {
		return tituloCol1;
	}

	public String getTituloCol2() {
		return tituloCol2;
	}

	@Override
	public void setData(Bundle data) {
		LenientObjectMapper mapper = new LenientObjectMapper();
		// Every Bundle value is URL-decoded before it is stored.
		titulo = TextUtil.urlDecode(data.getString("titularEsp"));
		jornada = TextUtil.urlDecode(data.getString("jornadaEsp"));

		// The headers arrive as a JSON array of strings: ["Ida","Vuelta"] sets the first and
		// second column titles, and any further entries are ignored. A parse error is logged and
		// the titles keep their earlier values.
		String headers = TextUtil.urlDecode(data.getString("headersEsp"));
		if (!StringUtils.isEmpty(headers)) {
			try {
				@SuppressWarnings("unchecked")
				List<String> headerColumns = mapper.readValue(
						headers,
						mapper.getTypeFactory().constructCollectionType(
								List.class, String.class));

				if (headerColumns != null) {
					if (headerColumns.size() > 0) {
						tituloCol1 = headerColumns.get(0);
					}
					if (headerColumns.size() > 1) {
						tituloCol2 = headerColumns.get(1);
					}
				}
			} catch (IOException e) {
				SherpaLog.logError("Exception reading headers", e);
			}
		}

		categoria = TextUtil.urlDecode(data.getString("categoria"));
		nombreCompeticion = TextUtil.urlDecode(data
				.getString("nombreCampeonato"));
		idCompeticion = TextUtil.urlDecode(data.getString("idCompeticion"));
		// jornadaEsp takes priority; the plain jornada key is read only when that value decoded to
		// empty.
		if (StringUtils.isEmpty(jornada)) {
			jornada = TextUtil.urlDecode(data.getString("jornada"));
		}

		String pairingsStr = TextUtil
				.urlDecode(data.getString("pairings"));
		// When the pairings string is empty, the field is left as it was. A parse error is logged
		// and resets it to null, and the check below turns any null into an empty list, so
		// getPairings never queries for an item built from a notification.
		if (!StringUtils.isEmpty(pairingsStr)) {
			try {
				pairings = mapper
						.readValue(
								pairingsStr,
								mapper.getTypeFactory().constructCollectionType(
										List.class,
										SportChampionshipPairing.class));
			} catch (IOException e) {
				SherpaLog.logError(
						"Exception reading championship pairing information", e);
				pairings = null;
			}
		}
		if (pairings == null) {
			pairings = new ArrayList<SportChampionshipPairing>();
		}
	}

	@Override
	protected int calculateNotificationFlowId(Bundle notificationData) {
		int notificationFlowId;

		try {
			// Competition id "42" gives flow id 42. A non-numeric or null id falls back to the
			// hash of its text, so notifications of one competition share a flow id either way.
			notificationFlowId = Integer.parseInt(idCompeticion);
		} catch (NumberFormatException e) {
			notificationFlowId = TextUtils2.nullToEmpty(idCompeticion)
					.hashCode();
		}
		return notificationFlowId;
	}

	@Override
	protected int calculateNotificationId(Bundle notificationData) {
		// Joins the reception date, idCategoria and idEvento from the Bundle with this item's
		// category and competition id, using empty text for nulls, then hashes the result. A new
		// reception date therefore gives a new id for the same competition.
		return TextUtils2
				.nullToEmpty(notificationData.getString("NOTIFICATION_RECEPTION_DATE"))
				.concat(TextUtils2.nullToEmpty(notificationData
								.getString("idCategoria")))
				.concat(TextUtils2.nullToEmpty(notificationData
								.getString("idEvento")))
				.concat(TextUtils2.nullToEmpty(getCategoria()))
				.concat(TextUtils2.nullToEmpty(getIdCompeticion()))
				.hashCode();
	}

	public boolean hasM2() {
		// Returns true as soon as any pairing has a non-empty second date; an empty list gives
		// false.
		for (SportChampionshipPairing e : getPairings()) {
			if (!StringUtils.isEmpty(e.getSecondDate())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public long getDateWeigth() {
		// Returns the largest possible long as this item's date weight.
		return Long.MAX_VALUE;
	}

	@Override
	public String getDataId() {
		// Competition "12" with round "5" gives the id "125".
		return idCompeticion + jornada;
	}
}
