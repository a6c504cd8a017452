/*
 * Models one round of a sports competition as a notification, with fields that Jackson binds from
 * JSON and that setData fills from a URL-encoded push payload. After setData has run, the identity
 * methods read the stored categoria, idCompeticion and jornada, so the notification id, flow id,
 * data id and equality all follow from what the payload supplied. categoria chooses the feedback
 * key, and fechaUTC with horaUTC gives the time used as the date weight. The id field is marked
 * JsonIgnore, so it stays out of the JSON mapping and is set only through setId.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;
import text.util.StringHelper;
import text.util.TextMatcher;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportRound extends BaseNotification {

	/**
	 * Returned by getHardCodedFeedback when categoria is null or is not one of the values the
	 * switch maps.
	 */
	public final static String DEFAULT_HARDCODED_FEEDBACK = "SPORT_ROUND";
	@JsonIgnore
	private long id;

	/**
	 * Constant name for the preference under which the last request time for rounds is kept;
	 * nothing in this class reads it.
	 */
	public static final String REQUEST_TIME_PREF = "SPORT_ROUNDS_REQUEST_TIME";

	@JsonProperty("fechaInicioRondareLiga")
	private String fechaInicioRondareLiga = null;
	@JsonProperty("fechaFinRondareLiga")
	private String fechaFinRondareLiga = null;

	@JsonProperty("tipoClasificacion")
	private String tipoClasificacion = "";

	/**
	 * Both numeroGrupos and idRonda hold -1 until JSON binding or a setter gives them a value.
	 */
	@JsonProperty("numeroGrupos")
	private int numeroGrupos = -1;

	@JsonProperty("categoria")
	private String categoria;
	@JsonProperty("idRonda")
	private int idRonda = -1;
	@JsonProperty("nombreRonda")
	private String nombreRonda = "";
	@JsonProperty("idCompeticion")
	private String idCompeticion;
	@JsonProperty("nombreCompeticion")
	private String nombreCompeticion;
	@JsonProperty("paisCompeticion")
	private String paisCompeticion = "";
	@JsonProperty("fechaInicioTemporada")
	private String fechaInicioTemporada = null;
	@JsonProperty("fechaFinTemporada")
	private String fechaFinTemporada = null;
	// Foto de la competición
	@JsonProperty("imageCompeticion")
	private String imageCompeticion;
	@JsonProperty("titular")
	private String titular;
	@JsonProperty("jornada")
	private String jornada;
	@JsonProperty("horaUTC")
	private String horaUTC;
	@JsonProperty("fechaUTC")
	private String fechaUTC;

	@Override
	protected int calculateNotificationFlowId(KeyValueStore payload) {
		// Null parts become empty before they are joined, so categoria "3" with idCompeticion
		// "140" hashes the string "3140", and a null idCompeticion hashes just "3".
		String idf = StringHelper.nullToEmpty(this.getCategoria()).concat(StringHelper.nullToEmpty(this.getIdCompeticion()));
		return idf.hashCode();
	}

	@Override
	protected int calculateNotificationId(KeyValueStore payload) {
		// Joins three payload values (reception date, idCategoria, idEvento) with the stored
		// categoria and idCompeticion, each null replaced by empty, so the same round received at
		// another date gets a different id. The stored fields are read at call time, so the result
		// depends on what setData has already written.
		String idf = StringHelper.nullToEmpty(payload.getString("NOTIFICATION_RECEPTION_DATE")).concat(StringHelper.nullToEmpty(payload.getString("idCategoria"))).concat(StringHelper.nullToEmpty(payload.getString("idEvento")))
				.concat(StringHelper.nullToEmpty(this.getCategoria()))
				.concat(StringHelper.nullToEmpty(this.getIdCompeticion()));
		return idf.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Base-class state must match first, and then the four fields that hashCode also mixes in.
		if (!super.equals(o)) return false;

		SportRound sportRound = (SportRound) o;

		if (categoria != null ? !categoria.equals(sportRound.categoria) : sportRound.categoria != null)
			return false;
		if (nombreCompeticion != null ? !nombreCompeticion.equals(sportRound.nombreCompeticion) : sportRound.nombreCompeticion != null)
			return false;
		if (idCompeticion != null ? !idCompeticion.equals(sportRound.idCompeticion) : sportRound.idCompeticion != null)
			return false;
		return jornada != null ? jornada.equals(sportRound.jornada) : sportRound.jornada == null;
	}

	/**
	 * @return the categoria
	 */
	public String getCategoria() {
		return categoria;
	}

	@Override
	public String getDataId() {
		// Plain string concatenation, so idCompeticion "140" with jornada "5" gives "1405", and a
		// null part shows up as the text "null".
		return this.getIdCompeticion() + this.getJornada();
	}

	@Override
	public long getDateWeigth() {
		// Parses the stored UTC date and time strings together and returns the result in epoch
		// milliseconds.
		return DateUtils.parseDateTimeUtc(this.getFechaUTC(), this.getHoraUTC()).getTimeInMillis();
	}

	@Override
	public String getDirectActionCategory() {
		return this.categoria;
	}

	/**
	 * @return the fechaFinRondareLiga
	 */
	public String getFechaFinRondareLiga() {
		return fechaFinRondareLiga;
	}

	/**
	 * @return the fechaFinTemporada
	 */
	public String getFechaFinTemporada() {
		return fechaFinTemporada;
	}

	/**
	 * @return the fechaInicioRondareLiga
	 */
	public String getFechaInicioRondareLiga() {
		return fechaInicioRondareLiga;
	}

	/**
	 * @return the fechaInicioTemporada
	 */
	public String getFechaInicioTemporada() {
		return fechaInicioTemporada;
	}

	/**
	 * @return the fechaUTC
	 */
	public String getFechaUTC() {
		return fechaUTC;
	}

	@Override
	public String getHardCodedFeedback() {

		// The null check has to come first, because a Java switch on a null String throws
		// NullPointerException.
		if (getCategoria() == null) {
			return DEFAULT_HARDCODED_FEEDBACK;
		}

		// Only "3", "2", "4" and "6" have their own feedback key; every other value falls to the
		// default.
		switch (getCategoria()) {

			case "3":
				return "COMPETITION_RESULTS_SOCCER";

			case "2":
				return "COMPETITION_RESULTS_BASKET";

			case "4":
				return "COMPETITION_RESULTS_BASEBALL";

			case "6":
				return "COMPETITION_RESULTS_AMERICAN_FOOTBALL";

			default:
				return DEFAULT_HARDCODED_FEEDBACK;
		}
	}

	@Override
	public String getHardCodedFeedbackParams() {
		// Returns an empty string when either part is blank; otherwise it joins them with "$", so
		// name "Copa" with id "7" gives "Copa$7".
		return TextMatcher.isBlankString(nombreCompeticion) || TextMatcher.isBlankString(idCompeticion) ? "" :
				nombreCompeticion + "$" + idCompeticion;
	}

	/**
	 * @return the horaUTC
	 */
	public String getHoraUTC() {
		return horaUTC;
	}


	public long getId() {
		return id;
	}


	/**
	 * @return the idCompeticion
	 */
	public String getIdCompeticion() {
		return idCompeticion;
	}

	/**
	 * @return the idRonda
	 */
	public int getIdRonda() {
		return this.idRonda;
	}

	@Override
	public String getInformationType() {
		return "SPORT_ROUND";
	}


	/**
	 * @return the imageCompeticion
	 */
	public String getImageCompeticion() {
		return this.imageCompeticion;
	}


	/**
	 * @return the jornada
	 */
	public String getJornada() {
		return jornada;
	}


	/**
	 * @return the nombreCompeticion
	 */
	public String getNombreCompeticion() {
		return nombreCompeticion;
	}


	/**
	 * @return the nombreRonda
	 */
	public String getNombreRonda() {
		return this.nombreRonda;
	}

	/**
	 * @return the numeroGrupos
	 */
	public int getNumeroGrupos() {
		return numeroGrupos;
	}

	/**
	 * @return the paisCompeticion
	 */
	public String getPaisCompeticion() {
		return paisCompeticion;
	}

	@Override
	public String getPrimaryId() {
		return this.getCategoria();
	}

	@Override
	public String getSecondaryId() {
		return this.getIdCompeticion();
	}

	/**
	 * @return the tipoClasificacion
	 */
	public String getTipoClasificacion() {
		return tipoClasificacion;
	}

	/**
	 * @return the titular
	 */
	public String getTitular() {
		return titular;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Uses the same four fields as equals, on top of the base hash, so equal rounds always
		// hash alike.
		result = 31 * result + (categoria != null ? categoria.hashCode() : 0);
		result = 31 * result + (nombreCompeticion != null ? nombreCompeticion.hashCode() : 0);
		result = 31 * result + (idCompeticion != null ? idCompeticion.hashCode() : 0);
		result = 31 * result + (jornada != null ? jornada.hashCode() : 0);
		return result;
	}

	/**
	 * @param catid the categoria to set
	 */
	public void setCategoria(String catid) {
		this.categoria = catid;
	}

	@Override
	public void setData(KeyValueStore payload) {


		// A categoria in the payload always replaces the stored one. Without one, the stored value
		// is kept unless it is blank, and then "3" is used, which getHardCodedFeedback maps to the
		// soccer key.
		if (payload.has("categoria")) {
			this.setCategoria(TextUtil.urlDecode(payload.getString("categoria")));
		} else {
			if (TextMatcher.isBlankString(getCategoria())) {
				this.setCategoria("3");
			}
		}

		// The date, time and share info are written only when their keys are present, so a payload
		// without them keeps the earlier values.
		if (payload.has("fechaUTC")) {
			this.setFechaUTC(TextUtil.urlDecode(payload.getString("fechaUTC")));
		}

		if (payload.has("horaUTC")) {
			this.setHoraUTC(TextUtil.urlDecode(payload.getString("horaUTC")));
		}

		if (payload.has("shareInfo")) {
			this.setShareInfo(TextUtil.urlDecode(payload.getString("shareInfo")));
		}

		// jornadaEsp is written even when it is absent; the plain "jornada" key is used only when
		// that leaves the value blank and the key exists.
		this.setJornada(TextUtil.urlDecode(payload.getString("jornadaEsp")));
		if (TextMatcher.isBlankString(getJornada())) {
			if (payload.has("jornada")) {
				this.setJornada(TextUtil.urlDecode(payload.getString("jornada")));
			}
		}

		// A blank titularEsp falls back to the common title the base class provides.
		this.setTitular(TextUtil.urlDecode(payload.getString("titularEsp")));
		if (TextMatcher.isBlankString(getTitular())) {
			this.setTitular(getCommonTitle());
		}

		if (payload.has("idCompeticion")) {
			this.setIdCompeticion(TextUtil.urlDecode(payload.getString("idCompeticion")));
		}

		// When both keys are present, "competicion" wins over "nombreCampeonato"; with neither,
		// the stored name stays as it was.
		if (payload.has("competicion")) {
			this.setNombreCompeticion(TextUtil.urlDecode(payload.getString("competicion")));
		} else if (payload.has("nombreCampeonato")) {
			this.setNombreCompeticion(TextUtil.urlDecode(payload.getString("nombreCampeonato")));
		}

	}

	/**
	 * @param fechaFinRondareLiga the fechaFinRondareLiga to set
	 */
	public void setFechaFinRondareLiga(String fechaFinRondareLiga) {
		this.fechaFinRondareLiga = fechaFinRondareLiga;
	}

	/**
	 * @param fechaFinTemporada the fechaFinTemporada to set
	 */
	public void setFechaFinTemporada(String fechaFinTemporada) {
		this.fechaFinTemporada = fechaFinTemporada;
	}

	/**
	 * @param fechaInicioRondareLiga the fechaInicioRondareLiga to set
	 */
	public void setFechaInicioRondareLiga(String fechaInicioRondareLiga) {
		this.fechaInicioRondareLiga = fechaInicioRondareLiga;
	}

	/**
	 * @param fechaInicioTemporada the fechaInicioTemporada to set
	 */
	public void setFechaInicioTemporada(String fechaInicioTemporada) {
		this.fechaInicioTemporada = fechaInicioTemporada;
	}

	/**
	 * @param fechaUTC the fechaUTC to set
	 */
	public void setFechaUTC(String fechaUTC) {
		this.fechaUTC = fechaUTC;
	}

	/**
	 * @param horaUTC the horaUTC to set
	 */
	public void setHoraUTC(String horaUTC) {
		this.horaUTC = horaUTC;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param idCompeticion the idCompeticion to set
	 */
	public void setIdCompeticion(String idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	/**
	 * @param idRonda the idRonda to set
	 */
	public void setIdRonda(int idRonda) {
		this.idRonda = idRonda;
	}

	/**
	 * @param imageCompeticion the imageCompeticion to set
	 */
	public void setImageCompeticion(String imageCompeticion) {
		this.imageCompeticion = imageCompeticion;
	}

	/**
	 * @param jornada the jornada to set
	 */
	public void setJornada(String jornada) {
		this.jornada = jornada;
	}

	/**
	 * @param nombreCompeticion the nombreCompeticion to set
	 */
	public void setNombreCompeticion(String nombreCompeticion) {
		this.nombreCompeticion = nombreCompeticion;
	}

	/**
	 * @param nombreRonda the nombreRonda to set
	 */
	public void setNombreRonda(String nombreRonda) {
		this.nombreRonda = nombreRonda;
	}

	/**
	 * @param numeroGrupos the numeroGrupos to set
	 */
	public void setNumeroGrupos(int numeroGrupos) {
		this.numeroGrupos = numeroGrupos;
	}

	/**
	 * @param paisCompeticion the paisCompeticion to set
	 */
	public void setPaisCompeticion(String paisCompeticion) {
		this.paisCompeticion = paisCompeticion;
	}

	/**
	 * @param tipoClasificacion the tipoClasificacion to set
	 */
	public void setTipoClasificacion(String tipoClasificacion) {
		this.tipoClasificacion = tipoClasificacion;
	}

	/**
	 * @param titular the titular to set
	 */
	public void setTitular(String titular) {
		this.titular = titular;
	}
}
