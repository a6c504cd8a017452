/*
 * Declares the common base for responses whose content can be flattened into one list of
 * OperableItem values, each subclass building that list from its own fields.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.OperableItem;

import java.util.List;

public abstract class OperableResponse extends Respuesta {

    @JsonIgnore
    public abstract List<OperableItem> getOperableItemsResponse();
    
    
}
