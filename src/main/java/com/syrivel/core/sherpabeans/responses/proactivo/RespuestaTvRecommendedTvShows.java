/*
 * Response carrying recommended SherpaTvShowBase shows, serialized under "tvshows" and flattened
 * into OperableItem values on request.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.epg.SherpaTvShowBase;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaTvRecommendedTvShows extends OperableResponse {

    @JsonProperty("tvshows")
    private List<SherpaTvShowBase> shows;

    @Override
    public List<OperableItem> getOperableItemsResponse() {
        // Builds a new list on each call; if shows is unset (null), addAll throws
        // NullPointerException, so the setter or JSON input must supply a list first.
        List<OperableItem> result = new ArrayList<>();

        result.addAll(shows);

        return result;
    }

    public List<SherpaTvShowBase> getShows() {
        return shows;
    }

    public void setShows(List<SherpaTvShowBase> shows) {
        this.shows = shows;
    }
}
