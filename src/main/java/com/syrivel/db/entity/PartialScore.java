/*
 * Two integer scores that Jackson binds from the JSON keys s1 and s2 through the annotated fields,
 * since there are no setters.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PartialScore {

    @JsonProperty("s1")
    private int firstScore;

    @JsonProperty("s2")
    private int secondScore;

    public int getFirstScore() {
        return firstScore;
    }

    public int getSecondScore() {
        return secondScore;
    }
}
