/*
 * Models one sports match as a notification item, filled either from a typed SportMatchBackend
 * through fillFromBackend or from loose key-value pairs through setData, and read through its
 * BaseNotification and WeatherInfo overrides. Match id, category and status carry its identity:
 * getDataId and getSecondaryId return matchId, getPrimaryId returns category, and isSameMatch
 * compares id, score, status and category. Notification ids are hashes of strings built from these
 * fields and the incoming data. The card helpers test code, which only setData and setCode assign.
 * Images are exposed both as a raw fixed array and as a filtered inherited list.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Objects;

import com.syrivel.db.base.BaseNotification;
import com.syrivel.db.dao.ProgramDao;
import pa.sher.common.constants.ActionCodes;
import pa.sher.common.network.model.SportMatchBackend;
import pa.sher.common.network.model.SportPartialScore;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.weather.WeatherInfo;
import app.date.util.CalendarUtils;

import static text.util.StringHelper.nullToEmpty;

public class SportMatch extends BaseNotification implements WeatherInfo {
    private String matchStatus;
    private String matchId;
    private String localTeamId;
    private String visitorTeamId;
    /**
     * Texto adicional sobre el estado.
     */
    private String matchStatusText;
    /**
     * Logo o escudo del equipo local.
     */
    private String localShield;
    /**
     * Codigo de acciones.
     */
    private String code;
    /**
     * Número de jornada.
     */
    private String matchday;
    /**
     * Escudo Equipo Visitante
     */
    private String visitorShield;
    /**
     * Nombre Equipo Local.
     */
    private String localTeamName;
    /**
     * Nombre Equipo Visitante.
     */
    private String visitorTeamName;
    /**
     * Imagen persona
     */
    private String playerImage;
    /**
     * Texto corto que identifica al equipo local.
     */
    private String localTeamShortName;
    /**
     * Texto corto que identifica al equipo visitante.
     */
    private String visitorTeamShortName;
    /**
     * Resultado en el local.
     */
    private String localResult;
    /**
     * Resultado del visitante.
     */
    private String visitorResult;
    /**
     * Fecha y hora UTC del partido.
     */
    private String dateUtc;
    /**
     * UTC time paired with dateUtc; together they back getDateWeigth and the fallback branch of
     * getCalendar.
     */
    private String timeUtc;
    /**
     * Start time in epoch milliseconds, where 0 means unset; hasStartTime and getCalendar only
     * count values above zero.
     */
    private long startTime;
    /**
     * Estadio.
     */
    private String stadium;

    private String venue;
    /**
     * Nombre del campeonato.
     */
    private String competition;
    /**
     * Minuto que lleve el partido.
     */
    private String minute;
    /**
     * Penaltis local
     */
    private String localPenalties;
    /**
     * Penaltis del visitante
     */
    private String visitorPenalties;
    /**
     * Ganador
     */
    private Boolean winner;
    /**
     * Nombre de la persona
     */
    private String playerName;
    /**
     * Árbitro
     */
    private String referee;
    /**
     * Dorsal
     */
    private String shirtNumber;
    /**
     * Nombre de Equipo
     */
    private String teamName;
    /**
     * Partial-score fields: fillFromBackend copies them from partialScores, and setData reads them
     * from the scoreA, scoreB and scoreTitle keys.
     */
    private String scoreTitle;
    private String scoreA;
    private String  scoreB;

    /**
     * Starts as "0", so a new instance reports hasInitialStatus true until some other status
     * arrives.
     */
    private String status = "0";
    /**
     * Defaults to "3" when no category is supplied. This value feeds getPrimaryId,
     * getDirectActionCategory, the feedback parameters and the notification id.
     */
    private String category = "3";
    private String titleEs;
    private String titleEng;
    private String message;
    private String thumbnail;
    private String playIcon;
    private String scorerTeam;
    private String scorer;
    private String titular;
    /**
     * Database row id, exposed through getId and setId; neither loader fills it.
     */
    protected long entityId;

    /**
     * Builds the result part of the notification id for the given event type.
     */
    private String formatResultByType(String eventId) {
        // parseInt throws NumberFormatException on a null or non-numeric eventId, and
        // calculateNotificationId does not catch it, so the event id has to be numeric.
        final int eventType = Integer.parseInt(eventId);
        switch (eventType) {
            // Score-type events 35, 36, 37 and 4 add the local and visitor results joined by a
            // dash; for example "2" and "1" give "2-1".
            case 35:
            case 36:
            case 37:
            case 4:
                return new StringBuilder()
                        .append(nullToEmpty(localResult)).append("-").append(nullToEmpty(visitorResult))
                        .toString();
            // Event 86 adds the shirt number. Every other event type adds nothing, so the id then
            // varies only with the other parts.
            case 86:
                return nullToEmpty(shirtNumber);
            default:
                return "";
        }
    }

    public String getMatchId() {
        return matchId;
    }

    public void setLocalTeamShortName(String localTeamShortName) {
        this.localTeamShortName = localTeamShortName;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public void setVisitorTeamShortName(String visitorTeamShortName) {
        this.visitorTeamShortName = visitorTeamShortName;
    }

    public String getLocalPenalties() {
        return localPenalties;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLocalShield() {
        return localShield;
    }

    public void setLocalTeamName(String localTeamName) {
        this.localTeamName = localTeamName;
    }

    public Boolean getWinner() {
        return winner;
    }

    public void setVisitorTeamName(String visitorTeamName) {
        this.visitorTeamName = visitorTeamName;
    }

    public String getVenue() {
        return venue;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setScoreA(String scoreA) {
        this.scoreA = scoreA;
    }

    public String getMatchStatusText() {
        return matchStatusText;
    }

    public void setScoreB(String scoreB) {
        this.scoreB = scoreB;
    }

    public String getMinute() {
        return minute;
    }

    public void setScoreTitle(String scoreTitle) {
        this.scoreTitle = scoreTitle;
    }

    public String getLocalTeamShortName() {
        return localTeamShortName;
    }

    public void setPlayIcon(String playIcon) {
        this.playIcon = playIcon;
    }

    public String getVisitorTeamShortName() {
        return visitorTeamShortName;
    }

    public void setLocalResult(String localResult) {
        this.localResult = localResult;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setVisitorResult(String visitorResult) {
        this.visitorResult = visitorResult;
    }

    public String getLocalTeamName() {
        return localTeamName;
    }

    public void setScorer(String scorer) {
        this.scorer = scorer;
    }

    public String getVisitorTeamName() {
        return visitorTeamName;
    }

    public void setScorerTeam(String scorerTeam) {
        this.scorerTeam = scorerTeam;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getScoreA() {
        return scoreA;
    }

    public void setTitleEng(String titleEng) {
        this.titleEng = titleEng;
    }

    public String getScoreB() {
        return scoreB;
    }

    public String getScoreTitle() {
        return scoreTitle;
    }

    public void setTitleEs(String titleEs) {
        this.titleEs = titleEs;
    }

    public void setVisitorPenalties(String visitorPenalties) {
        this.visitorPenalties = visitorPenalties;
    }

    public String getPlayIcon() {
        return playIcon;
    }

    public void setVisitorShield(String visitorShield) {
        this.visitorShield = visitorShield;
    }

    public String getLocalResult() {
        return localResult;
    }

    public String getVisitorResult() {
        return visitorResult;
    }

    public String getScorer() {
        return scorer;
    }

    public String getScorerTeam() {
        return scorerTeam;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitleEng() {
        return titleEng;
    }

    public String getTitleEs() {
        return titleEs;
    }

    public String getVisitorPenalties() {
        return visitorPenalties;
    }

    public String getVisitorShield() {
        return visitorShield;
    }

    /**
     * Maps the three states of winner: true gives the local shield, false gives the visitor
     * shield, and null (no winner known) gives null. getWinnerName follows the same rule with team
     * names.
     */
    public String getWinnerShield() {
        if (winner != null) {
            if (winner) {
                return localShield;
            }
            return visitorShield;
        }
        return null;
    }

    public String getWinnerName() {
        if (winner != null) {
            if (winner) {
                return localTeamName;
            }
            return visitorTeamName;
        }
        return null;
    }

    /**
     * Both penalty values must be non-empty; a value for one side alone does not count.
     */
    public boolean hasPenalties(){ return !TextUtils.isEmpty(localPenalties) && !TextUtils.isEmpty(visitorPenalties); }
    /**
     * The card checks compare code exactly and case-sensitively, so "y2c" matches none of them.
     */
    public boolean hasSecondYellow(){ return "Y2C".equals(code); }
    public boolean hasRedCard(){ return "RC".equals(code); }

    /**
     * Returns the same value as getDirectActionCategory and getPrimaryId.
     */
    public String getCategoria() {
        return category;
    }

    public void setCategoria(String categoria) {
        this.category = categoria;
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore data) {
        try {
            // A numeric match id such as "1234" becomes the flow id 1234 directly, while anything
            // else, such as "A12", falls back to the string's hash. A null matchId also fails
            // parsing and then throws NullPointerException in the fallback.
            return Integer.parseInt(matchId);
        } catch (NumberFormatException e) {
            return getMatchId().hashCode();
        }
    }

    @Override
    protected int calculateNotificationId(KeyValueStore data) {
        // Both keys come from the incoming data rather than from this object, so the same match
        // yields different ids for different categories and events.
        final String idCategoria = data.getString("idCategoria");
        final String idEvento = data.getString("idEvento");

        // Example: idCategoria "1", idEvento "4", category "3", matchId "77", minute "45" and
        // results "2" and "1" join into "1437745-2-1", whose hash is the id. matchId is
        // concatenated without a null guard, so it must be set.
        return nullToEmpty(idCategoria)
                .concat(nullToEmpty(idEvento))
                .concat(nullToEmpty(getCategoria()))
                .concat(getMatchId())
                .concat(nullToEmpty(getMinute()))
                .concat("-")
                .concat(formatResultByType(idEvento))
                .hashCode();
    }

    /**
     * True while status still holds its default "0" or has been set back to it.
     */
    public boolean hasInitialStatus() {
        return "0".equals(getStatus());
    }

    @Override
    public String getDataId() {
        return matchId;
    }

    @Override
    public long getDateWeigth() {
        // When the parser returns null the weight is Long.MAX_VALUE; otherwise it is the
        // calendar's time in milliseconds.
        final Calendar calendar = CalendarUtils.parseDateTime(getFechaUTC(), getHoraUTC());
        return calendar != null ? calendar.getTimeInMillis() : Long.MAX_VALUE;
    }

    @Override
    public String getDirectActionCategory() {
        return category;
    }

    public String getFechaUTC() {
        return dateUtc;
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // All four parts are required, and any empty one suppresses the parameters entirely.
        if (TextUtils.isEmpty(localTeamName) || TextUtils.isEmpty(visitorTeamName) || TextUtils.isEmpty(matchId) || TextUtils.isEmpty(category)) {
            return "";
        }
        // Joins the team names with "-", then appends id and category separated by "$"; for
        // example "Home-Away$77$3".
        return localTeamName + "-" + visitorTeamName + "$" + matchId + "$" + category;
    }

    public String getHoraUTC() {
        return timeUtc;
    }

    public long getId() {
        return entityId;
    }

    @Override
    public String[] getImageUrlsToPrefetch() {
        // Always four entries in this order; unlike setImageUrls, null or empty URLs are kept
        // here.
        return new String[]{localShield, visitorShield, playerImage, thumbnail};
    }

    public String getJornada() {
        return matchday;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getPrimaryId() {
        return getCategoria();
    }

    @Override
    public String getSecondaryId() {
        return getMatchId();
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitular() {
        return titular;
    }

    public boolean hasYellowCard(){
        return "YC".equals(code); }

    /**
     * Fills the current object data with the backend instance.
     *
     * @param payload object to fill this instance with.
     */
    public void fillFromBackend(SportMatchBackend payload) {
        // Base-class data is loaded before this class's fields are copied. Fields such as code,
        // winner, playerName and thumbnail are not assigned here; only setData or the setters fill
        // them.
        super.load(payload);
        // Appending "" turns each numeric backend value into text, so id 77 becomes "77"; status,
        // category and minute are converted the same way.
        this.matchId = payload.idPartido + "";
        this.localTeamId = payload.idEquipoLocal + "";
        this.localShield = payload.localShield;
        this.visitorTeamId = payload.idEquipoVisitante + "";
        this.visitorShield = payload.visitorShield;
        this.localTeamName = payload.nombreEquipoLocal;
        this.localTeamShortName = payload.nombreCortoEquipoLocal;
        this.visitorTeamName = payload.nombreEquipoVisitante;
        this.visitorTeamShortName = payload.nombreCortoEquipoVisitante;
        this.status = payload.estado + "";
        this.category = payload.categoria + "";
        this.localResult = payload.resultadoLocal;
        this.visitorResult = payload.resultadoVisitante;
        this.matchStatus = payload.matchStatus;
        this.matchStatusText = payload.matchStatusText;
        this.localPenalties = payload.localPenalties;
        this.visitorPenalties = payload.visitorPenalties;
        this.dateUtc = payload.fechaUTC;
        this.timeUtc = payload.horaUTC;
        this.stadium = payload.estadio;
        this.venue = payload.lugar;
        this.competition = payload.competicion;
        this.minute = payload.minuto + "";
        // Partial scores are optional, and when they are absent scoreA, scoreB and scoreTitle keep
        // whatever they held before.
        SportPartialScore partialScores = payload.partialScores;
        if (partialScores != null) {
            this.scoreA = partialScores.scoreA;
            this.scoreB = partialScores.scoreB;
            this.scoreTitle = partialScores.titles;
        }
    }

    @Override
    @Deprecated
    public boolean isValidNotification(int type, int code, ProgramDao notificationDao) {
        // The notification is rejected only when code is one of ActionCodes.CODES and notificationDao
        // finds an entry for this matchId with either of the two parameter sets below.
        boolean isActionCode = false;
        for (int actionCode : ActionCodes.CODES) {
            if (actionCode == code) {
                isActionCode = true;
                break;
            }
        }
        if (isActionCode) {
            // The second lookup runs only when the first finds nothing, and a hit on either one
            // rejects the notification.
            if (notificationDao.queryHistoryEntryByDataId(3, 6, matchId) != null) {
                return false;
            }
            if (notificationDao.queryHistoryEntryByDataId(25, 6, matchId) != null) {
                return false;
            }
        }
        return true;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public boolean hasStartTime() {
        // An epoch start above zero or a non-empty UTC time string is enough; a date by itself
        // does not count.
        return getStartTime() > 0L || !TextUtils.isEmpty(getHoraUTC());
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    @Override
    public Calendar getCalendar() {
        // A positive startTime takes precedence, and the date and time strings are parsed only as
        // a fallback, whereas getDateWeigth always uses the strings.
        if (startTime > 0L) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            return calendar;
        } else {
            return DateUtils.parseDateTimeUtc(getFechaUTC(), getHoraUTC());
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLocalTeamId(String localTeamId) {
        this.localTeamId = localTeamId;
    }

    public void setVisitorTeamId(String visitorTeamId) {
        this.visitorTeamId = visitorTeamId;
    }

    public boolean isSameMatch(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never matches. Unlike a
        // full equals, it ignores minute, names and images.
        if (o == null || getClass() != o.getClass()) return false;
        SportMatch that = (SportMatch) o;
        return Objects.equals(matchId, that.matchId) &&
                Objects.equals(localResult, that.localResult) &&
                Objects.equals(visitorResult, that.visitorResult) &&
                Objects.equals(status, that.status) &&
                Objects.equals(category, that.category);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getReferee() {
        return referee;
    }

    public void setPlayerImage(String playerImage) {
        this.playerImage = playerImage;
    }

    public String getCode() {
        return code;
    }

    public void setLocalPenalties(String localPenalties) {
        this.localPenalties = localPenalties;
    }

    public String getCompetition() {
        return competition;
    }

    public void setLocalShield(String localShield) {
        this.localShield = localShield;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setWinner(Boolean winner) {
        this.winner = winner;
    }

    public String getStadium() {
        return stadium;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getStatus() {
        return status;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getLocalTeamId() {
        return localTeamId;
    }

    public void setMatchStatusText(String matchStatusText) {
        this.matchStatusText = matchStatusText;
    }

    public String getVisitorTeamId() {
        return visitorTeamId;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    @Override
    public void setData(KeyValueStore pairs) {
        // Each two-argument read passes the field's current value as the second argument. Where
        // several alias keys feed one field, the later read has the last word.
        matchId = pairs.getString("idPartido", matchId);
        localTeamId = pairs.getString("idEquipoLocal", localTeamId);
        visitorTeamId = pairs.getString("idEquipoVisitante", visitorTeamId);
        status = pairs.getString("estado", status);
        category = pairs.getString("categoria", category);
        localShield = pairs.getString("localShield", localShield);
        // imagenA is read after localShield, so imagenA decides when both keys are present; the
        // same ordering holds for imagenB, nombreA, nombreB, aliasA and aliasB.
        localShield = pairs.getString("imagenA", localShield);
        visitorShield = pairs.getString("visitorShield", visitorShield);
        visitorShield = pairs.getString("imagenB", visitorShield);
        localTeamName = pairs.getString("nombreEquipoLocal", localTeamName);
        localTeamName = pairs.getString("nombreA", localTeamName);
        visitorTeamName = pairs.getString("nombreEquipoVisitante", visitorTeamName);
        visitorTeamName = pairs.getString("nombreB", visitorTeamName);
        localTeamShortName = pairs.getString("nombreCortoEquipoLocal", localTeamShortName);
        localTeamShortName = pairs.getString("aliasA", localTeamShortName);
        visitorTeamShortName = pairs.getString("nombreCortoEquipoVisitante", visitorTeamShortName);
        visitorTeamShortName = pairs.getString("aliasB", visitorTeamShortName);
        localResult = pairs.getString("resultadoLocal", localResult);
        localResult = pairs.getString("resultadoA", localResult);
        // Three keys feed localResult, and carrerasA is read last, after resultadoA and
        // resultadoLocal; visitorResult follows the same order with the B keys.
        localResult = pairs.getString("carrerasA", localResult);
        visitorResult = pairs.getString("resultadoVisitante", visitorResult);
        visitorResult = pairs.getString("resultadoB", visitorResult);
        visitorResult = pairs.getString("carrerasB", visitorResult);
        matchStatus = pairs.getString("matchStatus", matchStatus);
        matchStatusText = pairs.getString("matchStatusText", matchStatusText);
        localPenalties = pairs.getString("localPenalties", localPenalties);
        localPenalties = pairs.getString("penaltyA", localPenalties);
        visitorPenalties = pairs.getString("visitorPenalties", visitorPenalties);
        visitorPenalties = pairs.getString("penaltyB", visitorPenalties);
        dateUtc = pairs.getString("fechaUTC", dateUtc);
        timeUtc = pairs.getString("horaUTC", timeUtc);
        // startTime is read as a long, and a positive value here makes getCalendar ignore fechaUTC
        // and horaUTC.
        startTime = pairs.getLong("startTime", startTime);
        stadium = pairs.getString("estadio", stadium);
        stadium = pairs.getString("stadium", stadium);
        venue = pairs.getString("lugar", venue);
        competition = pairs.getString("competicion", competition);
        competition = pairs.getString("nombreCampeonato", competition);
        minute = pairs.getString("minuto", minute);

        setShareInfo(pairs.getString("shareInfo", getShareInfo()));

        // "goleador" feeds playerName here and scorer further down; a later "nombrePersona" then
        // applies to playerName only.
        playerName = pairs.getString("goleador", playerName);
        playerName = pairs.getString("nombrePersona", playerName);
        playerImage = pairs.getString("imagenPersona", playerImage);
        shirtNumber = pairs.getString("dorsal", shirtNumber);
        teamName = pairs.getString("nombreEquipo", teamName);
        matchday = pairs.getString("jornada", matchday);
        matchday = pairs.getString("jornadaEsp", matchday);
        referee = pairs.getString("arbitro", referee);
        code = pairs.getString("codigo", code);

        // The titles go through setters with their current value as the second argument, while
        // titular below reads titularEsp with no such argument.
        setTitleEs(pairs.getString("titularEsp", getTitleEs()));
        setTitleEng(pairs.getString("titularEng", getTitleEng()));

        // From here on each read has no second argument, so these fields are reassigned on every
        // call from whatever the store returns.
        scorerTeam = pairs.getString("equipoGoleador");
        scorer = pairs.getString("goleador");
        titular = pairs.getString("titularEsp");
        message = pairs.getString("textoEsp");
        thumbnail = pairs.getString("thumb");
        playIcon = pairs.getString("playIcon");
        scoreA = pairs.getString("scoreA");
        scoreB = pairs.getString("scoreB");
        scoreTitle = pairs.getString("scoreTitle");
        String winnerCode = pairs.getString("ganador");
        // Only "team_a" or "team_b", in any letter case, set winner; any other value, or none,
        // leaves the previous winner unchanged.
        if ("team_a".equalsIgnoreCase(winnerCode)) {
            winner = true;
        } else if ("team_b".equalsIgnoreCase(winnerCode)) {
            winner = false;
        }
    }

    @Override
    public String getInformationType() {
        return "SPORT";
    }

    public void setFechaUTC(String fechaUTC) {
        this.dateUtc = fechaUTC;
    }

    @Override
    public String getHardCodedFeedback() {
        return "PARTIDO_GSM";
    }

    public void setHoraUTC(String horaUTC) {
        this.timeUtc = horaUTC;
    }

    public void setId(long id) {
        this.entityId = id;
    }

    @Override
    @Deprecated
    public void setImageUrls() {
        // Rebuilds the inherited imageList from scratch in the fixed order local shield, visitor
        // shield, player image, thumbnail, skipping any URL that is null or empty.
        imageList.clear();
        if (!TextUtils.isEmpty(localShield)) {
            imageList.add(this.localShield);
        }
        if (!TextUtils.isEmpty(visitorShield)) {
            imageList.add(this.visitorShield);
        }
        if (!TextUtils.isEmpty(playerImage)) {
            imageList.add(this.playerImage);
        }
        if (!TextUtils.isEmpty(thumbnail)) {
            imageList.add(this.thumbnail);
        }
    }

    public void setJornada(String jornada) {
        this.matchday = jornada;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }
}
