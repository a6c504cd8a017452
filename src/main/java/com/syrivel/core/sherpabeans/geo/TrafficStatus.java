/*
 * Maps each traffic level to a colour name; DENSE and CONGESTION both map to red.
 */
package com.syrivel.core.sherpabeans.geo;

public enum TrafficStatus {

    FLUID("green"),
    DENSE("red"),
    CONGESTION("red");

    private String color;

    private TrafficStatus(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

}
