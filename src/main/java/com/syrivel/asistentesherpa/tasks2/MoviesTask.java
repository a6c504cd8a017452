/*
 * Loads cinema listings. fetchItems reads the stored Movie rows from the database, and
 * fetchFromServer asks the proactive server for movie–cinema pairs. toMovie turns each pair into a
 * Movie, and fetchFromServer inserts the whole batch. Both methods override TimedLocationTask
 * hooks, and fetchFromServer fills the base class's shared result. After a successful insert, the
 * result is marked loaded and its value comes from getItems, so callers see stored data rather
 * than the freshly built list.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaCines;
import com.syrivel.core.sherpabeans.cines.modelo.PeliculaCine;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Movie;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;
import text.util.TextMatcher;

public class MoviesTask extends TimedLocationTask<Movie> {

    private static final String DATE_REQUEST = "MOVIES_REQUEST_TIME";
    private static final String LAT_REQUEST = "MOVIES_REQUEST_LATITUDE";
    private static final String LON_REQUEST = "MOVIES_REQUEST_LONGITUDE";

    public MoviesTask(Context context, TaskListener<List<Movie>> delegate) {
        // Hands the base class its numeric limits and the three preference keys under which this
        // task's request time and position are kept.
        super(context, delegate, 86400000, 1000, DATE_REQUEST, LAT_REQUEST, LON_REQUEST);
    }

    @Override
    protected List<Movie> fetchItems() {
        return SherpaDatabase.getInstance().getMovieDao().getAll();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            Map<String, String> params = buildParams(prefs);
            params.put("action", "get_movies");
            params.put("tzonetext", DateUtils.getTimezoneId());
            params.put("poi_img_size", "1");
            String url = Servers.getInstancia(getContext()).getUrlProactive();
            RespuestaCines response = requestObject(url, params, true, RespuestaCines.class);
            // A null response or a missing list returns false and leaves the database untouched.
            // An empty list inserts nothing and still reports success.
            if (response != null && response.getMovieCinemaList() != null) {
                List<Movie> movies = new ArrayList<>();
                for (PeliculaCine item : response.getMovieCinemaList()) {
                    // Every movie receives the response-wide topic set as well as its own pair's
                    // topics.
                    movies.add(toMovie(item, response.getTopicSet()));
                }
                SherpaDatabase.getInstance().getMovieDao().insertAll(movies);
                getResult().setLoaded(true);
                getResult().setValue(getItems());
                return true;
            }

        } catch (IncompatibleClassChangeError | Exception e) {
            // Any failure, including a non-numeric vote average thrown from toMovie, is logged and
            // returns false. Because insertAll runs only after the loop, no partial batch is
            // stored.
            FileLogger.logErrorWithException("TaskMovies", e);
        }
        return false;
    }

    private Movie toMovie(PeliculaCine peliculaCine, Set<Integer> topicSet) {
        Movie movie = new Movie();
        String tmdbId = peliculaCine.getMovie().getTitle2View();
        if (TextUtils.isEmpty(tmdbId)) {
            tmdbId = peliculaCine.getMovie().getTitle();
        }
        // The id joins the display title (or the plain title when that is empty) with the cinema
        // name, so one film in two cinemas gives two rows. For example, "Dune" at "Cine Sol"
        // becomes "DuneCine Sol"; with no cinema it is just "Dune".
        movie.setMovieId(tmdbId + (peliculaCine.getCine() != null ? peliculaCine.getCine().getNombre() : ""));
        movie.setTheater(peliculaCine.getCine() != null ? peliculaCine.getCine().getNombre() : null);
        movie.setTitle(peliculaCine.getMovie().getTitle());
        movie.setShareInfo(peliculaCine.getShareInfo());
        movie.setImageUrl(peliculaCine.getMovie().getPosterPath());
        movie.setDirector("");
        if (!TextMatcher.isBlankString(peliculaCine.getMovie().getVoteAverage())) {
            // The average is parsed as a double and truncated, so "7.8" stores 7. A non-numeric
            // value throws NumberFormatException.
            movie.setVoteAverage((int) Double.parseDouble(peliculaCine.getMovie().getVoteAverage()));
        }
        if (peliculaCine.getCine() != null && peliculaCine.getCine().getProyecciones() != null && !peliculaCine.getCine().getProyecciones().isEmpty()) {
            // Only the first session time is checked for blank. If it is blank, no projection is
            // set at all; otherwise the second and third are copied as they come.
            if (!TextMatcher.isBlankString(peliculaCine.getCine().getProyecciones().get(0).getHoraSesion())) {
                movie.setProjection1(peliculaCine.getCine().getProyecciones().get(0).getHoraSesion());
                if (peliculaCine.getCine().getProyecciones().size() > 1) {
                    movie.setProjection2(peliculaCine.getCine().getProyecciones().get(1).getHoraSesion());
                    if (peliculaCine.getCine().getProyecciones().size() > 2) {
                        movie.setProjection3(peliculaCine.getCine().getProyecciones().get(2).getHoraSesion());
                    }
                }
            }
        }
        movie.setFeedback(peliculaCine.getFeedback());
        // Feedback params are the title alone, or title|cinema|lat,lon when a cinema exists, e.g.
        // "Dune|Cine Sol|40.4,-3.7".
        movie.setFeedbackParams(movie.getTitle()
                + (peliculaCine.getCine() != null ? "|" + peliculaCine.getCine().getNombre() + "|" +
                        peliculaCine.getCine().getLatitud() + "," +
                        peliculaCine.getCine().getLongitud() : ""));
        movie.addTopics(topicSet);
        movie.addTopics(peliculaCine.getTopicSet());
        return movie;
    }

}
