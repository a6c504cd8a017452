package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchSeason;

import java.util.Date;

/**
 * Representación de los datos necesarios de una temporada de fútbol americano
 *
 */
public class AmericanFootballHighlightsSearch implements HighlightSearchSeason<Integer> {

    /**
     * Primitive id, so getId autoboxes it and never returns null.
     */
    private final int idCompeticion;

    /**
     * Crea la temporada para la competición indicada
     *
     * @param idCompeticion
     *            El identificador de la competición
     */
    public AmericanFootballHighlightsSearch(final int idCompeticion) {
        this.idCompeticion = idCompeticion;
    }

    @Override
    public SportType getSport() {
        return SportType.AMERICAN_FOOTBALL;
    }

    @Override
    public Integer getId() {
        return this.idCompeticion;
    }

    @Override
    public Date getEndDate() {
        // End date is never known for these seasons; always returns null, as the interface allows.
        return null;
    }
}
