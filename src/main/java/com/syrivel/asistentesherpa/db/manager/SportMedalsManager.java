/*
 * Serves medal tables from the sport medals DAO through the cached base class and downloads them
 * with SportMedalsTask.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.SportMedalsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.MedalsTable;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.List;

public class SportMedalsManager extends CachedDataManager<MedalsTable> {

    public SportMedalsManager(DataManager manager) {
        super(manager, DataManager.ItemType.SPORT_MEDALS);
    }

    @Override
    public void clearData() {
        // Instead of a delete call, this passes a fresh empty list to insertAllCompetitions.
        SherpaDatabase.getInstance().getSportMedalsDao().insertAllCompetitions(new java.util.ArrayList<MedalsTable>());
    }

    @Override
    protected List<MedalsTable> fetchItems() {
        return SherpaDatabase.getInstance().getSportMedalsDao().getAllCompetitions();
    }

    @Override
    protected String getRequestTimeKey() {
        return "SPORT_MEDALS_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<MedalsTable>> listener) {
        // locationId from load is not passed to SportMedalsTask.
        return new SportMedalsTask(getManager().getContext(), listener);
    }
}
