/*
 * Fetches live cycling stages from the proactive server and caches them in the local database, as
 * a TimedLocationTask subclass. fetchFromServer builds the request from stored preferences and
 * turns each competition's journeys into CyclingStages, which hold CyclingGroups, which in turn
 * hold RunnerEntity rows. It syncs that tree through the cycling DAO and then publishes the
 * reloaded rows via getResult(). fetchItems reads the same DAO table. isCacheInvalid decides
 * whether a new server call is needed from the stored request time and the status of cached
 * stages, and otherwise defers to the base class.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.CyclingStagesResponse;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.LiveBikingBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.GroupResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.StageResponseBean;
import com.syrivel.core.sherpabeans.match.status.MatchStatus;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.CyclingLive;
import com.syrivel.db.entity.RunnerEntity;
import com.syrivel.db.model.CyclingGroups;
import com.syrivel.db.model.CyclingStages;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

/**
 * Fetch and cache the live cycling info.
 */
public class CyclingLiveTask extends TimedLocationTask<CyclingStages> {
    /**
     * Construct the task with the resulting listener.
     *
     * @param context The context for the task.
     * @param listener The listener that will receive the results.
     */
    public CyclingLiveTask(Context context, TaskListener<List<CyclingStages>> listener) {
        // Passes a refresh interval of 2 * 3600 * 1000 = 7,200,000 ms (two hours) and the
        // preference keys for the last request time and location. The same time key is read back
        // in isCacheInvalid, so the two must stay in step.
        super(context, listener, 2 * 3600 * 1000, -1, "CYCLING_LIVE_REQUEST_TIME",
                "CYCLING_LIVE_REQUEST_LATITUDE", "CYCLING_LIVE_REQUEST_LONGITUDE");
    }

    @Override
    protected List<CyclingStages> fetchItems() {
        // Reads the cached rows from the cycling DAO; this serves as the task's item source and,
        // through getItems(), fills the result after a sync.
        return SherpaDatabase.getInstance().getCyclingDao().loadLives();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            // Construct request parameters with location info.
            final Map<String, String> params = buildParams(prefs);
            // The action parameter selects the live biking request on the shared proactive URL;
            // buildParams supplies the remaining fields from prefs.
            params.put("action", "get_live_biking");

            final Servers servers = Servers.getInstancia(getContext());
            final String url = servers.getUrlProactive();

            // Perform the server request.
            final CyclingStagesResponse response =
                    requestObject(url, params, true, CyclingStagesResponse.class);

            // Only a non-null response whose error code is "0000" counts as success; anything else
            // falls through to return false with nothing stored.
            if (response != null && response.getError().getCodigo().equals("0000")) {
                // Convert the response items to database entries.
                final List<CyclingStages> stages = new LinkedList<>();
                // Each LiveBikingBean may hold several journeys, and every journey becomes its own
                // CyclingStages row sharing its bean's competition info and feedback, so one bean
                // with three journeys yields three stages.
                for (LiveBikingBean bean : response.getList()) {
                    for (StageResponseBean stageResponseBean : bean.getJourneys()) {
                        final CyclingStages cyclingStage = new CyclingStages(
                                bean.getCompetitionInfo(), stageResponseBean);
                        cyclingStage.setFeedback(bean.getFeedback());
                        cyclingStage.setFeedbackParams(bean.getFeedbackParams());

                        for (GroupResponseBean groupResponseBean
                                : stageResponseBean.getGroups()) {
                            final CyclingGroups cyclingGroups =
                                    new CyclingGroups(cyclingStage, groupResponseBean);

                            // Groups are attached to the stage and runners to each group before
                            // the stage is added, so syncLives receives the complete tree in one
                            // call.
                            cyclingStage.getStages().add(cyclingGroups);

                            for (RunnerResponseBean runnerResponseBean :
                                    groupResponseBean.getList()) {
                                final RunnerEntity cyclingGroupsEntity =
                                        new RunnerEntity(cyclingGroups, runnerResponseBean);

                                cyclingGroups.getGroups().add(cyclingGroupsEntity);
                            }
                        }

                        stages.add(cyclingStage);
                    }
                }

                // Store the server items in the database.
                SherpaDatabase.getInstance().getCyclingDao().syncLives(stages);

                // Mark the result as successful.
                getResult().setLoaded(true);
                // The value is re-read from the database after syncLives rather than taken from
                // the built list, so listeners see the rows as stored.
                getResult().setValue(getItems());

                return true;
            }
        }
        catch (IncompatibleClassChangeError | Exception ex) {
            // Both Exceptions and IncompatibleClassChangeError are logged and swallowed, and the
            // method then returns false.
            FileLogger.logErrorWithException("TaskLoadCyclingLive:getData", ex);
        }

        return false;
    }

    @Override
    protected boolean isCacheInvalid(SharedPrefs prefs) {
        // A missing time key yields -1, which the next check treats as never fetched.
        final long refresh = prefs.getLong2("CYCLING_LIVE_REQUEST_TIME", -1);
        final long currentTime = System.currentTimeMillis();

        if (refresh < 0) {
            return true;
        }

        // See if it's time to refresh data for a new day
        final Calendar momentoInicioDia = Calendar.getInstance();
        // Clearing hour through millisecond gives local midnight today; a request time before that
        // forces a reload on a new day.
        momentoInicioDia.set(Calendar.HOUR_OF_DAY, 0);
        momentoInicioDia.set(Calendar.MINUTE, 0);
        momentoInicioDia.set(Calendar.SECOND, 0);
        momentoInicioDia.set(Calendar.MILLISECOND, 0);
        final long inicioDia = momentoInicioDia.getTimeInMillis();

        if (refresh < inicioDia) {
            return true;
        }
        else if (currentTime - refresh > 2 * 3600 * 1000) {
            return true;
        }

        // Any cached stage that is LIVE, or a FIXTURE whose start time has passed, invalidates the
        // cache, so running stages keep refreshing.
        for (CyclingLive live : SherpaDatabase.getInstance().getCyclingDao().loadLives()) {
            if (MatchStatus.LIVE.equals(live.getStatus())) {
                return true;
            }
            else if (MatchStatus.FIXTURE.equals(live.getStatus())
                    && live.getStart().getTimeInMillis() <= currentTime) {
                return true;
            }
        }

        // Reached only when none of the checks above forced a reload.
        return super.isCacheInvalid(prefs);
    }
}
