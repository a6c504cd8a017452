package com.syrivel.core.sherpabeans.deportes.highlights;

/**
 * Interfaz marcadora para los resultados de búsqueda de highlights.
 *
 */
public interface HighlightSearchEventResult {

}
