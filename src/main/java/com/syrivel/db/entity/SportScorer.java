/*
 * Holds one goal scorer entry (minute, player name and a one-character away marker), which
 * fillFromBackend copies from a SportScorerBackend; id and relatedId are assigned separately.
 * equals compares awayCase, minute and name, while hashCode uses only minute and name, which still
 * gives equal objects equal hashes.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import pa.sher.common.network.model.SportScorerBackend;

public class SportScorer {

    @JsonIgnore
    private long id;

    /**
     * Internal identifier.
     */
    private Long relatedId;

    /**
     * Minute when the action occurred
     */
    private int minute;

    /**
     * Players name that scored.
     */
    private String name;

    /**
     * First character of the backend's caseFuera value.
     */
    private char awayCase;

    public char getAwayCase() {
        return awayCase;
    }

    public long getId() {
        return id;
    }

    public Long getRelatedId() {
        return relatedId;
    }

    public int getMinute() {
        return minute;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (SportScorer.class != obj.getClass()) {
            return false;
        }
        SportScorer other = (SportScorer) obj;
        if (this.awayCase != other.awayCase) {
            return false;
        }
        if (this.minute != other.minute) {
            return false;
        }
        if (this.name == null) {
            return other.name == null;
        } else {
            return this.name.equals(other.name);
        }
    }

    public void fillFromBackend(SportScorerBackend payload) {
        this.minute = payload.minuto;
        // Keeps only the first character, so an empty string leaves awayCase unchanged. A null
        // caseFuera throws NullPointerException at length().
        if (payload.caseFuera.length() > 0) {
            this.awayCase = payload.caseFuera.charAt(0);
        }
        // Name and minute are always overwritten, even when the away marker is skipped.
        this.name = payload.nombre;
    }

    public void setAwayCase(char awayCase) {
        this.awayCase = awayCase;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: minute 10 and a null name give 31 × (31 + 10) + 0 = 1271.
        result = prime * result + this.minute;
        return prime * result + ((this.name == null) ? 0 : this.name.hashCode());
    }

    public void setRelatedId(Long relatedId) {
        this.relatedId = relatedId;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setName(String name) {
        this.name = name;
    }
}
