/*
 * Supplies tourist points to the location and time based task it extends, handing it a weekly
 * interval, a 1000 m distance and three preference keys. fetchItems reads the stored points, and
 * fetchFromServer posts "get_multi_interest_point", stores the returned points and fills the
 * inherited result. On success it writes the request time and location under the same three keys
 * that are passed to the parent.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaRecomendaciones;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TouristPoint;

import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;

public class TouristPointsTask extends TimedLocationTask<TouristPoint>{

    // Refresh weekly or after moving 1000 m
    public TouristPointsTask(final Context context, final TaskListener<List<TouristPoint>> listener) {
        super(context, listener, 604800000, 1000, "INTEREST_POINT_REQUEST_TIME", "INTEREST_POINT_REQUEST_LATITUDE", "INTEREST_POINT_REQUEST_LONGITUDE");
    }

    @Override
    protected List<TouristPoint> fetchItems() {
        return SherpaDatabase.getInstance().getTouristPointDao().loadAll();
    }

    @Override
    protected boolean fetchFromServer(final SharedPrefs prefs, final Location currentLocation) {
        // Returns true only when the reply has error code "0000" and a point list; every other
        // path, including exceptions, returns false.
        try{
            Map<String, String> params = buildParams(prefs);
            params.put("action", "get_multi_interest_point");
            params.put("poi_img_size", "1");

            RespuestaRecomendaciones response = requestObject(Servers.getInstancia(getContext()).getUrlProactive(), params, true, RespuestaRecomendaciones.class);

            if(response!=null && response.getError()!=null){
                // Written with the literal first, so a null code returns false instead of
                // throwing.
                if("0000".equals(response.getError().getCodigo())){
                    if(response.getTouristPoints()!=null){
                        // The location and time are saved before the insert, so an insert failure
                        // still leaves them recorded while the method returns false.
                        prefs.putString("INTEREST_POINT_REQUEST_LATITUDE", String.valueOf(currentLocation.getLatitude()));
                        prefs.putString("INTEREST_POINT_REQUEST_LONGITUDE", String.valueOf(currentLocation.getLongitude()));
                        prefs.putLong("INTEREST_POINT_REQUEST_TIME", System.currentTimeMillis());

                        // Every point from this reply is tagged with the current locale's id,
                        // converted to text.
                        String currentLanguageCode = String.valueOf(LocaleManager.getCurrentLocaleId());

                        for(TouristPoint touristPoint : response.getTouristPoints()){
                            touristPoint.setLanguageCode(currentLanguageCode);

                            // Each point gets the reply-wide topics and then its own topics added.
                            touristPoint.addTopics(response.getTopicSet());
                            touristPoint.addTopics(touristPoint.getTopicSet());
                        }

                        SherpaDatabase.getInstance().getTouristPointDao().insertAll(response.getTouristPoints());

                        getResult().setLoaded(true);
                        // The result is filled through the parent's getItems after the insert, so
                        // it reflects the stored points and not just this reply.
                        getResult().setValue(getItems());

                        return true;
                    }
                }
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("TaskTouristPoints", e);
        }

        return false;
    }
}
