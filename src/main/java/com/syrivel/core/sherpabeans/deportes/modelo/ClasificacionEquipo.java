package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = ClasificacionEquipo.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = ClasificacionEquipoExtended.class), @JsonSubTypes.Type(value = ClasificacionEquipo.class) })
public class ClasificacionEquipo implements Comparable<ClasificacionEquipo> {
	// Returned unchanged by getClassEquipoSeleccionado. The leading space lets it be written
	// straight after an HTML tag name.
	private static final String  CLASS_EQUIPO_DESTACADO_CLASIFICACION_V9 = " class=\"active\""; 
	
	// Only idGrupo gets -1 here; idEquipo keeps the int default of 0.
	private int idEquipo, idGrupo = -1;
	private String idEquipoStr, nombreLiga, aliasEquipo, nombreEquipo, nombreGrupo;
	private boolean equipoMencionado;
	// -1 marks a statistic that has not been supplied.
	private int ganados = -1, perdidos = -1, empatados = -1, jugados = -1;
	private int golesFavor = -1, golesContra = -1, posicion = -1;
	private double puntos = -1;
	private String cssClassPosicion = "";

	// Utilizado unicamente en el ranking y otros tipos de clasificaciones (por grupos) de los deportes
	// americanos: Baseball, Basket, ...
	private int scorePro, scoreAgainst, gamesBack = -1;
	// In the declaration above only gamesBack gets -1; scorePro and scoreAgainst start at 0.
	private int rank = -1;// posicion del equipo en el ranking de la NBA (Eastern / Western Conference)

	public ClasificacionEquipo() {

	}

	// Equality uses only team id, group id and points. Two rows for the same team in the same
	// group with equal points are equal whatever their other statistics. Points are compared by
	// bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, which matches hashCode.
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final ClasificacionEquipo other = (ClasificacionEquipo) obj;
		if ((this.idEquipo != other.idEquipo) || (this.idGrupo != other.idGrupo)
				|| (Double.doubleToLongBits(this.puntos) != Double.doubleToLongBits(other.puntos))) {
			return false;
		}
		return true;
	}

	/**
	 * @return the alias
	 */
	public String getAliasEquipo() {
		return this.aliasEquipo;
	}

	/**
	 * JSTL Getter
	 * @return the classEquipoSeleccionado
	 */
	public String getClassEquipoSeleccionado() {
		// Depends only on the equipoMencionado flag.
		return this.equipoMencionado ? CLASS_EQUIPO_DESTACADO_CLASIFICACION_V9 : "";
	}

	/**
	 * @return the cssClassPosicion
	 */
	public String getCssClassPosicion() {
		return this.cssClassPosicion;
	}

	/**
	 * @return the empatados
	 */
	public int getEmpatados() {
		return this.empatados;
	}

	/**
	 * @return the gamesBack
	 */
	public int getGamesBack() {
		return this.gamesBack;
	}

	/**
	 * @return the ganados
	 */
	public int getGanados() {
		return this.ganados;
	}

	/**
	 * @return the golesContra
	 */
	public int getGolesContra() {
		return this.golesContra;
	}

	/**
	 * @return the golesFavor
	 */
	public int getGolesFavor() {
		return this.golesFavor;
	}

	/**
	 * @return the idEquipo
	 */
	public int getIdEquipo() {
		return this.idEquipo;
	}

	/**
	 * JSTL Getter
	 * @return the idEquipo
	 */
	public String getIdEquipoStr() {
		return this.idEquipoStr;
	}

	/**
	 * @return the idGrupo
	 */
	public int getIdGrupo() {
		return this.idGrupo;
	}

	/**
	 * @return the jugados
	 */
	public int getJugados() {
		return this.jugados;
	}

	/**
	 * @return the nombreEquipo
	 */
	public String getNombreEquipo() {
		return this.nombreEquipo;
	}

	/**
	 * @return the nombreGrupo
	 */
	public String getNombreGrupo() {
		return this.nombreGrupo;
	}

	/**
	 * @return the nombreLiga
	 */
	public String getNombreLiga() {
		return this.nombreLiga;
	}

	/**
	 * @return the perdidos
	 */
	public int getPerdidos() {
		return this.perdidos;
	}

	/**
	 * @return the posicion
	 */
	public int getPosicion() {
		return this.posicion;
	}

	/**
	 * @return the puntos
	 */
	public double getPuntos() {
		return this.puntos;
	}

	/**
	 * JSTL Getter
	 * @return the puntos
	 */
	public int getPuntosComoInt() {
		// The cast truncates toward zero: 2.5 gives 2, and the unset value -1 stays -1.
		return (int) this.puntos;
	}

	/**
	 * JSTL
	 * @return the rank
	 */
	public int getRank() {
		return this.rank;
	}

	/**
	 * @return the scoreAgainst
	 */
	public int getScoreAgainst() {
		return this.scoreAgainst;
	}

	/**
	 * @return the scorePro
	 */
	public int getScorePro() {
		return this.scorePro;
	}

	/**
	 * @return the winPercentage
	 */
	@JsonIgnore
	public String getWinPercentage() {
		// A fixed '.' separator keeps the output independent of the default locale. The ".000"
		// pattern gives three decimals and no leading zero: 0.625 becomes ".625" and 1.0 becomes
		// "1.000".
		final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		final String formatString = ".000";
		final DecimalFormat df = new DecimalFormat(formatString, dfs);
		return df.format(getWinPercentageDouble());
	}

	/**
	 * JSTL
	 * @return the winPercentageDouble
	 */
	@JsonIgnore
	public double getWinPercentageDouble() {
		// When jugados is 0 or unset (-1) the result is 0.0, which avoids dividing by zero.
		// Example: 5 wins in 8 games gives 0.625. ganados is not checked, so an unset -1 with
		// jugados above 0 gives a negative value.
		return (this.jugados > 0 ? this.ganados / (double) this.jugados : 0.0);
	}

	// Hashes the same three fields as equals, folding the 64 bits of puntos into an int as
	// Double.hashCode does.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.idEquipo;
		result = prime * result + this.idGrupo;
		long temp;
		temp = Double.doubleToLongBits(this.puntos);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	/**
	 * @param alias
	 *            the alias to set
	 */
	public void setAliasEquipo(final String alias) {
		this.aliasEquipo = alias;
	}

	/**
	 * @param cssClassPosicion
	 *            the cssClassPosicion to set
	 */
	public void setCssClassPosicion(final String cssClassPosicion) {
		this.cssClassPosicion = cssClassPosicion;
	}

	/**
	 * @param empatados
	 *            the empatados to set
	 */
	public void setEmpatados(final int empatados) {
		this.empatados = empatados;
	}

	/**
	 * Formateo para el equipo del partido, que por defecto destacamos
	 * @param equipoMencionado
	 *            the equipoMencionado to set
	 */
	public void setEquipoMencionado(final boolean equipoMencionado) {
		this.equipoMencionado = equipoMencionado;
	}

	/**
	 * @param gamesBack
	 *            the gamesBack to set
	 */
	public void setGamesBack(final int gamesBack) {
		this.gamesBack = gamesBack;
	}

	/**
	 * @param ganados
	 *            the ganados to set
	 */
	public void setGanados(final int ganados) {
		this.ganados = ganados;
	}

	/**
	 * @param golesContra
	 *            the golesContra to set
	 */
	public void setGolesContra(final int golesContra) {
		this.golesContra = golesContra;
	}

	/**
	 * @param golesFavor
	 *            the golesFavor to set
	 */
	public void setGolesFavor(final int golesFavor) {
		this.golesFavor = golesFavor;
	}

	/**
	 * @param idEquipo
	 *            the idEquipo to set
	 */
	public void setIdEquipo(final int idEquipo) {
		this.idEquipo = idEquipo;
	}

	/**
	 * @param idEquipo
	 *            the idEquipo to set
	 */
	public void setIdEquipoStr(final String idEquipo) {
		this.idEquipoStr = idEquipo;
	}

	/**
	 * @param idGrupoClasificacion
	 *            the idGrupoClasificacion to set
	 */
	public void setIdGrupo(final int idGrupoClasificacion) {
		this.idGrupo = idGrupoClasificacion;
	}

	/**
	 * @param jugados
	 *            the jugados to set
	 */
	public void setJugados(final int jugados) {
		this.jugados = jugados;
	}

	/**
	 * @param nombreEquipo
	 *            the nombreEquipo to set
	 */
	public void setNombreEquipo(final String nombreEquipo) {
		this.nombreEquipo = nombreEquipo;
	}

	/**
	 * @param nombreGrupoClasificacion
	 *            the nombreGrupoClasificacion to set
	 */
	public void setNombreGrupo(final String nombreGrupoClasificacion) {
		this.nombreGrupo = nombreGrupoClasificacion;
	}

	/**
	 * @param nombreLiga
	 *            the nombreLiga to set
	 */
	public void setNombreLiga(final String nombreLiga) {
		this.nombreLiga = nombreLiga;
	}

	/**
	 * @param perdidos
	 *            the perdidos to set
	 */
	public void setPerdidos(final int perdidos) {
		this.perdidos = perdidos;
	}

	/**
	 * @param posicion
	 *            the posicion to set
	 */
	public void setPosicion(final int posicion) {
		this.posicion = posicion;
	}

	/**
	 * @param puntos
	 *            the puntos to set
	 */
	public void setPuntos(final double puntos) {
		this.puntos = puntos;
	}

	/**
	 * @param rank
	 *            the rank to set
	 */
	public void setRank(final int rank) {
		this.rank = rank;
	}

	/**
	 * @param scoreAgainst
	 *            the scoreAgainst to set
	 */
	public void setScoreAgainst(final int scoreAgainst) {
		this.scoreAgainst = scoreAgainst;
	}

	/**
	 * @param scorePro
	 *            the scorePro to set
	 */
	public void setScorePro(final int scorePro) {
		this.scorePro = scorePro;
	}

	@Override
	public int compareTo(final ClasificacionEquipo otro) {
		return 0;
	}
}
