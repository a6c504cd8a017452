/*
 * Fetches suggested common routes from the proactive server, sending the user's located calendar
 * events as a JSON context. Each route is stored with a background image chosen from its image
 * list. fetchFromServer replaces every stored route with the reply. getMaxAge shortens the refresh
 * interval when a stored route starts within the next hour, using the start found by
 * findNextRouteStart. Because fetchItems, findNextRouteStart and fetchFromServer all use the same
 * route table, the age depends on the last successful download.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syrivel.asistentesherpa.io.model.objects.RespuestaRoutes;
import com.syrivel.core.sherpabeans.apkcontext.ApkContext;
import com.syrivel.core.sherpabeans.calendar.SherpaCalendarEvent;
import com.syrivel.core.sherpabeans.geo.CommonRoute;
import com.syrivel.core.sherpabeans.geo.ExternalImage;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Route;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.data.model.CalendarEvent;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.BitmapUtil;
import pa.sher.common.util.CalendarUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.image.ImageLoader;
import text.util.CollectionUtils;

public class RoutesTask extends TimedLocationTask<Route> {

    public RoutesTask(Context context, TaskListener<List<Route>> delegate) {
        // Passes the base its limits and the preference keys for route request time and position;
        // getMaxAge below can lower the base age.
        super(context, delegate, 3600000, 1000, "ROUTE_REQUEST_TIME", "ROUTE_REQUEST_LATITUDE", "ROUTE_REQUEST_LONGITUDE");
    }

    /**
     * Builds an ApkContext with one SherpaCalendarEvent per located calendar event and serializes
     * it with the base parser. With no events the context has no calendar list, and a
     * serialization error is logged and yields null.
     */
    private String buildContextJson() {
        ApkContext context = new ApkContext();
        List<CalendarEvent> events = CalendarUtil.getEventsWithLocation(getContext());
        if (!CollectionUtils.isEmpty(events)) {
            List<SherpaCalendarEvent> sherpaEvents = new ArrayList<>();
            for (CalendarEvent event : events) {
                SherpaCalendarEvent sherpaEvent = new SherpaCalendarEvent();
                sherpaEvent.setTitle(event.getTitle());
                sherpaEvent.setDescription(event.getTimeZone());
                sherpaEvent.setLocation(event.getLocation());
                sherpaEvent.setLatitude(event.getLatitude());
                sherpaEvent.setLongitude(event.getLongitude());
                sherpaEvent.setStart(event.getStart());
                sherpaEvent.setEnd(event.getEnd());
                sherpaEvents.add(sherpaEvent);
            }
            context.setCalendarList(sherpaEvents);
        }
        try {
            return getParser().writeValueAsString(context);
        } catch (JsonProcessingException e) {
            FileLogger.logErrorWithException("TaskRoutes:getDataContext error", e);
            return null;
        }
    }

    /**
     * Returns the earliest route start strictly after now, or -1 when there are no routes or none
     * lie ahead. For example, starts at now-10 min, now+40 min and now+2 h give now+40 min.
     */
    private long findNextRouteStart() {
        List<Route> routes = SherpaDatabase.getInstance().getRouteDao().getAll();
        if (CollectionUtils.isNotEmpty(routes)) {
            long now = Clock.currentTimeMillis();
            long near = Long.MAX_VALUE;
            for (Route route : routes) {
                long time = route.getStartInstant();
                if (time > now && time < near) {
                    near = time;
                }
            }
            if (near < Long.MAX_VALUE) {
                return near;
            }
        }
        return -1;
    }

    @Override
    protected List<Route> fetchItems() {
        return SherpaDatabase.getInstance().getRouteDao().getAll();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs prefs, Location location) {
        try {
            Map<String, String> params = buildParams(prefs);
            params.put("context", buildContextJson());
            params.put("action", "get_common_routes");
            String url = Servers.getInstancia(getContext()).getUrlProactive();
            RespuestaRoutes response = requestObject(url, params, true, RespuestaRoutes.class);
            if (response != null) {
                // Only error code "0000" counts as success; any other reply returns false and
                // keeps the stored routes.
                if (response.getError() != null && "0000".equals(response.getError().getCodigo())) {
                    List<Route> list = new LinkedList<>();
                    // An empty route list still succeeds: replaceAll then clears the stored
                    // routes, and the notification flag is left as it was.
                    if (!CollectionUtils.isEmpty(response.getRoutes())) {
                        for (CommonRoute item : response.getRoutes()) {
                            Route route = new Route(item);
                            Bitmap bitmap;
                            // The first image with content becomes the route background
                            for (ExternalImage image : item.getUrlImages()) {
                                // Images are loaded one after another on this thread until one has
                                // content. Bitmaps without content are recycled before the next
                                // image is tried.
                                ImageLoader loader = ImageLoader.with(getContext());
                                loader.url(image.getImageUrl());
                                bitmap = loader.loadBitmap();
                                if (bitmap != null) {
                                    if (BitmapUtil.hasContent(bitmap)) {
                                        route.setBackgroundImage(image.getImageUrl());
                                        route.setBackgroundImageCopyright(image.getImageCopyright());
                                        break;
                                    }
                                    bitmap.recycle();
                                }
                            }
                            // A route whose images all fail or lack content is still kept, just
                            // without a background image.
                            list.add(route);
                        }
                        // The notification flag is set only when at least one route arrived.
                        prefs.putBoolean("ROUTE_NOTIFICATION_ACTIVE", true);
                    }
                    SherpaDatabase.getInstance().getRouteDao().replaceAll(list);
                    getResult().setLoaded(true);
                    getResult().setValue(getItems());
                    return true;
                }
            }
        } catch (SherpaCommunicationException e) {
            FileLogger.logErrorWithException("Exception requesting routes", e);
        }
        return false;
    }

    @Override
    public int getMaxAge() {
        // Each call reads the route table through findNextRouteStart, so the age follows the
        // routes currently stored.
        int age = super.getMaxAge();
        long nextRouteStart = findNextRouteStart();
        // A route starting in 40 minutes drops the age to 900,000 ms. With no future route,
        // nextRouteStart is -1 and the base age stays.
        if (nextRouteStart > 0 && (nextRouteStart - Clock.currentTimeMillis() < 3600000L)) {
            age = 900000; // Refresh every 15 minutes when a route starts within the hour
        }
        return age;
    }
}
