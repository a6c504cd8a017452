package com.syrivel.core.sherpabeans.deportes.highlights;

import java.util.Collection;

/**
 * Colección de eventos resultado de una búsqueda de highlights
 *
 */
public interface HighlightSearchEventResultCollection<IDClass> {

    /**
     * Obtiene una copia de todos los eventos
     *
     * @return
     */
    public Collection<? extends HighlightSearchEvent<IDClass>> getAllMatchesCopy();

}
