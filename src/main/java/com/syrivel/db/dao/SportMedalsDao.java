package com.syrivel.db.dao;

import com.syrivel.db.entity.SportMedals;
import com.syrivel.db.entity.SportMedalsRow;
import com.syrivel.db.model.MedalsTable;

import java.util.List;

/**
 * Medal tables: one SportMedals row per competition, with its SportMedalsRow entries linked to the
 * competition id.
 */
public abstract class SportMedalsDao {

    protected abstract long insertMedalRow(SportMedalsRow row);

    protected abstract long insertMedals(SportMedals medals);

    protected abstract void updateMedalRow(SportMedalsRow row);

    public abstract void updateMedals(SportMedals medals);

    protected abstract void deleteAllMedals();

    protected abstract void deleteAllMedalRows();

    public abstract List<MedalsTable> getAllCompetitions();

    /**
     * Replaces every stored table: clears both tables, then stores each competition before its
     * rows so the rows link to its new id.
     */
    public void insertAllCompetitions(List<MedalsTable> data) {
        deleteAllMedals();
        deleteAllMedalRows();
        for (MedalsTable table : data) {
            table.setId(insertMedals(table));
            for (SportMedalsRow row : table.getRows()) {
                row.setCompetition(table);
                row.setId(insertMedalRow(row));
            }
        }
    }
}
