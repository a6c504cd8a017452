/*
 * Holds one day's forecast values as a plain mutable bean, filled through its setters and read
 * through its getters, with no checks and no rules linking one field to another. Unlike the other
 * weather beans here it carries no Jackson annotations, so any JSON mapping depends on the default
 * getter and setter names.
 */
package com.syrivel.core.sherpabeans.metereologia.modelo;

import text.util.StringHelper;

public class PorDias {

    private String dia;
    private int tempMinima;
    private int tempMaxima;
    /**
     * The field name is capitalised, and only getVelociodadViento and setVelociodadViento expose
     * it.
     */
    private double VelociodadViento;
    private int weatherIco;
    private String description;
    private String classActive;
    private int maxUva;
    
    
    public PorDias() {
    }

    public String getClassActive() {
        return this.classActive;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDia() {
        return this.dia;
    }
    
    /**
     * Builds a short day label on each call, never storing it, by passing dia to
     * StringHelper.threeLetterCode with null as the first argument.
     */
    public String getDia3Chars(){
        return StringHelper.threeLetterCode(null,this.dia);
    }

    public int getMaxUva() {
        return this.maxUva;
    }

    public int getTempMaxima() {
        return this.tempMaxima;
    }

    public int getTempMinima() {
        return this.tempMinima;
    }

    public double getVelociodadViento() {
        return this.VelociodadViento;
    }

    public int getWeatherIco() {
        return this.weatherIco;
    }

    public void setClassActive(String classActive) {
        this.classActive = classActive;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public void setMaxUva(int maxUva) {
        this.maxUva = maxUva;
    }

    public void setTempMaxima(int tempMaxima) {
        this.tempMaxima = tempMaxima;
    }

    public void setTempMinima(int tempMinima) {
        this.tempMinima = tempMinima;
    }

    public void setVelociodadViento(double VelociodadViento) {
        this.VelociodadViento = VelociodadViento;
    }

    public void setWeatherIco(int weatherIco) {
        this.weatherIco = weatherIco;
    }

}
