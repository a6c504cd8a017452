/*
 * Response carrying a list of SherpaTvGridData entries.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.epg.SherpaTvGridData;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaTvGrids extends Respuesta {

    /**
     * Renames the JSON property to "tvgrids", so both serialized output and parsed input use that
     * lowercase key instead of tvGrids.
     */
    @JsonProperty("tvgrids")
    private List<SherpaTvGridData> tvGrids;

    public List<SherpaTvGridData> getTvGrids() {
        return tvGrids;
    }

    public void setTvGrids(List<SherpaTvGridData> tvGrids) {
        this.tvGrids = tvGrids;
    }
}
