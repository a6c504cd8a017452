/*
 * Names an ArrayList of Horoscope entries with no added behaviour.
 */
package com.syrivel.core.sherpabeans.horoscope.modelo;

import java.util.ArrayList;

public class HoroscopeList2 extends ArrayList<Horoscope> {

    private static final long serialVersionUID = -8086396130597375839L;

}
