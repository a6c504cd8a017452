package com.syrivel.core.sherpabeans.establecimientos.modelo;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class EstablishmentTest {

    private static Establishment place(String provider, String id, String name) {
        Establishment place = new Establishment();
        place.setNombreProveedor(provider);
        place.setId(id);
        place.setNombre(name);
        return place;
    }

    /** The same bar from two providers, each with its own id and its name written a little differently, is kept once. */
    @Test
    public void samePlaceFromTwoProvidersIsKeptOnce() {
        Set<Establishment> places = new HashSet<>();
        places.add(place("Yelp", "y-17", "Bar Ostra"));
        places.add(place("Foursquare", "4sq-230", "Bar La Ostra"));
        places.add(place("Yelp", "y-18", "Taberna Luna"));
        assertEquals(2, places.size());
    }
}
