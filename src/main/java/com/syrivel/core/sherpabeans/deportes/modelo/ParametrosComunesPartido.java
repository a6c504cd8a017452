/*
 * Holds competition, season and round data for a match as a mutable bean: two competition ids, a
 * season id, a round id, and round name, round type, competition name and country strings. Each
 * field has a plain getter and setter, with no validation and no derived values. The int ids start
 * at 0 and the strings at null, unlike the -1 and empty-string starting values PartidoSherpa uses
 * for its own matching fields.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class ParametrosComunesPartido {
	private int idCompeticion;
	private int idCompeticionOW;
	private int idSeasson;
	private int idRonda;
	private String nombreRonda;
	private String nombreCompeticion;
	private String paisCompeticion;
	private String tipoRonda;
	
	public int getIdCompeticion() {
		return idCompeticion;
	}
	public int getIdCompeticionOW() {
		return idCompeticionOW;
	}
	public int getIdRonda() {
		return idRonda;
	}
	public int getIdSeasson() {
		return idSeasson;
	}
	public String getNombreCompeticion() {
		return nombreCompeticion;
	}
	public String getNombreRonda() {
		return nombreRonda;
	}
	public String getPaisCompeticion() {
		return paisCompeticion;
	}
	public String getTipoRonda() {
		return tipoRonda;
	}
	public void setIdCompeticion(int idCompeticion) {
		this.idCompeticion = idCompeticion;
	}
	public void setIdCompeticionOW(int idCompeticionOW) {
		this.idCompeticionOW = idCompeticionOW;
	}
	public void setIdRonda(int idRonda) {
		this.idRonda = idRonda;
	}
	public void setIdSeasson(int idSeasson) {
		this.idSeasson = idSeasson;
	}
	public void setNombreCompeticion(String nombreCompeticion) {
		this.nombreCompeticion = nombreCompeticion;
	}
	public void setNombreRonda(String nombreRonda) {
		this.nombreRonda = nombreRonda;
	}
	public void setPaisCompeticion(String paisCompeticion) {
		this.paisCompeticion = paisCompeticion;
	}
	public void setTipoRonda(String tipoRonda) {
		this.tipoRonda = tipoRonda;
	}
}
