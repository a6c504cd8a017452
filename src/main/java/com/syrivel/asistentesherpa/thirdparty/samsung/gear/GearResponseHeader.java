/*
 * Groups GearResponseBean replies by card position under one request ID and position, and Jackson
 * writes the private fields under the annotated names.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class GearResponseHeader {

    private @JsonProperty("requestID")
    String requestID;
    private @JsonProperty("position")
    int position;
    private @JsonProperty("cards")
    Map<Integer, GearResponseBean> cards;

    public GearResponseHeader(String requestID, int position) {
        this.requestID = requestID;
        this.position = position;
        cards = new HashMap<>();
    }

    /**
     * HashMap put replaces any bean already stored at this position.
     */
    public void putCardResponse(int position, GearResponseBean bean) {
        cards.put(position, bean);
    }
}
