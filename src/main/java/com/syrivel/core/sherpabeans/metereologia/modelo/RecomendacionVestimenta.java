/*
 * Holds a clothing recommendation read from JSON, where the Java field names differ from the JSON
 * keys in each @JsonProperty and unknown keys are ignored. The weather text can be extended after
 * binding, and the clothing image URLs are read by position through a bounds-checked lookup.
 */
package com.syrivel.core.sherpabeans.metereologia.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecomendacionVestimenta {

    @JsonProperty("info")
    private String info;
    @JsonProperty("weatherText")
    private String textoTiempo;
    @JsonProperty("weatherRecommendationText")
    private String textoTiempoRecomendacion;
    @JsonProperty("backgroundUrl")
    private String urlFondo;
    @JsonProperty("clothesUrl")
    private List<String> urlVestimentas = new ArrayList<String>();

    /**
     * Appends a space and then the new text, so "a" followed by "b" gives "a b". Both textoTiempo
     * and texto must be non-null, because String.concat on or with null throws
     * NullPointerException.
     */
    public void addTextoTiempo(String texto) {
        this.textoTiempo = this.textoTiempo.concat(" ".concat(texto));
    }

    public String getInfo() {
        return this.info;
    }

    public String getTextoTiempo() {
        return this.textoTiempo;
    }

    public String getTextoTiempoRecomendacion() {
        return this.textoTiempoRecomendacion;
    }

    public String getUrlFondo() {
        return this.urlFondo;
    }

    /**
     * Returns null for a null list or for an index past the end, for example key 2 on a
     * two-element list. A negative key still reaches get and throws IndexOutOfBoundsException.
     */
    public String getUrlVestimenta(int key) {

        if (this.urlVestimentas == null) {
            return null;
        }

        if (this.urlVestimentas.size() <= key) {
            return null;
        }

        return this.urlVestimentas.get(key);
    }

    public List<String> getUrlVestimentas() {
        return this.urlVestimentas;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTextoTiempo(String textoTiempo) {
        this.textoTiempo = textoTiempo;
    }

    public void setTextoTiempoRecomendacion(String textoTiempoRecomendacion) {
        this.textoTiempoRecomendacion = textoTiempoRecomendacion;
    }

    public void setUrlFondo(String urlFondo) {
        this.urlFondo = urlFondo;
    }

    public void setUrlVestimentas(List<String> urlVestimentas) {
        this.urlVestimentas = urlVestimentas;
    }

}
