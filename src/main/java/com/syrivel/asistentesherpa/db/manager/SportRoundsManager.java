/*
 * Supplies CachedDataManager with the sport-rounds hooks. It clears and reads RoundStandings rows
 * through the shared SherpaDatabase DAO, builds a SportRoundsTask bound to the owning
 * DataManager's context, and returns its own key string.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.asistentesherpa.tasks2.SportRoundsTask;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.RoundStandings;

import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

public class SportRoundsManager extends CachedDataManager<RoundStandings>{

    public SportRoundsManager(DataManager manager) {
        super(manager, DataManager.ItemType.SPORT_ROUNDS);
    }

    @Override
    public void clearData() {
        SherpaDatabase.getInstance().getSportRoundDao().clearAll();
    }

    @Override
    protected List<RoundStandings> fetchItems() {
        // Returns whatever list the DAO gives, with no filtering here.
        return SherpaDatabase.getInstance().getSportRoundDao().getRounds();
    }

    @Override
    protected BaseJsonTask<Void,Void,Void> createTask(int taskNumber, TaskListener<List<RoundStandings>> taskListener) {
        return new SportRoundsTask(getManager().getContext(), taskListener);
    }

    @Override
    protected String getRequestTimeKey() {
        // Differs from the key strings returned by the sibling managers shown alongside it.
        return "SPORT_ROUNDS_REQUEST_TIME";
    }
}
