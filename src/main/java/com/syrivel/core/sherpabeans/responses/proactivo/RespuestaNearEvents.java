/*
 * Carries a list of SherpaEvent values, exposed through the eventos accessors and flattened into
 * OperableItem values on request.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.events.modelo.SherpaEvent;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaNearEvents extends OperableResponse {

    private List<SherpaEvent> events;

    public RespuestaNearEvents() {
    }

    public List<SherpaEvent> getEventos() {
        return events;
    }

    @Override
    public List<OperableItem> getOperableItemsResponse() {
        // The raw List lets SherpaEvent elements be added without a cast; a new list is built on
        // each call, and a null events field yields an empty list instead of an exception.
        List listaResponse = new ArrayList<>();
        if (events != null) {
            listaResponse.addAll(events);
        }
        
        return listaResponse;
    }
    
    public void setEventos(List<SherpaEvent> events) {
        this.events = events;
    }
}
