/*
 * Lists the travel modes a CommonRoute can record as its transport.
 */
package com.syrivel.core.sherpabeans.geo;

public enum Transport {

    CAR, WALK, BUS, TAXI, TRAIN, PLANE

}
