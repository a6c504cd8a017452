/*
 * Wraps a fixed list of Golf seasons and exposes them as OperableItem values for the shared
 * operable-response contract.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.golf.Golf;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaGolf extends OperableResponse {

    /**
     * Final and set only by the constructor, but the list is stored as passed, so its contents can
     * still change.
     */
    private final List<Golf> seasons;

    public RespuestaGolf(List<Golf> seasons) {
        this.seasons = seasons;
    }

    @Override
    public List<OperableItem> getOperableItemsResponse() {
        // Copies into a fresh list so callers may modify the result without touching seasons; a
        // null seasons list makes addAll throw NullPointerException.
        List<OperableItem> listaResponse = new ArrayList<>();
        listaResponse.addAll(seasons);
        return listaResponse;
    }
    
    public List<Golf> getSeasons() {
        return seasons;
    }
}
