/*
 * Supplies cycling race classifications to a TimedLocationTask. fetchItems reads the stored
 * classifications. fetchFromServer downloads the general biking rankings, syncs them into the
 * cycling DAO and republishes the result. isCacheInvalid decides whether a download is due, using
 * the CYCLING_CLASSIFICATION_REQUEST_TIME preference, which is also one of the keys handed to the
 * superclass.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.BikingClasificationsResponse;
import com.syrivel.core.sherpabeans.match.status.MatchStatus;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.GeneralBikingBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.CyclingClassificationRow;
import com.syrivel.db.entity.CyclingLive;
import com.syrivel.db.model.CyclingClassificationFull;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

public class CyclingClassificationsTask extends TimedLocationTask<CyclingClassificationFull> {

    public CyclingClassificationsTask(Context context, TaskListener<List<CyclingClassificationFull>> callback) {
        // The 7200000 here matches the literal age limit in isCacheInvalid, and changing one does
        // not change the other.
        super(context, callback, 7200000,
                -1, "CYCLING_CLASSIFICATION_REQUEST_TIME", "CYCLING_CLASSIFICATION_REQUEST_LATITUDE",
                "CYCLING_CLASSIFICATION_REQUEST_LONGITUDE");
    }

    @Override
    protected List<CyclingClassificationFull> fetchItems() {

        return SherpaDatabase.getInstance().getCyclingDao().loadClassifications();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs user, Location location) {
        BikingClasificationsResponse resp;

        try {
            Map<String, String> params = buildParams(user);
            // The action parameter selects the general biking request on the proactive server; the
            // remaining parameters come from buildParams.
            params.put("action", "get_general_biking");

            String api = Servers.getInstancia(getContext()).getUrlProactive();
            resp = requestObject(api, params, true, BikingClasificationsResponse.class);

            // Only error code "0000" counts as success; a null response or any other code leaves
            // the database untouched and returns false. A non-null response must also have a
            // non-null error, otherwise the exception is logged and false is returned.
            if ((resp != null && resp.getError().getCodigo().equals("0000"))) {

                List<CyclingClassificationFull> classificationList = new LinkedList<>();
                CyclingClassificationFull classification;
                for (GeneralBikingBean beanInfo : resp.getList()) {
                    classification = new CyclingClassificationFull(beanInfo.getCompetitionInfo());
                    // Every built entry is tagged RACE_CLASSIFICATION. Rows are attached only when
                    // the bean has a ranking, so a missing ranking yields a classification with no
                    // added rows.
                    classification.setType("RACE_CLASSIFICATION");
                    classification.setFeedback(beanInfo.getFeedback());
                    classification.setFeedbackParams(beanInfo.getFeedbackParams());

                    CyclingClassificationRow row;
                    if (beanInfo.getRanking() != null) {
                        for (RunnerResponseBean rowBean : beanInfo.getRanking()) {
                            row = new CyclingClassificationRow(classification, rowBean);
                            classification.getRows().add(row);
                        }
                    }
                    classificationList.add(classification);
                }
                // save information in db
                SherpaDatabase.getInstance().getCyclingDao().syncClassifications(classificationList);
                getResult().setLoaded(true);
                getResult().setValue(getItems());
                return true;
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("TaskLoadCyclingClassifications:getData", e);
        }

        return false;
    }

    @Override
    protected boolean isCacheInvalid(SharedPrefs prefs) {
        // A missing timestamp reads as -1 and forces a reload.
        long lastRequestTime = prefs.getLong2("CYCLING_CLASSIFICATION_REQUEST_TIME", -1);
        long now = System.currentTimeMillis();

        if (lastRequestTime < 0) {
            return true;
        }

        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);

        // Any request made before local midnight today is stale, even if it is only minutes old.
        if (lastRequestTime < startOfToday.getTimeInMillis()) {
            // new day
            return true;
        }

        // 7200000 ms is two hours. A request at 09:00 is still fresh at 10:30 (5400000 ms) and
        // stale at 11:30 (9000000 ms).
        if ((now - lastRequestTime) > 7200000L) {
            return true;
        }

        List<? extends CyclingLive> list = SherpaDatabase.getInstance().getCyclingDao().loadLives();
        // A live race, or a fixture whose start time has passed, invalidates the cache regardless
        // of age, so classifications are refetched while races are under way.
        for (CyclingLive sc : list) {
            if (MatchStatus.LIVE.equals(sc.getStatus())) {
                return true;
            }
            if (MatchStatus.FIXTURE.equals(sc.getStatus()) && sc.getStart().getTimeInMillis() <= now) {
                return true;
            }
        }

        // Only when every check above passes does the superclass rule decide.
        return super.isCacheInvalid(prefs);
    }

}
