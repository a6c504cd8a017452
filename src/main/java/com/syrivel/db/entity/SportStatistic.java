/*
 * Stores one match statistic, a type label with one integer per team, which fillFromBackend copies
 * from a SportStatisticBackend; id and relatedId are set separately and never by that copy. equals
 * and hashCode both use teamA, teamB and type and ignore id and relatedId, so rows of different
 * matches with the same numbers and type compare equal.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import pa.sher.common.network.model.SportStatisticBackend;

public class SportStatistic {

    @JsonIgnore
    private long id;

    /**
     * Internal identifier.
     */
    private Long relatedId;

    /**
     * The type of the statistic.
     */
    private String type;

    /**
     * Integer representing the first team value.
     */
    private int teamA;

    /**
     * Integer representing the second team value.
     */
    private int teamB;

    public long getId() {
        return id;
    }

    public Long getRelatedId() {
        return relatedId;
    }

    public String getType() {
        return type;
    }

    public int getTeamA() {
        return teamA;
    }

    public int getTeamB() {
        return teamB;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (SportStatistic.class != obj.getClass()) {
            return false;
        }
        SportStatistic other = (SportStatistic) obj;
        if (this.teamA != other.teamA) {
            return false;
        }
        if (this.teamB != other.teamB) {
            return false;
        }
        if (this.type == null) {
            return other.type == null;
        } else {
            return this.type.equals(other.type);
        }
    }

    /**
     * Copies exactly three fields, and a null payload throws NullPointerException on the first
     * read.
     */
    public void fillFromBackend(SportStatisticBackend payload) {
        this.teamA = payload.teamA;
        this.teamB = payload.teamB;
        this.type = payload.type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRelatedId(Long matchId) {
        this.relatedId = matchId;
    }

    @Override
    public int hashCode() {
        // Example: teamA 2, teamB 1 and a null type give 31 + 2 = 33, then 31 × 33 + 1 = 1024,
        // then 31 × 1024 = 31744.
        int result = 1;
        result = 31 * result + teamA;
        result = 31 * result + teamB;
        return 31 * result + ((this.type == null) ? 0 : this.type.hashCode());
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTeamA(int teamA) {
        this.teamA = teamA;
    }

    public void setTeamB(int teamB) {
        this.teamB = teamB;
    }
}
