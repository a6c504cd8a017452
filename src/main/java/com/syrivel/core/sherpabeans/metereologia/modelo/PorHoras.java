/*
 * Holds one hourly forecast entry bound from JSON by Jackson. Each annotated field is tied to the
 * key named in its @JsonProperty, and unknown keys are ignored instead of failing the read.
 * Decimal measures are kept as doubles and are also offered as truncated int views.
 */
package com.syrivel.core.sherpabeans.metereologia.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PorHoras {
    @JsonProperty("velociodadViento")
    private double velociodadViento;
    @JsonProperty("temperatura")
    private double temperatura;
    /**
     * Snow and ice use boxed Double, so an absent or null JSON value stays null instead of
     * becoming 0.0, and callers must check for null before unboxing.
     */
    @JsonProperty("nieve")
    private Double nieve;
    @JsonProperty("hielo")
    private Double hielo;
    @JsonProperty("index")
    private int index;
    @JsonProperty("weatherIco")
    private int weatherIco;
    @JsonProperty("precipitaciones")
    private double precipitaciones;
    @JsonProperty("hora")
    private String hora;
    /**
     * Starts as an empty string, which stays when the JSON has no humedad key; an explicit JSON
     * null replaces it with null.
     */
    @JsonProperty("humedad")
    private String humedad = "";
    @JsonProperty("text")
    private String text;
    /**
     * Has no explicit JSON name and holds mm until setRainUnit is called.
     */
    private String rainUnit = "mm";

    public PorHoras() {
    }

    public Double getHielo() {
        return this.hielo;
    }

    public String getHora() {
        return this.hora;
    }

    public String getHumedad() {
        return this.humedad;
    }

    public int getIndex() {
        return this.index;
    }

    public Double getNieve() {
        return this.nieve;
    }

    public double getPrecipitaciones() {
        return this.precipitaciones;
    }

    /**
     * The cast truncates toward zero instead of rounding, so 2.9 gives 2 and -2.9 gives -2; the
     * other Int getters behave the same way.
     */
    public int getPrecipitacionesInt() {
        return (int) this.precipitaciones;
    }

    public String getRainUnit() {
        return this.rainUnit;
    }

    public double getTemperatura() {
        return this.temperatura;
    }

    public int getTemperaturaInt() {
        return (int) this.temperatura;
    }

    public String getText() {
        return this.text;
    }

    public double getVelociodadViento() {
        return this.velociodadViento;
    }

    public int getVelociodadVientoInt() {
        return (int) this.velociodadViento;
    }

    public int getWeatherIco() {
        return this.weatherIco;
    }

    public void setHielo(Double hielo) {
        this.hielo = hielo;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setHumedad(String humedad) {
        this.humedad = humedad;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNieve(Double nieve) {
        this.nieve = nieve;
    }

    public void setPrecipitaciones(double precipitaciones) {
        this.precipitaciones = precipitaciones;
    }

    public void setRainUnit(String rainUnit) {
        this.rainUnit = rainUnit;
    }

    public void setTemperatura(double temperatura) {
        this.temperatura = temperatura;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVelociodadViento(double velociodadViento) {
        this.velociodadViento = velociodadViento;
    }

    public void setWeatherIco(int weatherIco) {
        this.weatherIco = weatherIco;
    }

}
