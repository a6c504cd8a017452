/*
 * Holds one team's standing within a SportRound, persisted as a SportTeamResult row and also read
 * from JSON whose Spanish keys map onto the fields. Instances are built empty for Jackson and
 * ActiveAndroid, from a round, position and name alone, or copied field by field from a
 * ClasificacionEquipo. The round link cascades deletes and updates from the round row and is kept
 * out of JSON.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.deportes.modelo.ClasificacionEquipo;

@Table(name = "SportTeamResult")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportTeamResult extends Model {

	/**
	 * Excluded from JSON, so the round is set only through the constructors or setRound, never
	 * from the payload.
	 */
	@Column(name = "round", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
	@JsonIgnore
	private SportRound round;

	@Column(name = "name")
	@JsonProperty("nombreEquipo")
	private String name;

	@Column(name = "position")
	@JsonProperty("posicion")
	private int position;

	@Column(name = "Pt")
	@JsonProperty("puntos")
	private int Pt;

	@Column(name = "Pj")
	@JsonProperty("jugados")
	private int Pj;

	@Column(name = "G")
	@JsonProperty("ganados")
	private int G;

	@Column(name = "E")
	@JsonProperty("empatados")
	private int E;

	@Column(name = "P")
	@JsonProperty("perdidos")
	private int P;

	@Column(name = "Gf")
	@JsonProperty("golesFavor")
	private int Gf;

	@Column(name = "Gc")
	@JsonProperty("golesContra")
	private int Gc;

	/**
	 * No-argument form that Jackson and ActiveAndroid use to create instances before filling the
	 * fields.
	 */
	public SportTeamResult() {

	}

	/**
	 * Leaves every count at 0, so the row carries only the team's place and name.
	 */
	public SportTeamResult(final SportRound round, final int position,
			final String name) {
		this.round = round;
		this.position = position;
		this.name = name;
	}

	/**
	 * Copies a ClasificacionEquipo for the given round; clasificacion must not be null, since
	 * every field reads from it.
	 */
	public SportTeamResult(SportRound round, ClasificacionEquipo clasificacion) {
		this.round = round;
		this.position = clasificacion.getPosicion();
		this.name = clasificacion.getNombreEquipo();
		// Only the points need an explicit cast to int; the other counts are assigned directly.
		this.Pt = (int) clasificacion.getPuntos();
		this.Pj = clasificacion.getJugados();
		this.G = clasificacion.getGanados();
		this.E = clasificacion.getEmpatados();
		this.P = clasificacion.getPerdidos();
		this.Gf = clasificacion.getGolesFavor();
		this.Gc = clasificacion.getGolesContra();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(final int position) {
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public SportRound getRound() {
		return round;
	}

	public void setRound(SportRound round) {
		this.round = round;
	}

	public int getPt() {
		return Pt;
	}

	public void setPt(final int pt) {
		Pt = pt;
	}

	public int getPj() {
		return Pj;
	}

	public void setPj(final int pj) {
		Pj = pj;
	}

	public int getG() {
		return G;
	}

	public void setG(final int g) {
		G = g;
	}

	public int getE() {
		return E;
	}

	public void setE(final int e) {
		E = e;
	}

	public int getP() {
		return P;
	}

	public void setP(final int p) {
		P = p;
	}

	public int getGf() {
		return Gf;
	}

	public void setGf(final int gf) {
		Gf = gf;
	}

	public int getGc() {
		return Gc;
	}

	public void setGc(final int gc) {
		Gc = gc;
	}

}
