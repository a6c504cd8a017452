/*
 * Wraps a fixed list of match objects of unrestricted type and hands them out as operable items.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaTennis extends OperableResponse {

    private final List<Object> matches;

    public RespuestaTennis(List<Object> matches) {
        this.matches = matches;
    }
        
    public List<Object> getMatches() {
        return matches;
    }

    @Override
    public List<OperableItem> getOperableItemsResponse() {
        // The raw List lets Object elements be copied without any type check, so the result holds
        // whatever objects were passed in; a null matches list throws NullPointerException.
        List listaResponse = new ArrayList<>();
        listaResponse.addAll(matches);
        return listaResponse;
    }
}
