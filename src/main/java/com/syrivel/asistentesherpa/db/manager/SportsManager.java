/*
 * Wires MatchDetail data into CachedDataManager. The database hooks go to the sport-match DAO, the
 * task hook builds a SportMatchesTask with the DataManager's context, and the key string marks
 * this data type.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.SportMatchesTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.MatchDetail;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

public class SportsManager extends CachedDataManager<MatchDetail> {

    public SportsManager(DataManager manager) {
        super(manager, DataManager.ItemType.SPORTS);
    }

    @Override
    public void clearData() {
        // Clearing goes through the DAO's refreshAll, so its effect on stored rows is defined by
        // that DAO method.
        SherpaDatabase.getInstance().getSportMatchDao().refreshAll();
    }

    @Override
    protected List<MatchDetail> fetchItems() {
        return SherpaDatabase.getInstance().getSportMatchDao().listMatches();
    }

    @Override
    protected BaseJsonTask<Void,Void,Void> createTask(int taskNumber, TaskListener<List<MatchDetail>> taskListener) {
        return new SportMatchesTask(getManager().getContext(), taskListener);
    }

    @Override
    protected String getRequestTimeKey() {
        return "SPORTS_REQUEST_TIME";
    }
}
