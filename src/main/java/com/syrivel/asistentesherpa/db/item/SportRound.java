/*
 * Holds a competition round (standings) notification in table SportRound, with its team standings
 * kept as SportTeamResult rows linked back through a "round" column. setData fills fields from a
 * push Bundle, defaulting the category to "3", and can parse a URL-encoded JSON "clasificacion"
 * list into team results. When no results are held in memory, getTeamsResults loads the stored
 * rows and sorts them by position. fullSave writes the round first and then each result with this
 * round as its parent. The category selects the feedback code, the rich-notification flag and the
 * direct-action category. Equality and hashing add category, competition name and id, and jornada
 * on top of the superclass.
 */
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
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.deportes.modelo.ClasificacionEquipo;
import com.syrivel.core.util.NumberUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Transient;

@Table(name = "SportRound")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportRound extends NotificationBean {

	/**
	 * Preference key exposed for callers; this class does not read it.
	 */
	public static final String REQUEST_TIME_PREF = "SPORT_ROUNDS_REQUEST_TIME";

	@Column(name = "date")
	@JsonProperty("fechaUTC")
	private String fechaUTC;

	@Column(name = "time")
	@JsonProperty("horaUTC")
	private String horaUTC;

	@Column(name = "categoria")
	@JsonProperty("categoria")
	private String categoria;

	@Column(name = "idCompeticion")
	@JsonProperty("idCompeticion")
	private String idCompeticion;

	@Column(name = "imageCompeticion")
	@JsonProperty("imageCompeticion")
	private String imageCompeticion;

	@Column(name = "nombreCompeticion")
	@JsonProperty("nombreCompeticion")
	private String nombreCompeticion;

	/**
	 * Starts at -1 when neither JSON nor a setter supplies a value; numeroGrupos uses the same
	 * default.
	 */
	@Column(name = "idRonda")
	@JsonProperty("idRonda")
	private int idRonda = -1;

	@Column(name = "jornada")
	@JsonProperty("jornada")
	private String jornada;

	@Column(name = "nombreRonda")
	@JsonProperty("nombreRonda")
	private String nombreRonda = "";

	@Column(name = "paisCompeticion")
	@JsonProperty("paisCompeticion")
	private String paisCompeticion = "";

	@Column(name = "fechaInicioTemporada")
	@JsonProperty("fechaInicioTemporada")
	private String fechaInicioTemporada = null;

	@Column(name = "fechaFinTemporada")
	@JsonProperty("fechaFinTemporada")
	private String fechaFinTemporada = null;

	@Column(name = "fechaInicioRondareLiga")
	@JsonProperty("fechaInicioRondareLiga")
	private String fechaInicioRondareLiga = null;

	@Column(name = "fechaFinRondareLiga")
	@JsonProperty("fechaFinRondareLiga")
	private String fechaFinRondareLiga = null;

	@Column(name = "tipoClasificacion")
	@JsonProperty("tipoClasificacion")
	private String tipoClasificacion = "";

	@Column(name = "numeroGrupos")
	@JsonProperty("numeroGrupos")
	private int numeroGrupos = -1;

	@Column(name = "titular")
	@JsonProperty("titular")
	private String titular;

	@JsonProperty("listado")
	@Transient
	List<SportTeamResult> teamResults;


	@Override
	protected int calculateNotificationFlowId(final Bundle bundle) {
		// Hashes only category plus competition id, so every round of one competition in one
		// category shares a flow id; the bundle is unused.
		return TextUtils2.nullToEmpty(getCategoria())
				.concat(TextUtils2.nullToEmpty(getIdCompeticion()))
				.hashCode();
	}

	@Override
	protected int calculateNotificationId(final Bundle bundle) {
		// Including the reception date gives each received push its own id, while rounds of the
		// same competition keep sharing the flow id above.
		return TextUtils2.nullToEmpty(bundle.getString("NOTIFICATION_RECEPTION_DATE"))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idCategoria")))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idEvento")))
				.concat(TextUtils2.nullToEmpty(getCategoria()))
				.concat(TextUtils2.nullToEmpty(getIdCompeticion()))
				.hashCode();
	}

	@Override
	public void setData(final Bundle bundle) {

		// A bundle value always wins. Without one, a non-empty stored category is kept, and
		// otherwise "3" is used. For example, a push without "categoria" on a fresh object gets
		// "3", which maps to soccer feedback and makes the notification rich.
		if (bundle.containsKey("categoria")) {
			setCategoria(
					TextUtil.urlDecode(bundle.getString("categoria")));
		} else if (StringUtils.isEmpty(getCategoria())) {
			setCategoria("3");
		}

		// Date, time and shareInfo change only when their key is present, so values already held
		// survive a push that omits them.
		if (bundle.containsKey("fechaUTC")) {
			setFechaUTC(
					TextUtil.urlDecode(bundle.getString("fechaUTC")));
		}

		if (bundle.containsKey("horaUTC")) {
			setHoraUTC(
					TextUtil.urlDecode(bundle.getString("horaUTC")));
		}

		if (bundle.containsKey("shareInfo")) {
			setShareInfo(
					TextUtil.urlDecode(bundle.getString("shareInfo")));
		}

		// The jornadaEsp key is read first and may set null. The plain "jornada" key is tried only
		// when that result is empty and the key exists.
		setJornada(
				TextUtil.urlDecode(bundle.getString("jornadaEsp")));
		if (StringUtils.isEmpty(getJornada())
				&& bundle.containsKey("jornada")) {
			setJornada(
					TextUtil.urlDecode(bundle.getString("jornada")));
		}
		setTitular(
				TextUtil.urlDecode(bundle.getString("titularEsp")));
		// An empty headline falls back to the inherited common title.
		if (StringUtils.isEmpty(getTitular())) {
			setTitular(getCommonTitle());
		}

		if (bundle.containsKey("idCompeticion")) {
			setIdCompeticion(TextUtil.urlDecode(
					bundle.getString("idCompeticion")));
		}
		// "competicion" takes priority over "nombreCampeonato" when both are present.
		if (bundle.containsKey("competicion")) {
			setNombreCompeticion(TextUtil.urlDecode(
					bundle.getString("competicion")));
		} else if (bundle.containsKey("nombreCampeonato")) {
			setNombreCompeticion(TextUtil.urlDecode(
					bundle.getString("nombreCampeonato")));
		}

		// The URL-decoded value is read as a JSON array of ClasificacionEquipo, and each entry is
		// wrapped in a SportTeamResult bound to this round. setTeamResults then sorts the wrapped
		// results. On IOException the error is logged and any earlier team results stay in place.
		if (bundle.containsKey("clasificacion")) {
			try {
				LenientObjectMapper mapper = new LenientObjectMapper();
				List<ClasificacionEquipo> results = mapper.readValue(TextUtil.urlDecode(
								bundle.getString("clasificacion")),
						mapper.getTypeFactory()
								.constructCollectionType(List.class, ClasificacionEquipo.class));
				if (results != null) {
					List<SportTeamResult> teams = new ArrayList<SportTeamResult>(4);
					for (ClasificacionEquipo result : results) {
						teams.add(new SportTeamResult(SportRound.this, result));
					}
					setTeamResults(teams);
				}
			} catch (IOException e) {
				SherpaLog.logError("Error getting notification data", e);
			}
		}


	}


	public List<SportTeamResult> getTeamsResults() {
		// Loads only while nothing is cached. Child rows come from getMany on the "round" column
		// and are sorted ascending by position. Any exception is logged at debug level, and the
		// partly filled or empty list is kept. Later database changes are not seen once the list
		// is cached.
		if (teamResults == null) {
			teamResults = new ArrayList<SportTeamResult>(4);
			try {
				List<SportTeamResult> teams = getMany(SportTeamResult.class, "round");
				if (teams != null) {
					teamResults.addAll(teams);
				}
				Collections.sort(teamResults, new Comparator<SportTeamResult>() {
					@Override
					public int compare(final SportTeamResult lhs, final SportTeamResult rhs) {
						// Ascending order, so positions 3, 1, 2 become 1, 2, 3 and index 0 is the
						// leader.
						return Integer.valueOf(lhs.getPosition())
								.compareTo(rhs.getPosition());
					}
				});
			} catch (Exception e) {
				SherpaLog.debug("Exception loading sport round team results", e);
			}
		}
		return teamResults;
	}

	public static List<SportRound> getAll() {
		return new Select().from(SportRound.class).execute();
	}

	/**
	 * Matches the stored categoria text exactly, for example "3" for soccer rounds.
	 */
	public static List<SportRound> getByCategory(final String category) {
		return new Select().from(SportRound.class)
				.where("categoria = ?", category)
				.execute();
	}

	/**
	 * The list must be non-null. It is kept by reference and sorted in place, so the caller's own
	 * list is reordered too.
	 */
	public void setTeamResults(List<SportTeamResult> teamResults) {
		this.teamResults = teamResults;
		for (SportTeamResult teamResult : this.teamResults) {
			teamResult.setRound(this);
		}
		Collections.sort(this.teamResults, new Comparator<SportTeamResult>() {
			@Override
			public int compare(final SportTeamResult lhs, final SportTeamResult rhs) {
				return Integer.valueOf(lhs.getPosition()).compareTo(rhs.getPosition());
			}
		});
	}

	/**
	 * Delete all rounds and their team results
	 */
	public static void deleteAll() {
		// Team results are removed before the rounds they reference.
		new Delete().from(SportTeamResult.class).execute();
		new Delete().from(SportRound.class).execute();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		final SportRound that = (SportRound) o;

		// Each comparison is null-safe: two nulls count as equal, and a null never equals a
		// non-null value.
		if (categoria != null ? !categoria.equals(that.categoria) : that.categoria != null) {
			return false;
		}
		if (nombreCompeticion != null ? !nombreCompeticion.equals(that.nombreCompeticion)
				: that.nombreCompeticion != null) {
			return false;
		}
		if (idCompeticion != null ? !idCompeticion.equals(that.idCompeticion)
				: that.idCompeticion != null) {
			return false;
		}
		return !(jornada != null ? !jornada.equals(that.jornada) : that.jornada != null);

	}

	@Override
	public int hashCode() {
		// Folds in the same four fields as equals with the usual factor of 31, so equal rounds
		// always hash alike.
		int result = super.hashCode();
		result = 31 * result + (categoria != null ? categoria.hashCode() : 0);
		result = 31 * result + (nombreCompeticion != null ? nombreCompeticion.hashCode() : 0);
		result = 31 * result + (idCompeticion != null ? idCompeticion.hashCode() : 0);
		result = 31 * result + (jornada != null ? jornada.hashCode() : 0);
		return result;
	}

	@Override
	public String getFeedback() {
		// The mapping is 3 to soccer, 2 to basketball, 6 to American football and 4 to baseball.
		// Any other integer, such as "7", and any non-numeric or empty category fall through to
		// "".
		if (!StringUtils.isEmpty(getCategoria()) && NumberUtils.isInteger(getCategoria())) {
			switch (NumberUtils.parseIntegerOrNull(getCategoria())) {
				case 3:
					return "COMPETITION_RESULTS_SOCCER";
				case 2:
					return "COMPETITION_RESULTS_BASKET";
				case 6:
					return "COMPETITION_RESULTS_AMERICAN_FOOTBALL";
				case 4:
					return "COMPETITION_RESULTS_BASEBALL";
			}
		}
		return "";
	}

	@Override
	public String getFeedbackParams() {
		// Both parts must be non-empty. For example, "Liga" and "140" give "Liga$140"; otherwise
		// the result is "".
		return !StringUtils.isEmpty(nombreCompeticion) && !StringUtils.isEmpty(idCompeticion)
				? nombreCompeticion + "$" + idCompeticion : "";
	}

	@Override
	public String getDirectActionCategory() {
		return categoria;
	}

	@Override
	public boolean isRichNotification() {
		// Only the exact text "3" counts as rich; "03" or " 3" does not.
		return String.valueOf(3).equals(categoria);
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(final String categoria) {
		this.categoria = categoria;
	}

	public String getNombreCompeticion() {
		return nombreCompeticion;
	}

	public void setNombreCompeticion(final String nombreCompeticion) {
		this.nombreCompeticion = nombreCompeticion;
	}

	public String getIdCompeticion() {
		return idCompeticion;
	}

	public void setIdCompeticion(final String idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	public String getJornada() {
		return jornada;
	}

	public void setJornada(final String jornada) {
		this.jornada = jornada;
	}

	public String getFechaUTC() {
		return fechaUTC;
	}

	public void setFechaUTC(final String fechaUTC) {
		this.fechaUTC = fechaUTC;
	}

	public String getHoraUTC() {
		return horaUTC;
	}

	public void setHoraUTC(final String horaUTC) {
		this.horaUTC = horaUTC;
	}

	public String getTitular() {
		return titular;
	}

	public void setTitular(final String titular) {
		this.titular = titular;
	}

	public void fullSave() {
		// The round is saved before its results, and each result is re-linked to it before saving.
		// getTeamsResults may first load existing rows from the database if none are held.
		save();
		for (SportTeamResult teamResult : getTeamsResults()) {
			teamResult.setRound(this);
			teamResult.save();
		}
	}

	public SportTeamResult getTeamsResult(int position) {
		// Returns null for a negative index or one past the end rather than throwing.
		if (getTeamsResults() == null || position < 0 || position >= getTeamsResults().size()) {
			return null;
		}
		return getTeamsResults().get(position);
	}

	@Override
	public String getDataId() {
		// Uses plain string concatenation, so a null part shows up as the text "null". For
		// example, competition "140" and jornada "12" give "14012".
		return getIdCompeticion() + getJornada();
	}

	@Override
	public long getDateWeigth() {
		// Parses the UTC date and time strings into epoch milliseconds for weighting.
		return DateUtils.parseDateTimeUtc(getFechaUTC(), getHoraUTC()).getTimeInMillis();
	}

	public String getImageCompeticion() {
		return imageCompeticion;
	}

	public void setImageCompeticion(final String imageCompeticion) {
		this.imageCompeticion = imageCompeticion;
	}

}
