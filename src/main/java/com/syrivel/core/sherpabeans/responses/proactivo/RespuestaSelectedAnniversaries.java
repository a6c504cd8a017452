/*
 * Wraps one Efemerides value and flattens the items returned by its getEfemerides into an
 * OperableItem list.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.efemerides.modelo.Efemerides;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaSelectedAnniversaries extends OperableResponse {

    private Efemerides selectedAnniversaries;

    @Override
    public List<OperableItem> getOperableItemsResponse() {
        // Requires selectedAnniversaries to be set first: if it is null, the call below throws
        // NullPointerException, while a null inner list only yields an empty result.
        List<OperableItem> operableItemList = new ArrayList<>();

        if (selectedAnniversaries.getEfemerides() != null) {
            operableItemList.addAll(selectedAnniversaries.getEfemerides());
        }

        return operableItemList;
    }

    public Efemerides getSelectedAnniversaries() {
        return selectedAnniversaries;
    }

    public void setSelectedAnniversaries(Efemerides selectedAnniversaries) {
        this.selectedAnniversaries = selectedAnniversaries;
    }
}
