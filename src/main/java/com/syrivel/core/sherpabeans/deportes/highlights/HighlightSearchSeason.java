package com.syrivel.core.sherpabeans.deportes.highlights;

import com.syrivel.core.sherpabeans.deportes.modelo.SportType;

import java.util.Date;

/**
 * Interfaz genérica para representar información necesaria de un torneo o competición de un deporte concreto
 *
 */
public interface HighlightSearchSeason<IDClass> {

    /**
     * Obtiene el deporte asociado a la temporada
     *
     * @return
     */
    SportType getSport();

    /**
     * Obtiene el identificador de temporada
     *
     * @return
     */
    IDClass getId();

    /**
     * Obtiene la fecha de final de temporada, si se conoce o null
     *
     * @return
     */
    Date getEndDate();
}
