/*
 * Supplies video cards to the location and time based task it extends, with a five-hour interval,
 * a 30000 m distance and three preference keys. fetchItems reads the stored videos, and
 * fetchFromServer posts "get_videos", converts each returned video into a VideoCard, stores them
 * and fills the inherited result.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaRecomendaciones;
import com.syrivel.core.sherpabeans.videos.modelo.Video;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.VideoCard;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

public class VideosTask extends TimedLocationTask<VideoCard> {

    // Refresh every five hours or after moving 30000 m
    public VideosTask(final Context context, final TaskListener<List<VideoCard>> listener) {
        super(context, listener, 18000000, 30000, "VIDEOS_REQUEST_TIME", "VIDEOS_REQUEST_LATITUDE", "VIDEOS_REQUEST_LONGITUDE");
    }

    @Override
    protected List<VideoCard> fetchItems() {
        return SherpaDatabase.getInstance().getVideoDao().getAll();
    }

    @Override
    protected boolean fetchFromServer(final SharedPrefs prefs, final Location currentLocation) {
        // Returns true only when the reply has error code "0000" and a video list; any other reply
        // or exception returns false.
        try{
            Map<String, String> params = buildParams(prefs);
            params.put("action", "get_videos");

            RespuestaRecomendaciones response = requestObject(Servers.getInstancia(getContext()).getUrlProactive(), params, true, RespuestaRecomendaciones.class);

            if(response!=null && response.getError()!=null){
                // Literal first, so a null code gives false instead of throwing.
                if("0000".equals(response.getError().getCodigo())){
                    if(response.getVideos()!=null){
                        // An empty reply list still counts as success and inserts nothing.
                        List<VideoCard> videos = new LinkedList<>();

                        for(Video video : response.getVideos()){
                            videos.add(new VideoCard(video));
                        }

                        SherpaDatabase.getInstance().getVideoDao().insertAll(videos);
                        getResult().setLoaded(true);
                        // Reloads every stored video, so the result includes earlier rows as well
                        // as this reply.
                        getResult().setValue(fetchItems());

                        return true;
                    }
                }
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            // IncompatibleClassChangeError is an Error, so it has to be named to be caught
            // alongside Exception.
            FileLogger.logErrorWithException("TaskVideos", e);
        }

        return false;
    }
}
