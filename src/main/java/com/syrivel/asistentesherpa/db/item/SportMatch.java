/*
 * Represents one sports match in two forms: a stored ActiveAndroid row and a Jackson-mapped
 * notification payload. From it the class derives notification ids, image lists, feedback strings
 * and display text. setData fills the fields from a Bundle, mostly preferring long key names over
 * short aliases; the id, image and text methods then read those fields, so setData has to run
 * before them. The event, scorer, statistic and channel lists come from JSON or, when empty, are
 * rebuilt from child rows linked by their match column and cached in the field. Static helpers
 * query and clear the match table and its child tables.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.io.model.objects.SherpaApkMatchTvProgram;
import com.syrivel.core.sherpabeans.deportes.SportMatchPartialScores;
import com.syrivel.asistentesherpa.iu.notifications.cards2.ShareEventIds;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationHistory;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.deportes.modelo.EventoSherpa;
import com.syrivel.core.sherpabeans.deportes.modelo.Goleador;
import com.syrivel.core.sherpabeans.deportes.modelo.LineupPlayer;
import com.syrivel.core.sherpabeans.deportes.modelo.Stadistic;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Transient;

@Table(name = "SportMatch")
@JsonIgnoreProperties(value = { "imageLocal", "imageVisitor" }, ignoreUnknown = true)
public class SportMatch extends NotificationBean {

	// Values held by estado. getDateText formats only STATE_FUTURE and STATE_PLAYED and returns an
	// empty string for any other value. setData sets STATE_FUTURE when the bundle has no state and
	// none is held.
	public static final String STATE_FUTURE = "0";
	public static final String STATE_PLAYING = "1";
	public static final String STATE_PLAYED = "2";
	public static final String STATE_POSTPONED = "3";
	public static final String STATE_QUARTER = "QUARTER";
	public static final String STATE_END = "END";
	public static final String REQUEST_TIME_PREF = "SPORTS_REQUEST_TIME";
	// Caps how many channel logos setImageUrls adds; for example, five channels still give only
	// three URLs.
	public static final int MAX_CHANNELS = 3;
	public static final int TV_CHANNELS_IMG_SIZE = 40;
	// Event codes that isRedCard, isYellowCard and isDoubleYellowCard compare against
	// codigoEvento.
	public static final String CODE_RED_CARD = "RC";
	public static final String CODE_YELLOW_CARD = "YC";
	public static final String CODE_DOUBLE_YELLOW_CARD = "Y2C";

	// Stored in the externalId column, which both getByIdPatido overloads query. It also serves as
	// the notification flow id and as getDataId.
	@JsonProperty("idPartido")
	@Column(name = "externalId")
	private String idPartido;

	@JsonProperty("idEquipoLocal")
	@Column(name = "localTeamId")
	private String idEquipoLocal;

	@JsonProperty("idEquipoVisitante")
	@Column(name = "visitorTeamId")
	private String idEquipoVisitante;

	@Column(name = "localTeamName")
	@JsonProperty("nombreEquipoLocal")
	private String nombreEquipoLocal;

	@Column(name = "visitorTeamName")
	@JsonProperty("nombreEquipoVisitante")
	private String nombreEquipoVisitante;

	@Column(name = "category")
	@JsonProperty("categoria")
	private String categoria;

	@Column(name = "localResult")
	@JsonProperty("resultadoLocal")
	private String resultadoLocal;

	@Column(name = "visitorResult")
	@JsonProperty("resultadoVisitante")
	private String resultadoVisitante;

	@Column(name = "matchStatus")
	@JsonProperty("matchStatus")
	private String matchStatus;

	@Column(name = "matchStatusText")
	@JsonProperty("matchStatusText")
	private String matchStatusText;

	@Column(name = "localPenalties")
	@JsonProperty("localPenalties")
	private String localPenalties;

	@Column(name = "visitorPenalties")
	@JsonProperty("visitorPenalties")
	private String visitorPenalties;

	// Date and hour strings that DateUtils.parseDateTimeUtc reads together in getDateText and
	// getDateWeigth.
	@Column(name = "date")
	@JsonProperty("fechaUTC")
	private String fechaUTC;

	@Column(name = "time")
	@JsonProperty("horaUTC")
	private String horaUTC;

	// Epoch milliseconds with no column, so it is never saved. When positive, getDateText uses it
	// instead of fechaUTC and horaUTC.
	@JsonProperty("startTime")
	private long startTime;

	@Column(name = "venue")
	@JsonProperty("estadio")
	private String estadio;

	@Column(name = "place")
	@JsonProperty("lugar")
	private String lugar;

	@Column(name = "competition")
	@JsonProperty("competicion")
	private String competicion;

	@Column(name = "minute")
	@JsonProperty("minuto")
	private String minuto;

	// Compared against the STATE_ constants. getDateText switches on this value, so it must be
	// non-null when that method runs.
	@Column(name = "state")
	@JsonProperty("estado")
	private String estado;

	@Column(name = "localShortTeamName")
	@JsonProperty("nombreCortoEquipoLocal")
	private String nombreCortoEquipoLocal;

	@Column(name = "visitorShortTeamName")
	@JsonProperty("nombreCortoEquipoVisitante")
	private String nombreCortoEquipoVisitante;

	@Column(name = "scorerTeam")
	@JsonProperty("scorerTeam")
	private String scorerTeam;

	@Column(name = "scorerPlayer")
	@JsonProperty("scorerPlayer")
	private String scorerPlayer;

	@Column(name = "localShield")
	@JsonProperty("localShield")
	private String localShield;

	@Column(name = "visitorShield")
	@JsonProperty("visitorShield")
	private String visitorShield;

	// Shield images kept only in memory; they are neither serialized nor stored.
	@JsonIgnore
	@Transient
	private Bitmap imageLocal;

	@JsonIgnore
	@Transient
	private Bitmap imageVisitor;

	// Filled from the canales JSON, or lazily by getTvPrograms from SportChannel rows.
	@Transient
	@JsonProperty("canales")
	private List<SherpaApkMatchTvProgram> tvPrograms;

	// This list and the scorer and statistic lists below may come from JSON; when one is null or
	// empty, its getter rebuilds it from child rows.
	@JsonProperty("hitos")
	private List<EventoSherpa> events;

	@JsonProperty("goleadores")
	private List<Goleador> scorers;

	@JsonProperty("stadistics")
	private List<Stadistic> statistics;

	// Lineups that setData parses from JSON strings; hasLineupPositions checks their coordinates.
	@Transient
	@JsonProperty("alineacionA")
	private List<LineupPlayer> alineacionLocal;

	private String nombrePersona;

	@JsonProperty("thumb")
	private String thumb;

	@JsonProperty("imagenPersona")
	private String imagenPersona;

	@JsonProperty("codigoEvento")
	private String codigoEvento;

	@JsonProperty("dorsalPersona")
	private String dorsalPersona;

	@JsonProperty("nombreEquipo")
	private String nombreEquipo;

	@JsonProperty("jornada")
	private String jornada;

	@JsonProperty("arbitro")
	private String arbitro;

	@JsonProperty("titularEsp")
	private String titularEsp;

	@JsonProperty("titularEng")
	private String titularEng;

	// Three states: true when the local team won, false when the visitor won, null when unknown.
	// setData sets it only from a ganador value of team_a or team_b.
	private Boolean localWinner;

	@JsonProperty("message")
	private String message;

	@JsonProperty("alineacionB")
	@Transient
	private List<LineupPlayer> alineacionVisitante;

	@JsonProperty("playIcon")
	private String playIcon;

	private String titular;

	// Parsed object from JSON, kept apart from the three stored strings below, which setData fills
	// from scoreA, scoreB and scoreTitle.
	@JsonProperty("partialScores")
	private SportMatchPartialScores partialScores;

	@Column(name = "partialScoresA")
	private String partialScoresA;

	@Column(name = "partialScoresB")
	private String partialScoresB;

	@Column(name = "partialScoresTitle")
	private String partialScoresTitle;

	// Loads every stored match, with no ordering applied.
	public static List<SportMatch> getAll() {
		return new Select().from(SportMatch.class).execute();
	}

	// Filters on the category column, which holds categoria.
	public static List<SportMatch> getByCategory(String category) {
		return new Select().from(SportMatch.class).where("category = ?", category).execute();
	}

	// Both overloads run the same externalId query and return the first matching row, or null when
	// no row matches; this form binds the number as the query argument.
	public static SportMatch getByIdPatido(int idPartido) {
		return new Select().from(SportMatch.class).where("externalId = ?", idPartido).executeSingle();
	}

	public static SportMatch getByIdPatido(String idPartido) {
		return new Select().from(SportMatch.class).where("externalId = ?", idPartido).executeSingle();
	}

	// Clears the four child tables before the matches, so no channel, statistic, scorer or event
	// row is left pointing at a deleted match.
	public static void deleteAll() {
		new Delete().from(SportChannel.class).execute();
		new Delete().from(SportStatistic.class).execute();
		new Delete().from(SportScorer.class).execute();
		new Delete().from(SportMatchEvent.class).execute();
		new Delete().from(SportMatch.class).execute();
	}

	// Compares the id, both scores, estado and categoria but not minuto, so two snapshots that
	// differ only in minute count as equal. The receiver's five fields must be non-null because
	// equals is called on them; a null field on the other object just gives false.
	public boolean equalsIgnoreMinute(Object otherObj) {
		if (this != otherObj) {
			if (otherObj == null || getClass() != otherObj.getClass()) {
				return false;
			}
			SportMatch other = (SportMatch) otherObj;
			return idPartido.equals(other.getIdPartido())
					&& resultadoLocal.equals(other.getResultadoLocal())
					&& resultadoVisitante.equals(other.getResultadoVisitante())
					&& estado.equals(other.getEstado())
					&& categoria.equals(other.getCategoria());
		}
		return true;
	}

	public String getIdPartido() {
		return idPartido;
	}

	public void setIdPartido(String idPartido) {
		this.idPartido = idPartido;
	}

	public String getIdEquipoLocal() {
		return idEquipoLocal;
	}

	public void setIdEquipoLocal(String idEquipoLocal) {
		this.idEquipoLocal = idEquipoLocal;
	}

	public String getIdEquipoVisitante() {
		return idEquipoVisitante;
	}

	public void setIdEquipoVisitante(String idEquipoVisitante) {
		this.idEquipoVisitante = idEquipoVisitante;
	}

	public String getNombreEquipoLocal() {
		return nombreEquipoLocal;
	}

	public void setNombreEquipoLocal(String nombreEquipoLocal) {
		this.nombreEquipoLocal = nombreEquipoLocal;
	}

	public String getNombreEquipoVisitante() {
		return nombreEquipoVisitante;
	}

	public void setNombreEquipoVisitante(String nombreEquipoVisitante) {
		this.nombreEquipoVisitante = nombreEquipoVisitante;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getResultadoVisitante() {
		return resultadoVisitante;
	}

	public void setResultadoVisitante(String resultadoVisitante) {
		this.resultadoVisitante = resultadoVisitante;
	}

	public String getFechaUTC() {
		return fechaUTC;
	}

	public void setFechaUTC(String fechaUTC) {
		this.fechaUTC = fechaUTC;
	}

	public String getHoraUTC() {
		return horaUTC;
	}

	public void setHoraUTC(String horaUTC) {
		this.horaUTC = horaUTC;
	}

	public String getEstadio() {
		return estadio;
	}

	public void setEstadio(String estadio) {
		this.estadio = estadio;
	}

	public String getLugar() {
		return lugar;
	}

	public void setLugar(String lugar) {
		this.lugar = lugar;
	}

	public String getCompeticion() {
		return competicion;
	}

	public void setCompeticion(String competicion) {
		this.competicion = competicion;
	}

	public String getMinuto() {
		return minuto;
	}

	public void setMinuto(String minuto) {
		this.minuto = minuto;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getResultadoLocal() {
		return resultadoLocal;
	}

	public void setResultadoLocal(String resultadoLocal) {
		this.resultadoLocal = resultadoLocal;
	}

	public String getLocalShield() {
		return localShield;
	}

	public void setLocalShield(String localShield) {
		this.localShield = localShield;
	}

	public String getVisitorShield() {
		return visitorShield;
	}

	public void setVisitorShield(String visitorShield) {
		this.visitorShield = visitorShield;
	}

	public String getMatchStatus() {
		return matchStatus;
	}

	public void setMatchStatus(String matchStatus) {
		this.matchStatus = matchStatus;
	}

	public String getMatchStatusText() {
		return matchStatusText;
	}

	public void setMatchStatusText(String matchStatusText) {
		this.matchStatusText = matchStatusText;
	}

	public String getLocalPenalties() {
		return localPenalties;
	}

	public void setLocalPenalties(String localPenalties) {
		this.localPenalties = localPenalties;
	}

	public String getVisitorPenalties() {
		return visitorPenalties;
	}

	public void setVisitorPenalties(String visitorPenalties) {
		this.visitorPenalties = visitorPenalties;
	}

	public Bitmap getImageLocal() {
		return imageLocal;
	}

	public void setImageLocal(Bitmap imageLocal) {
		this.imageLocal = imageLocal;
	}

	public Bitmap getImageVisitor() {
		return imageVisitor;
	}

	public void setImageVisitor(Bitmap imageVisitor) {
		this.imageVisitor = imageVisitor;
	}

	public String getNombreCortoEquipoLocal() {
		return nombreCortoEquipoLocal;
	}

	public void setNombreCortoEquipoLocal(String nombreCortoEquipoLocal) {
		this.nombreCortoEquipoLocal = nombreCortoEquipoLocal;
	}

	public String getNombreCortoEquipoVisitante() {
		return nombreCortoEquipoVisitante;
	}

	public void setNombreCortoEquipoVisitante(String nombreCortoEquipoVisitante) {
		this.nombreCortoEquipoVisitante = nombreCortoEquipoVisitante;
	}

	public String getNombrePersona() {
		return nombrePersona;
	}

	public void setNombrePersona(String nombrePersona) {
		this.nombrePersona = nombrePersona;
	}

	public List<LineupPlayer> getAlineacionLocal() {
		return alineacionLocal;
	}

	public void setAlineacionLocal(List<LineupPlayer> alineacionLocal) {
		this.alineacionLocal = alineacionLocal;
	}

	public List<LineupPlayer> getAlineacionVisitante() {
		return alineacionVisitante;
	}

	public void setAlineacionVisitante(List<LineupPlayer> alineacionVisitante) {
		this.alineacionVisitante = alineacionVisitante;
	}

	// Returns the cached list when it is non-empty. Otherwise it builds a new list from the
	// SportChannel rows whose match column points here, keeping only name and image URL, and
	// caches it. An empty result is rebuilt, and the database queried, on every call.
	@JsonIgnore
	public List<SherpaApkMatchTvProgram> getTvPrograms() {
		if (CollectionUtils.isEmpty(tvPrograms)) {
			tvPrograms = new ArrayList<SherpaApkMatchTvProgram>();
			// A NullPointerException during loading is logged, and the list built up to that point
			// is returned.
			try {
				List<SportChannel> channels = getMany(SportChannel.class, "match");
				if (channels != null) {
					for (SportChannel channel : channels) {
						SherpaApkMatchTvProgram tvProgram = new SherpaApkMatchTvProgram();
						tvProgram.setCanal(channel.getName());
						tvProgram.setImagenCanal(channel.getImageUrl());
						tvPrograms.add(tvProgram);
					}
				}
			} catch (NullPointerException e) {
				SherpaLog.debug("Exception loading sport match tv program", e);
			}
		}
		return tvPrograms;
	}

	// Shallow copy, so callers can change the list without touching the cache. The cast requires
	// getTvPrograms to return an ArrayList; that holds for a rebuilt list, but a list supplied
	// through the setter or JSON must be one too.
	@JsonIgnore
	public List<SherpaApkMatchTvProgram> getTvProgramsClone() {
		return (List<SherpaApkMatchTvProgram>) ((ArrayList<SherpaApkMatchTvProgram>) getTvPrograms()).clone();
	}

	public void setTvPrograms(List<SherpaApkMatchTvProgram> tvPrograms) {
		this.tvPrograms = tvPrograms;
	}

	// Same lazy rebuild as getTvPrograms, copying name, code, text, both player names and minute
	// from each SportMatchEvent row.
	public List<EventoSherpa> getEvents() {
		if (CollectionUtils.isEmpty(events)) {
			events = new ArrayList<EventoSherpa>();
			try {
				List<SportMatchEvent> eventList = getMany(SportMatchEvent.class, "match");
				if (eventList != null) {
					for (SportMatchEvent event : eventList) {
						EventoSherpa evento = new EventoSherpa();
						evento.setNombre(event.getName());
						evento.setCodigo(event.getEvetCode());
						evento.setText(event.getText());
						evento.setNombrePersona(event.getPlayerName1());
						evento.setNombrePersona2(event.getPlayerName2());
						evento.setMinuto(event.getMinute());
						events.add(evento);
					}
				}
			} catch (NullPointerException e) {
				SherpaLog.debug("Exception loading sport match events", e);
			}
		}
		return events;
	}

	public void setEvents(List<EventoSherpa> events) {
		this.events = events;
	}

	// Same lazy rebuild, taking name, the casaFuera value and minute from each SportScorer row.
	public List<Goleador> getScorers() {
		if (CollectionUtils.isEmpty(scorers)) {
			scorers = new ArrayList<Goleador>();
			try {
				List<SportScorer> scorerList = getMany(SportScorer.class, "match");
				if (scorerList != null) {
					for (SportScorer scorer : scorerList) {
						Goleador goleador = new Goleador();
						goleador.setNombre(scorer.getName());
						goleador.setCaseFuera(scorer.getCasaFuera());
						goleador.setMinuto(scorer.getMinute());
						scorers.add(goleador);
					}
				}
			} catch (NullPointerException e) {
				SherpaLog.debug("Exception loading sport match scorers", e);
			}
		}
		return scorers;
	}

	public void setScorers(List<Goleador> scorers) {
		this.scorers = scorers;
	}

	// Same lazy rebuild from SportStatistic rows: the row name becomes the text, plus the values
	// for both teams.
	public List<Stadistic> getStatistics() {
		if (CollectionUtils.isEmpty(statistics)) {
			statistics = new ArrayList<Stadistic>();
			try {
				List<SportStatistic> statisticList = getMany(SportStatistic.class, "match");
				if (statisticList != null) {
					for (SportStatistic statisticItem : statisticList) {
						Stadistic statistic = new Stadistic();
						statistic.setText(statisticItem.getName());
						statistic.setTeamA(statisticItem.getTeamA());
						statistic.setTeamB(statisticItem.getTeamB());
						statistics.add(statistic);
					}
				}
			} catch (NullPointerException e) {
				SherpaLog.debug("Exception loading sport match statistics", e);
			}
		}
		return statistics;
	}

	public void setStatistics(List<Stadistic> statistics) {
		this.statistics = statistics;
	}

	// Copies values from the Bundle, URL-decoding each one except startTime. For most fields a
	// full key wins over its short alias, such as localShield over imagenA or resultadoLocal over
	// resultadoA. A field whose keys are all absent keeps its current value, except the block
	// after the guarded ones, which is reassigned on every call.
	@Override
	public void setData(Bundle data) {
		if (data.containsKey("idPartido")) {
			setIdPartido(TextUtil.urlDecode(data.getString("idPartido")));
		}
		if (data.containsKey("idEquipoLocal")) {
			setIdEquipoLocal(TextUtil.urlDecode(data.getString("idEquipoLocal")));
		}
		if (data.containsKey("idEquipoVisitante")) {
			setIdEquipoVisitante(TextUtil.urlDecode(data.getString("idEquipoVisitante")));
		}
		if (data.containsKey("localShield")) {
			setLocalShield(TextUtil.urlDecode(data.getString("localShield")));
		} else if (data.containsKey("imagenA")) {
			setLocalShield(TextUtil.urlDecode(data.getString("imagenA")));
		}
		if (data.containsKey("visitorShield")) {
			setVisitorShield(TextUtil.urlDecode(data.getString("visitorShield")));
		} else if (data.containsKey("imagenB")) {
			setVisitorShield(TextUtil.urlDecode(data.getString("imagenB")));
		}
		if (data.containsKey("nombreEquipoLocal")) {
			setNombreEquipoLocal(TextUtil.urlDecode(data.getString("nombreEquipoLocal")));
		} else if (data.containsKey("nombreA")) {
			setNombreEquipoLocal(TextUtil.urlDecode(data.getString("nombreA")));
		}
		if (data.containsKey("nombreEquipoVisitante")) {
			setNombreEquipoVisitante(TextUtil.urlDecode(data.getString("nombreEquipoVisitante")));
		} else if (data.containsKey("nombreB")) {
			setNombreEquipoVisitante(TextUtil.urlDecode(data.getString("nombreB")));
		}
		if (data.containsKey("nombreCortoEquipoLocal")) {
			setNombreCortoEquipoLocal(TextUtil.urlDecode(data.getString("nombreCortoEquipoLocal")));
		} else if (data.containsKey("aliasA")) {
			setNombreCortoEquipoLocal(TextUtil.urlDecode(data.getString("aliasA")));
		}
		if (data.containsKey("nombreCortoEquipoVisitante")) {
			setNombreCortoEquipoVisitante(TextUtil.urlDecode(data.getString("nombreCortoEquipoVisitante")));
		} else if (data.containsKey("aliasB")) {
			setNombreCortoEquipoVisitante(TextUtil.urlDecode(data.getString("aliasB")));
		}
		if (data.containsKey("estado")) {
			setEstado(TextUtil.urlDecode(data.getString("estado")));
		} else if (StringUtils.isEmpty(getEstado())) {
			// Inicializamos en futuro si no viene el estado
			setEstado(STATE_FUTURE);
		}
		// A missing category keeps the stored one or defaults to "3". That is the value
		// isRichNotification checks, so such notifications count as rich.
		if (data.containsKey("categoria")) {
			setCategoria(TextUtil.urlDecode(data.getString("categoria")));
		} else if (StringUtils.isEmpty(getCategoria())) {
			setCategoria("3");
		}
		if (data.containsKey("resultadoLocal")) {
			setResultadoLocal(TextUtil.urlDecode(data.getString("resultadoLocal")));
		} else if (data.containsKey("resultadoA")) {
			setResultadoLocal(TextUtil.urlDecode(data.getString("resultadoA")));
		}
		if (data.containsKey("resultadoVisitante")) {
			setResultadoVisitante(TextUtil.urlDecode(data.getString("resultadoVisitante")));
		} else if (data.containsKey("resultadoB")) {
			setResultadoVisitante(TextUtil.urlDecode(data.getString("resultadoB")));
		}
		if (data.containsKey("matchStatus")) {
			setMatchStatus(TextUtil.urlDecode(data.getString("matchStatus")));
		}
		if (data.containsKey("matchStatusText")) {
			setMatchStatusText(TextUtil.urlDecode(data.getString("matchStatusText")));
		}
		if (data.containsKey("localPenalties")) {
			setLocalPenalties(TextUtil.urlDecode(data.getString("localPenalties")));
		} else if (data.containsKey("penaltyA")) {
			setLocalPenalties(TextUtil.urlDecode(data.getString("penaltyA")));
		}
		if (data.containsKey("visitorPenalties")) {
			setVisitorPenalties(TextUtil.urlDecode(data.getString("visitorPenalties")));
		} else if (data.containsKey("penaltyB")) {
			setVisitorPenalties(TextUtil.urlDecode(data.getString("penaltyB")));
		}
		if (data.containsKey("fechaUTC")) {
			setFechaUTC(TextUtil.urlDecode(data.getString("fechaUTC")));
		}
		if (data.containsKey("horaUTC")) {
			setHoraUTC(TextUtil.urlDecode(data.getString("horaUTC")));
		}
		// Read without URL-decoding. A non-numeric value makes Long.parseLong throw, and nothing
		// here catches it.
		if (data.containsKey("startTime")) {
			startTime = Long.parseLong(data.getString("startTime"));
		}
		if (data.containsKey("estadio")) {
			setEstadio(TextUtil.urlDecode(data.getString("estadio")));
		} else if (data.containsKey("stadium")) {
			setEstadio(TextUtil.urlDecode(data.getString("stadium")));
		}
		if (data.containsKey("lugar")) {
			setLugar(TextUtil.urlDecode(data.getString("lugar")));
		}
		if (data.containsKey("competicion")) {
			setCompeticion(TextUtil.urlDecode(data.getString("competicion")));
		} else if (data.containsKey("nombreCampeonato")) {
			setCompeticion(TextUtil.urlDecode(data.getString("nombreCampeonato")));
		}
		if (data.containsKey("minuto")) {
			setMinuto(TextUtil.urlDecode(data.getString("minuto")));
		}
		if (data.containsKey("shareInfo")) {
			setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
		}
		// When present, carrerasA and carrerasB override the results set above, because they are
		// applied later.
		if (data.containsKey("carrerasA")) {
			setResultadoLocal(TextUtil.urlDecode(data.getString("carrerasA")));
		}
		if (data.containsKey("carrerasB")) {
			setResultadoVisitante(TextUtil.urlDecode(data.getString("carrerasB")));
		}
		// goleador wins over nombrePersona; the same key also feeds scorerPlayer below.
		if (data.containsKey("goleador")) {
			setNombrePersona(TextUtil.urlDecode(data.getString("goleador")));
		} else if (data.containsKey("nombrePersona")) {
			setNombrePersona(TextUtil.urlDecode(data.getString("nombrePersona")));
		}
		if (data.containsKey("imagenPersona")) {
			setImagenPersona(TextUtil.urlDecode(data.getString("imagenPersona")));
		}
		if (data.containsKey("dorsal")) {
			setDorsalPersona(TextUtil.urlDecode(data.getString("dorsal")));
		}
		if (data.containsKey("nombreEquipo")) {
			setNombreEquipo(TextUtil.urlDecode(data.getString("nombreEquipo")));
		}
		// Without a jornada key the value is read from jornadaEsp even when that key is absent
		// too, so jornada is reassigned on every call.
		if (data.containsKey("jornada")) {
			setJornada(TextUtil.urlDecode(data.getString("jornada")));
		} else {
			setJornada(TextUtil.urlDecode(data.getString("jornadaEsp")));
		}
		if (data.containsKey("arbitro")) {
			setArbitro(TextUtil.urlDecode(data.getString("arbitro")));
		}
		if (data.containsKey("codigo")) {
			setCodigoEvento(TextUtil.urlDecode(data.getString("codigo")));
		}
		if (data.containsKey("titularEsp")) {
			setTitularEsp(TextUtil.urlDecode(data.getString("titularEsp")));
		}
		if (data.containsKey("titularEng")) {
			setTitularEng(TextUtil.urlDecode(data.getString("titularEng")));
		}

		// Initialize

		scorerTeam = TextUtil.urlDecode(data.getString("equipoGoleador"));
		// These assignments skip containsKey, so each call replaces the fields with the decoded
		// value of the key whether or not it is present. titular reuses titularEsp, and message
		// reads textoEsp.
		scorerPlayer = TextUtil.urlDecode(data.getString("goleador"));

		titular = TextUtil.urlDecode(data.getString("titularEsp"));
		message = TextUtil.urlDecode(data.getString("textoEsp"));

		thumb = TextUtil.urlDecode(data.getString("thumb"));
		playIcon = TextUtil.urlDecode(data.getString("playIcon"));

		partialScoresA = TextUtil.urlDecode(data.getString("scoreA"));
		partialScoresB = TextUtil.urlDecode(data.getString("scoreB"));
		partialScoresTitle = TextUtil.urlDecode(data.getString("scoreTitle"));

		// Any other or missing ganador value leaves localWinner as it was.
		String winner = TextUtil.urlDecode(data.getString("ganador"));

		if ("team_a".equalsIgnoreCase(winner)) {
			localWinner = true;
		} else if ("team_b".equalsIgnoreCase(winner)) {
			localWinner = false;
		}

		// Each lineup is parsed in its own try block, so a malformed one is logged without
		// stopping the others. alineacion is read after alineacionA, so it replaces the local
		// lineup when both are sent.
		LenientObjectMapper objectMapper = new LenientObjectMapper();
		try {
			if (data.containsKey("alineacionA")) {
				setAlineacionLocal(objectMapper.readValue(TextUtil.urlDecode(data.getString("alineacionA")), objectMapper.getTypeFactory().constructCollectionType(List.class, LineupPlayer.class)));
			}
		} catch (IOException e) {
			SherpaLog.logError("Error getting notification data", e);
		}
		try {
			if (data.containsKey("alineacionB")) {
				setAlineacionVisitante(objectMapper.readValue(TextUtil.urlDecode(data.getString("alineacionB")), objectMapper.getTypeFactory().constructCollectionType(List.class, LineupPlayer.class)));
			}
		} catch (IOException e) {
			SherpaLog.logError("Error getting notification data", e);
		}
		try {
			if (data.containsKey("alineacion")) {
				setAlineacionLocal(objectMapper.readValue(TextUtil.urlDecode(data.getString("alineacion")), objectMapper.getTypeFactory().constructCollectionType(List.class, LineupPlayer.class)));
			}
		} catch (IOException e) {
			SherpaLog.logError("Error getting notification data", e);
		}

		// An empty channel string is skipped, which leaves tvPrograms to the lazy database load.
		if (!StringUtils.isEmpty(data.getString("canales"))) {
			try {
				setTvPrograms(objectMapper.readValue(TextUtil.urlDecode(data.getString("canales")), objectMapper.getTypeFactory().constructCollectionType(List.class, SherpaApkMatchTvProgram.class)));
			} catch (IOException e) {
				SherpaLog.logError("Error getting notification data", e);
			}
		}
	}

	// Uses the numeric match id directly when it parses; for example, "1234" gives 1234. Otherwise
	// it falls back to the string's hashCode, so one match still keeps one flow id.
	@Override
	protected int calculateNotificationFlowId(Bundle data) {
		int result;
		try {
			result = Integer.parseInt(this.idPartido);
		} catch (NumberFormatException e) {
			result = getIdPartido().hashCode();
		}
		return result;
	}

	// Builds a key from idCategoria, idEvento, categoria, idPartido, minuto and a suffix that
	// depends on the event, then hashes it. Example: "3", "4", "3", "100", "45" and a 2-1 score
	// give "34310045-2-1", so a new score in the same minute yields a new id. idEvento must be
	// numeric, because completeNotificationId parses it.
	@Override
	protected int calculateNotificationId(Bundle data) {
		String id = TextUtils2.nullToEmpty(data.getString("idCategoria"));
		id = id.concat(TextUtils2.nullToEmpty(data.getString("idEvento")));
		id = id.concat(TextUtils2.nullToEmpty(getCategoria()));
		id = id.concat(getIdPartido());
		id = id.concat(TextUtils2.nullToEmpty(getMinuto())).concat("-").concat(completeNotificationId(data.getString("idEvento")));
		return id.hashCode();
	}

	// Event ids 4, 35, 36 and 37 add the score, e.g. "2-1", with a null side written as empty; 86
	// adds dorsalPersona; any other id adds nothing.
	private String completeNotificationId(String type) {
		String result = "";
		int id = Integer.parseInt(type);

		switch (id) {
		case 4:
		case 35:
		case 36:
		case 37:
			result = TextUtils2.nullToEmpty(resultadoLocal).concat("-").concat(TextUtils2.nullToEmpty(resultadoVisitante));
			break;

		case 86:
			result = TextUtils2.nullToEmpty(dorsalPersona);
			break;

		default:
			result = "";
			break;
		}

		return result;
	}

	// Rebuilds the image list in this order: both shields, only when both are set; then
	// imagenPersona and thumb; then up to MAX_CHANNELS channel logos. getTvPrograms may query the
	// database if no channels are held.
	@Override
	public void setImageUrls() {
		getImageUrls().clear();
		if (!StringUtils.isEmpty(localShield) && !StringUtils.isEmpty(visitorShield)) {
			getImageUrls().add(localShield);
			getImageUrls().add(visitorShield);
		}
		if (!StringUtils.isEmpty(imagenPersona)) {
			getImageUrls().add(imagenPersona);
		}
		if (!StringUtils.isEmpty(thumb)) {
			getImageUrls().add(thumb);
		}
		if (!CollectionUtils.isEmpty(getTvPrograms())) {
			for (int i = 0; i < getTvPrograms().size() && i < MAX_CHANNELS; i++) {
				SherpaApkMatchTvProgram tvProgram = getTvPrograms().get(i);
				getImageUrls().add(tvProgram.getImagenCanal());
			}
		}
	}

	@Override
	public String getFeedback() {
		return "PARTIDO_GSM";
	}

	// Joins the team names with "-" and the other parts with "$", e.g. "A-B$100$3". If any of the
	// four parts is empty, the result is an empty string.
	@Override
    public String getFeedbackParams() {
        if (!StringUtils.isEmpty(nombreEquipoLocal) && !StringUtils.isEmpty(nombreEquipoVisitante) && !StringUtils.isEmpty(idPartido) && !StringUtils.isEmpty(categoria)) {
            return nombreEquipoLocal + "-" + nombreEquipoVisitante + "$" + idPartido + "$" + categoria;
        } else {
            return "";
        }
    }

	@Override
	public String getDirectActionCategory() {
		return categoria;
	}

	// True only for category "3".
	@Override
	public boolean isRichNotification() {
		return String.valueOf(3).equals(categoria);
	}

	public void setImagenPersona(String imagenPerona) {
		this.imagenPersona = imagenPerona;
	}

	public String getImagenPersona() {
		return imagenPersona;
	}

	public void setCodigoEvento(String id) {
		this.codigoEvento = id;
	}

	public String getCodigoEvento() {
		return codigoEvento;
	}

	public void setDorsalPersona(String dorsalPersona) {
		this.dorsalPersona = dorsalPersona;
	}

	public String getDorsalPersona() {
		return dorsalPersona;
	}

	public void setNombreEquipo(String nombreEquipo) {
		this.nombreEquipo = nombreEquipo;
	}

	public String getNombreEquipo() {
		return nombreEquipo;
	}

	public void setJornada(String jornada) {
		this.jornada = jornada;
	}

	public String getJornada() {
		return jornada;
	}

	public String getArbitro() {
		return arbitro;
	}

	public void setArbitro(String arbitro) {
		this.arbitro = arbitro;
	}

	public String getTitularEsp() {
		return titularEsp;
	}

	public void setTitularEsp(String titularEsp) {
		this.titularEsp = titularEsp;
	}

	public String getTitularEng() {
		return titularEng;
	}

	public void setTitularEng(String titularEng) {
		this.titularEng = titularEng;
	}

	public boolean isRedCard() {
		return CODE_RED_CARD.equals(codigoEvento);
	}

	public boolean isYellowCard() {
		return CODE_YELLOW_CARD.equals(codigoEvento);
	}

	public boolean isDoubleYellowCard() {
		return CODE_DOUBLE_YELLOW_CARD.equals(codigoEvento);
	}

	// Both penalty counts must be present; one alone does not count.
	public boolean hasPenaltyInfo() {
		return !StringUtils.isEmpty(getLocalPenalties()) && !StringUtils.isEmpty(getVisitorPenalties());
	}

	// Returns true only when at least one lineup exists and every player in it has positive,
	// parseable X and Y values. A missing local lineup is skipped.
	public boolean hasLineupPositions() {
		if (!CollectionUtils.isEmpty(getAlineacionLocal()) || !CollectionUtils.isEmpty(getAlineacionVisitante())) {
			for (LineupPlayer player : getAlineacionLocal() != null ? getAlineacionLocal() : new ArrayList<LineupPlayer>()) {
				if (StringUtils.isEmpty(player.getX()) || StringUtils.isEmpty(player.getY())) {
					return false;
				}
				try {
					if (Float.parseFloat(player.getX()) <= 0.0f) {
						return false;
					}
					if (Float.parseFloat(player.getY()) <= 0.0f) {
						return false;
					}
				} catch (NumberFormatException e) {
					return false;
				}
			}
			if (getAlineacionVisitante() != null) {
				for (LineupPlayer player : getAlineacionVisitante()) {
					if (StringUtils.isEmpty(player.getX()) || StringUtils.isEmpty(player.getY())) {
						return false;
					}
					try {
						if (Float.parseFloat(player.getX()) <= 0.0f) {
							return false;
						}
						if (Float.parseFloat(player.getY()) <= 0.0f) {
							return false;
						}
					} catch (NumberFormatException e) {
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	public String getThumb() {
		return thumb;
	}

	public String getPlayIcon() {
		return playIcon;
	}

	public String getTitular() {
		return titular;
	}

	// Fills the {{fechaStr}} placeholder with the date text in lower case with its first letter
	// capitalised, then lets the parent fill the rest of the template.
	@Override
	public String compileShareTemplate(String input, Context ctx) {
		input = input.replace("{{fechaStr}}", TextUtils2.capitalize(getDateText(ctx).toLowerCase()));
		return super.compileShareTemplate(input, ctx);
	}

	// Returns an empty string when there is no context or no date at all. A positive startTime is
	// preferred over the parsed fechaUTC and horaUTC pair.
	public String getDateText(Context context) {
		if (context == null || (getFechaUTC() == null && startTime <= 0)) {
			return "";
		}

		Calendar dateAux;
		if (startTime > 0) {
			dateAux = Calendar.getInstance();
			dateAux.setTimeInMillis(startTime);
		} else {
			// The fallback parse may return null for a malformed date, in which case an empty
			// string is returned.
			dateAux = DateUtils.parseDateTimeUtc(getFechaUTC(), getHoraUTC());
			if (dateAux == null) {
				return "";
			}
		}
		Calendar today = Calendar.getInstance();

		String result = "";
		String day = "";

		// Only the future and played states produce text; any other state returns an empty string.
		switch (getEstado()) {
		case SportMatch.STATE_FUTURE:
			// A later calendar day gives the upper-cased day format, followed by ", " and the hour
			// when horaUTC is set. A match today, or one whose time has passed while it is still
			// marked future, gives the today label plus the hour.
			if (dateAux.after(today) && !DateUtils.isSameDay(today, dateAux)) {
				SimpleDateFormat formatDate = new SimpleDateFormat(context.getString(R.string.date_format_day), Locale.getDefault());
				result = formatDate.format(dateAux.getTime()).toUpperCase();
				if (!StringUtils.isEmpty(getHoraUTC())) {
					formatDate = new SimpleDateFormat(context.getString(R.string.date_format_hour_short), Locale.getDefault());
					result = result.concat(", ");
					result = result.concat(formatDate.format(dateAux.getTime()).toLowerCase());
				}
			} else {
				day = context.getString(R.string.today_widget_date_today).toUpperCase(Locale.getDefault()).concat(", ");
				SimpleDateFormat fechaPartido = new SimpleDateFormat(context.getString(R.string.date_format_hour_short), Locale.getDefault());
				result = fechaPartido.format(dateAux.getTime()).toLowerCase();
			}
			// day stays empty on the first branch, so only the today branch gets the prefix.
			result = day.concat(result);
			break;

		// Cuando está marcado como finalizado
		case SportMatch.STATE_PLAYED:
			if (DateUtils.isSameDay(today, dateAux)) {
				result = context.getResources().getString(R.string.today_widget_sports_finished_today);
			} else {
				// today is moved back one day to test for yesterday; older dates use the day-month
				// format.
				today.add(Calendar.DATE, -1);
				if (DateUtils.isSameDay(today, dateAux)) {
					result = context.getResources().getString(R.string.today_widget_sports_finished_yesterday);
				} else {
					SimpleDateFormat formatDate = new SimpleDateFormat(context.getString(R.string.date_format_day_month), Locale.getDefault());
					result = formatDate.format(dateAux.getTime());
				}
			}
		}

		return result;
	}

	public Boolean getLocalWinner() {
		return localWinner;
	}

	public String getMessage() {
		return message;
	}

	// Null until setData has seen a ganador value of team_a or team_b; getWinnerShield follows the
	// same rule.
	public String getWinnerTeamName() {
		if (localWinner != null) {
			if (localWinner) {
				return nombreEquipoLocal;
			} else {
				return nombreEquipoVisitante;
			}
		}
		return null;
	}

	public String getWinnerShield() {
		if (localWinner != null) {
			if (localWinner) {
				return localShield;
			} else {
				return visitorShield;
			}
		}
		return null;
	}

	@Override
	public String getDataId() {
		return idPartido;
	}

	// Weight in milliseconds from fechaUTC and horaUTC, ignoring startTime. An unparseable date
	// gives Long.MAX_VALUE, which is larger than any parsed date.
	@Override
	public long getDateWeigth() {
		Calendar date = DateUtils.parseDateTimeUtc(getFechaUTC(), getHoraUTC());

		long result = Long.MAX_VALUE;
		if (date != null) {
			result = date.getTimeInMillis();
		}

		return result;
	}

	// Event ids outside ShareEventIds.shareEventIds are always valid. A share event is valid only
	// while NotificationHistory holds neither a (3, 6) nor a (25, 6) entry for this match.
	@Override
	public boolean isValidNotification(int type, int idEvento) {
		boolean isShareEvent = false;
		for (int shareEventId : ShareEventIds.shareEventIds) {
			if (shareEventId == idEvento) {
				isShareEvent = true;
				break;
			}
		}
		return !isShareEvent || !(NotificationHistory.exists(3, 6, idPartido) || NotificationHistory.exists(25, 6, idPartido));
	}

	// A null or non-numeric score is logged and becomes Integer.MAX_VALUE as a sentinel; the local
	// version below follows the same rule.
	private int getResultadoVisitanteAsInt() {
		int resultadoVisitante;
		try {
			resultadoVisitante = Integer.parseInt(this.resultadoVisitante);
		} catch (NumberFormatException e) {
			SherpaLog.logError("Exception parsing resultadoVisitante", e);
			resultadoVisitante = Integer.MAX_VALUE;
		}
		return resultadoVisitante;
	}

	private int getResultadoLocalAsInt() {
		int resultadoLocal;
		try {
			resultadoLocal = Integer.parseInt(this.resultadoLocal);
		} catch (NumberFormatException e) {
			SherpaLog.logError("Exception parsing resultadoLocal", e);
			resultadoLocal = Integer.MAX_VALUE;
		}
		return resultadoLocal;
	}

	// An empty minute returns Integer.MAX_VALUE without logging; a non-numeric one is logged and
	// also gives Integer.MAX_VALUE.
	private int getMinutoAsInt() {
		int minutoEvento = Integer.MAX_VALUE;
		if (!StringUtils.isEmpty(this.minuto)) {
			try {
				minutoEvento = Integer.parseInt(this.minuto);
			} catch (NumberFormatException e) {
				SherpaLog.logError("Exception parsing minuto", e);
			}
		}
		return minutoEvento;
	}

	public String getScorerTeam() {
		return scorerTeam;
	}

	public void setScorerTeam(String scorerTeam) {
		this.scorerTeam = scorerTeam;
	}

	public String getScorerPlayer() {
		return scorerPlayer;
	}

	public void setScorerPlayer(String scorerPlayer) {
		this.scorerPlayer = scorerPlayer;
	}

	public String getPartialScoresA() {
		return partialScoresA;
	}

	public void setPartialScoresA(String partialScores) {
		this.partialScoresA = partialScores;
	}

	public SportMatchPartialScores getPartialScores() {
		return partialScores;
	}

	public void setPartialScores(SportMatchPartialScores partialScores) {
		this.partialScores = partialScores;
	}

	public String getPartialScoresB() {
		return partialScoresB;
	}

	public void setPartialScoresB(String partialScores) {
		this.partialScoresB = partialScores;
	}

	public String getPartialScoresTitle() {
		return partialScoresTitle;
	}

	public void setPartialScoresTitle(String partialScoresTitle) {
		this.partialScoresTitle = partialScoresTitle;
	}
}
