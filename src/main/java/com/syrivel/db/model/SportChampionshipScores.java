/*
 * Extends a championship result with a list of partial scores and reads primary and secondary
 * values from its first two entries as strings. Each getter returns null when the list is too
 * short, e.g. with one entry getSecondScore and getSecondSecondaryScore give null.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.entity.PartialScore;
import com.syrivel.db.entity.SportChampionshipResult;

import java.util.LinkedList;
import java.util.List;

public class SportChampionshipScores extends SportChampionshipResult {
    @JsonProperty("scores")
    private List<PartialScore> scores;

    public SportChampionshipScores() {
        scores = new LinkedList<>();
    }

    /**
     * getFirstScore reads entry 0's primary value and getSecondScore reads entry 1's; the two
     * secondary getters do the same with each entry's getSecondScore.
     */
    public String getFirstScore() {
        if (scores.size() > 0) {
            return Integer.toString(scores.get(0).getFirstScore());
        }
        return null;
    }

    public String getSecondScore() {
        if (scores.size() > 1) {
            return Integer.toString(scores.get(1).getFirstScore());
        }
        return null;
    }

    public String getFirstSecondaryScore() {
        if (scores.size() > 0) {
            return Integer.toString(scores.get(0).getSecondScore());
        }
        return null;
    }

    public String getSecondSecondaryScore() {
        if (scores.size() > 1) {
            return Integer.toString(scores.get(1).getSecondScore());
        }
        return null;
    }


    public List<PartialScore> getScores() {
        return scores;
    }
}
