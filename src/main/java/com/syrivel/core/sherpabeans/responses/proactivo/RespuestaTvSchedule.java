/*
 * Response carrying a list of SherpaTvProgram entries that it also exposes as operable items.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.epg.SherpaTvProgram;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaTvSchedule extends OperableResponse {

    private List<SherpaTvProgram> programs;

    @Override
    public List<OperableItem> getOperableItemsResponse() {
        // The copy constructor infers ArrayList<OperableItem>, which compiles only because
        // SherpaTvProgram fits OperableItem; a null programs list throws NullPointerException.
        return new ArrayList<>(programs);
    }

    public List<SherpaTvProgram> getPrograms() {
        return programs;
    }

    public void setPrograms(List<SherpaTvProgram> programs) {
        this.programs = programs;
    }
}
