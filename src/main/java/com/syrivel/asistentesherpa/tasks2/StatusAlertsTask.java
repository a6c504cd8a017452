/*
 * Builds connectivity and location warning cards and reports them when they differ from the cards
 * currently shown. doInBackground checks network state first, then checks location availability
 * only when the location permission is granted. onPostExecute passes the holder to taskFinished.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.db.entity.InfoCard;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.location.LocationUpdatesHelper;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.onboarding.PermissionManager;

/**
 * Wi-Fi / GPS status alerts task.
 */
public class StatusAlertsTask extends BaseJsonTask<Void, Void, Void> {
    private final Context context;
    private final TaskListener<List<InfoCard>> callback;
    private final ResultHolder<List<InfoCard>> resultHolder = new ResultHolder<>();
    private final List<InfoCard> previousAlerts;

    public StatusAlertsTask(Context context, TaskListener<List<InfoCard>> callback, List<InfoCard> previous) {
        this.context = context;
        this.callback = callback;
        this.previousAlerts = previous;
    }

    @Override
    protected Void doInBackground(Void... params) {

        List<InfoCard> cardsToDisplay = new ArrayList<>();

        // Alerta Wi-Fi
        ControladorConexion controladorConexion = new ControladorConexion(context);
        // Card 1 is added first when offline, so it comes before card 0 in the list.
        if (!controladorConexion.isOnline()) {
            cardsToDisplay.add(new InfoCard(1));
        }

        // Alerta GPS
        if (PermissionManager.getInstance().hasPermissions(context, PermissionManager.Permission.LOCATION)) {
            boolean gpsAvailable = LocationUpdatesHelper.isLocationAvailable(context);
            if (!gpsAvailable) {
                cardsToDisplay.add(new InfoCard(0));
            }
        }

        // Example: a previous list of [card 1], with the device now offline and location
        // unavailable, gives [1, 0], which differs and is reported. A null previous list never
        // compares equal, so it is reported too. An unchanged list leaves the holder unloaded.
        if (!cardsToDisplay.equals(previousAlerts)) {
            resultHolder.setValue(cardsToDisplay);
            resultHolder.setLoaded(true);
            callback.informationReady(resultHolder);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        callback.taskFinished(resultHolder);
    }

}
