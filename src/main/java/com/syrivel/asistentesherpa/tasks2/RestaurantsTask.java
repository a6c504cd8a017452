/*
 * Downloads restaurant recommendations and keeps them in the restaurant table. fetchFromServer
 * accepts only a response whose error code is "0000" and converts each backend entry into a
 * RestaurantWithHours. Where an entry has a provider name but no logo, it builds a CDN logo URL
 * through RestaurantProvider. It then replaces all stored rows with the new list, and fetchItems
 * reads those rows back for the TimedLocationTask base.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaRecomendaciones;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.RestaurantWithHours;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.RestaurantsBackend;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;
import text.util.TextMatcher;

public class RestaurantsTask extends TimedLocationTask<RestaurantWithHours> {

    private static final String DATE_REQUEST = "RESTAURANT_REQUEST_TIME";
    private static final String LAT_REQUEST = "RESTAURANT_REQUEST_LATITUDE";
    private static final String LON_REQUEST = "RESTAURANT_REQUEST_LONGITUDE";

    public RestaurantsTask(Context context, TaskListener<List<RestaurantWithHours>> delegate) {
        // Hands the base class its numeric limits and the preference keys for this task's request
        // time and position.
        super(context, delegate, 604800000, 1000, DATE_REQUEST, LAT_REQUEST, LON_REQUEST);
    }

    @Override
    protected List<RestaurantWithHours> fetchItems() {
        return SherpaDatabase.getInstance().getRestaurantDao().getAllRestaurants();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            Map<String, String> params = buildParams(prefs);
            params.put("action", "get_multi_restaurants");
            String url = Servers.getInstancia(getContext()).getUrlProactive();
            RespuestaRecomendaciones response = requestObject(url, params, true, RespuestaRecomendaciones.class);
            // Any other code, a missing error block or a null restaurant list returns false and
            // leaves the stored rows unchanged.
            if (response != null && response.getError() != null && "0000".equals(response.getError().getCodigo())) {
                if (response.getEstablecimientosGastronomicos() != null) {
                    List<RestaurantWithHours> list = new LinkedList<>();
                    for (RestaurantsBackend backend : response.getEstablecimientosGastronomicos()) {
                        RestaurantWithHours restaurant = new RestaurantWithHours();
                        restaurant.load(backend);
                        // The logo is filled only when it is blank and a provider name exists; an
                        // unknown name leaves it blank. For "YELP" it becomes the CDN base plus
                        // "logos/providers/yelp.png".
                        if (TextMatcher.isBlankString(restaurant.getLogoProveedor()) && !TextMatcher.isBlankString(restaurant.getNombreProveedor())) {
                            RestaurantProvider provider = RestaurantProvider.fromName(restaurant.getNombreProveedor());
                            if (provider != null) {
                                restaurant.setLogoProveedor(Servers.getInstancia(getContext()).getUrlCDN()
                                        .concat("logos/providers/").concat(provider.getFileName()));
                            }
                        }
                        restaurant.addTopics(response.getTopicSet());
                        restaurant.addTopics(restaurant.getTopicSet());
                        list.add(restaurant);
                    }
                    SherpaDatabase.getInstance().getRestaurantDao().replaceAll(list);
                    getResult().setLoaded(true);
                    // The result value is the built list itself rather than a re-read of the
                    // table.
                    getResult().setValue(list);
                    return true;
                }
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("TaskRestaurants", e);
        }
        return false;
    }

    /**
     * Maps a provider name to its logo file name on the CDN.
     */
    private enum RestaurantProvider {
        YELP("yelp.png"), FACTUAL("factual.png"), FOURSQUARE("foursquare.png");

        final String logoFile;

        RestaurantProvider(String reference) {
            logoFile = reference;
        }

        public static RestaurantProvider fromName(String provider) {
            try {
                // valueOf matches the constant name exactly and case-sensitively, so "YELP"
                // resolves but "Yelp" throws IllegalArgumentException. That exception is logged at
                // debug level and turned into null.
                return valueOf(provider);
            } catch (IllegalArgumentException e) {
                FileLogger.logDebug("Unknown provider", e);
                return null;
            }
        }

        public String getFileName() {
            return logoFile;
        }
    }
}
