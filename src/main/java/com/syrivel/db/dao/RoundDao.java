/*
 * Stores sport rounds together with their team results, with subclasses supplying the row-level
 * SQL. insertRounds clears both tables and then inserts each round. insertRound writes the round
 * row first and keeps its new id, then links every team result to that round and stores each
 * result's own id. updateRound rewrites the round row and then each existing result row, inserting
 * nothing new.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.SportRound;
import com.syrivel.db.entity.SportTeamResult;
import com.syrivel.db.model.RoundStandings;

import java.util.List;

public abstract class RoundDao {
    protected abstract void clearResults();

    protected abstract void clearRounds();

    public abstract List<RoundStandings> getRounds();

    protected abstract long insertResultRow(SportTeamResult sportTeamResult);

    protected abstract long insertRoundRow(SportRound sportRound);

    protected abstract void updateResultRow(SportTeamResult sportTeamResult);

    protected abstract void updateRoundRow(SportRound sportRound);

    public void clearAll() {
        clearRounds();
        clearResults();
    }

    public void insertRound(RoundStandings roundStandings) {
        // The round row is written before its results, so the round already carries its row id
        // when each result is linked to it.
        roundStandings.setId(insertRoundRow(roundStandings));
        for (SportTeamResult sportTeamResult : roundStandings.getTeamResults()) {
            sportTeamResult.setRound(roundStandings);
            sportTeamResult.setId(insertResultRow(sportTeamResult));
        }
    }

    public void updateRound(RoundStandings roundStandings) {
        updateRoundRow(roundStandings);
        for (SportTeamResult sportTeamResult : roundStandings.getTeamResults()) {
            updateResultRow(sportTeamResult);
        }
    }

    public void insertRounds(List<RoundStandings> list) {
        clearAll();
        for (RoundStandings roundStandings : list) {
            insertRound(roundStandings);
        }
    }
}
