package com.syrivel.asistentesherpa.ui.marker;

/**
 * Marker interface without members.
 */
public interface Marker {
}
