/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.syrivel.asistentesherpa.holders;

public class Marker {
}
