/*
 * Lists the sources an ExternalImage can record as its provider.
 */
package com.syrivel.core.sherpabeans.geo;

public enum CommonRouteImageProviders {

    GOOGLEMAPS,
    FLICKR,
    FIXED
}
