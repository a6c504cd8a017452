/*
 * One team's standing within a round: its position, name and season totals, bound to JSON keys
 * through JsonProperty. A row links to its SportRound only by the round's id, held as a nullable
 * Long. Rows can be built empty for JSON binding, from a round with position and name only, or
 * from a round plus a ClasificacionEquipo that fills every total.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.deportes.modelo.ClasificacionEquipo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportTeamResult {

    @JsonIgnore
    protected long id;
    /**
     * Null when the row is not linked to a round; setRound(SportRound) stores null for a null
     * round.
     */
    @JsonIgnore
    private Long round; // nullable

    // Datos Posición
    @JsonProperty("posicion")
    private int position;
    @JsonProperty("nombreEquipo")
    private String name;

    // Datos General
    @JsonProperty("puntos")
    private int Pt;
    @JsonProperty("jugados")
    private int Pj;
    @JsonProperty("ganados")
    private int G;
    @JsonProperty("empatados")
    private int E;
    @JsonProperty("perdidos")
    private int P;
    @JsonProperty("golesFavor")
    private int Gf;
    @JsonProperty("golesContra")
    private int Gc;

    public SportTeamResult() {
    }

    public int getE() {
        return E;
    }

    public int getG() {
        return G;
    }

    public int getGc() {
        return Gc;
    }

    public int getGf() {
        return Gf;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getP() {
        return P;
    }

    public int getPj() {
        return Pj;
    }

    public int getPosition() {
        return position;
    }

    public int getPt() {
        return Pt;
    }

    /**
     * getRound and getRoundId return the same field.
     */
    public Long getRound() {
        return round;
    }

    public Long getRoundId() {
        return round;
    }

    public void setE(int drawn) {
        this.E = drawn;
    }

    public void setG(int won) {
        this.G = won;
    }

    public void setGc(int goalsAgainst) {
        this.Gc = goalsAgainst;
    }

    public void setGf(int goalsFor) {
        this.Gf = goalsFor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP(int lost) {
        this.P = lost;
    }

    public void setPj(int played) {
        this.Pj = played;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPt(int points) {
        this.Pt = points;
    }

    public void setRound(Long round) {
        this.round = round;
    }

    /**
     * Leaves every total at 0, and needs a non-null round whose id is read right away.
     */
    public SportTeamResult(SportRound round, int position, String name) {
        this.round = round.getId();
        this.position = position;
        this.name = name;
    }

    public void setRound(SportRound round) {
        this.round = round == null ? null : round.getId();
    }

    public SportTeamResult(SportRound round, ClasificacionEquipo team) {
        this.round = round.getId();
        this.position = team.getPosicion();
        this.name = team.getNombreEquipo();
        // The cast narrows whatever numeric type getPuntos returns to an int before it is stored.
        this.Pt = (int) team.getPuntos();
        this.Pj = team.getJugados();
        this.G = team.getGanados();
        this.E = team.getEmpatados();
        this.P = team.getPerdidos();
        this.Gf = team.getGolesFavor();
        this.Gc = team.getGolesContra();
    }
}
