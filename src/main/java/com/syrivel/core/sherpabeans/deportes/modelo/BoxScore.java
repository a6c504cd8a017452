/*
 * Base box score for a team, shared by the baseball, basketball, football and American football
 * subclasses. Jackson writes the concrete class name into an "@class" property and reads it back
 * to rebuild the right subclass, skipping unknown properties. Holds identity fields, lineup, bench
 * and substitution events, coach, formation and gender. getName and getNombreCorto derive display
 * forms of the name, and simplify empties the event lists, with subclasses extending it for their
 * own lists.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import text.util.TextMatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonSubTypes({
            @JsonSubTypes.Type(value = BoxBaseball.class),
            @JsonSubTypes.Type(value = BoxBasket.class),
            @JsonSubTypes.Type(value = BoxFutbol.class),
            @JsonSubTypes.Type(value = BoxFutbolAmericano.class)
        }
)
@JsonTypeInfo(include=JsonTypeInfo.As.PROPERTY,property="@class",use=JsonTypeInfo.Id.CLASS)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BoxScore implements Serializable {

	/**
	 * serialVersionUID long
	 */
	private static final long serialVersionUID = 6281193011077640241L;
	// Strings start empty except nombreCorto and formation, which stay null until set.
	private String name = "";
    private String alias = "";
    private String pais = "";
    // id and resultadoFinal stay -1 until set.
    private int id = -1;
    private String ciudadEquipo = "";
    private String nombreCorto;
    private String isTemporada = "";
	private int resultadoFinal = -1;
	private List<EventoSherpa> alineacion = new ArrayList<EventoSherpa>(5);
	private List<EventoSherpa> banquillo = new ArrayList<EventoSherpa>(5);
	private List<EventoSherpa> cambios = new ArrayList<EventoSherpa>(5);
	private String entrenador = "";
	private String formation;
	// A char field, so it defaults to the zero character when never set.
	private char genero;
	
	// Longer strings keep their first three characters, upper-cased and then trimmed, so "Sevilla"
	// gives "SEV" and " ab d" gives "AB"; shorter strings are only upper-cased, and a null
	// argument throws, so callers check for blank first.
	private String maxTresCaracteresToUpper(String str){
		if(str.length()>3)
			return str.substring(0, 3).toUpperCase().trim();
		return str.toUpperCase();
	}
	
	public BoxScore() {
	}

	public String getAlias() {
		return alias;
	}

	public List<EventoSherpa> getAlineacion() {
		return alineacion;
	}

	public List<EventoSherpa> getBanquillo() {
		return banquillo;
	}

	public List<EventoSherpa> getCambios() {
		return cambios;
	}

	public String getCiudadEquipo() {
		return ciudadEquipo;
	}

	public String getEntrenador() {
		return entrenador;
	}

	public String getFormation() {
		return formation;
	}

	public char getGenero() {
		return genero;
	}

	public int getId() {
		return id;
	}

	public String getIsTemporada() {
		return isTemporada;
	}

	public String getName() {
		if(name==null)
			return "";
		// A null name gives ""; otherwise every hyphen gets a space on each side, so "A-B" becomes
		// "A - B".
		return name.replace("-", " - ");
	}
	
	public String getNombreCorto() {
		// Prefers nombreCorto, then the raw name field rather than the hyphen-spaced getName, else
		// ""; for example a blank nombreCorto with name "Sevilla" gives "SEV".
		if(!TextMatcher.isBlankString(this.nombreCorto))
			return maxTresCaracteresToUpper(this.nombreCorto);
		if(!TextMatcher.isBlankString(this.name))
			return maxTresCaracteresToUpper(this.name);
		return "";
	}

	public String getPais() {
		return pais;
	}

	public int getResultadoFinal() {
		return resultadoFinal;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setAlineacion(List<EventoSherpa> alineacion) {
		this.alineacion = alineacion;
	}

	public void setBanquillo(List<EventoSherpa> banquillo) {
		this.banquillo = banquillo;
	}

	public void setCambios(List<EventoSherpa> cambios) {
		this.cambios = cambios;
	}

	public void setCiudadEquipo(String ciudadEquipo) {
		this.ciudadEquipo = ciudadEquipo;
	}

	public void setEntrenador(String entrenador) {
		this.entrenador = entrenador;
	}

	public void setFormation(String formation) {
		this.formation = formation;
	}

	public void setGenero(char genero) {
		this.genero = genero;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsTemporada(String isTemporada) {
		this.isTemporada = isTemporada;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setNombreCorto(String nombreCorto) {
		this.nombreCorto = nombreCorto;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public void setResultadoFinal(int resultadoFinal) {
		this.resultadoFinal = resultadoFinal;
	}

	public void simplify() {
		// Setters accept null, so each list is checked; lists are cleared in place, not replaced.
		if(this.alineacion!=null)
			this.alineacion.clear();
		if(this.banquillo!=null)
			this.banquillo.clear();
		if(this.cambios!=null)
			this.cambios.clear();
	}
	@Override
	public String toString() {
		// Shows only the raw name, id and final result.
		return "BoxScore [name=" + name + ", id=" + id + ", resultadoFinal="
				+ resultadoFinal + "]";
	}
	
	
}
