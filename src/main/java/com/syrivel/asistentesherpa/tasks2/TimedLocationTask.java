/*
 * Base for tasks that cache a server list by age and location. doInBackground checks the stored
 * request time and coordinates to choose between the cached items from fetchItems and a call to
 * fetchFromServer, and falls back to the cache when the server call fails. Subclasses implement
 * both methods, fill getResult() on success and call setChanged while pruning. One ResultHolder
 * goes to listener.informationReady during background work and to listener.taskFinished in
 * onPostExecute.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import java.util.List;

import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.SharedPrefs;
import text.util.TextMatcher;

public abstract class TimedLocationTask<T> extends ServerTask<Void, Void, Void> {
    private final ResultHolder<List<T>> result = new ResultHolder<List<T>>();

    private final Context context;
    private final TaskListener<List<T>> listener;
    private final int maxAge;
    /**
     * Subclasses set this flag in fetchItems. It becomes the loaded state on the cache paths, so a
     * cached result reports loaded only if pruning changed it.
     */
    private boolean changed;
    private final int maxDistance;
    private final String timeKey;
    private final String longitudeKey;
    private final String latitudeKey;


    public TimedLocationTask(Context context, TaskListener<List<T>> listener, int maxAge, int maxDistance, String timeKey, String latitudeKey, String longitudeKey) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.maxDistance = maxDistance;
        this.maxAge = maxAge;
        this.timeKey = timeKey;
        this.latitudeKey = latitudeKey;
        this.longitudeKey = longitudeKey;
    }

    protected abstract List<T> fetchItems();

    /**
     * The check is inclusive: with maxAge 3600000, 3599999 ms since the last update is still fresh
     * and exactly 3600000 is expired.
     */
    protected boolean isExpired(long lastUpdate) {
        long currentTime = System.currentTimeMillis();
        return currentTime - lastUpdate >= getMaxAge();
    }

    /**
     * Subclasses can override this hook, or isForceRefresh below, to skip the cache; both return
     * false here.
     */
    protected boolean isCacheInvalid(SharedPrefs preference) {
        return false;
    }

    protected boolean isForceRefresh() {
        return false;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        SharedPrefs preferences = new SharedPrefs(context);
        Location location = preferences.getLastKnownLocation();

        long lastUpdate = preferences.getLong2(getTimeKey(), -1);
        // -1 means no successful request has been stored, so the server is always asked.
        if (lastUpdate > -1 && !isForceRefresh() && !isCacheInvalid(preferences)) {
            // Se usa la caché si no ha caducado y, con ubicación, si no se ha alejado demasiado
            boolean loadCache;
            // Distance counts only when a limit is set (not -1) and a current location is known;
            // otherwise only age decides.
            if (getMaxDistance() != -1 && location != null) {
                String latitudeText = preferences.getString2(getLatitudeKey());
                String longitudeText = preferences.getString2(getLongitudeKey());
                float[] results;
                float distance;
                long elapsedMillis = System.currentTimeMillis() - lastUpdate;
                // Missing stored coordinates make the distance equal the limit, which fails the
                // strict test below and forces a request.
                if (TextMatcher.isBlankString(latitudeText) || TextMatcher.isBlankString(longitudeText)) {
                    distance = getMaxDistance();
                } else {
                    results = new float[1];
                    // The stored coordinates are parsed as Float, so they lose precision before
                    // the distance in meters is computed.
                    Location.distanceBetween(Float.valueOf(latitudeText), Float.valueOf(longitudeText),
                            location.getLatitude(), location.getLongitude(), results);
                    distance = results[0];
                }
                // Both limits must hold: moving 10 km within 30 minutes uses the cache, and moving
                // 30 km with a 25000 m limit refetches.
                loadCache = distance < getMaxDistance() && elapsedMillis < getMaxAge();
            } else {
                loadCache = !isExpired(lastUpdate);
            }
            if (loadCache) {
                result.setValue(getItems());
                result.setLoaded(getChanged());
                listener.informationReady(result);
                return null;
            }
        }

        if (fetchFromServer(preferences, location)) {
            if (location != null) {
                preferences.putString(getLatitudeKey(), String.valueOf(location.getLatitude()));
                preferences.putString(getLongitudeKey(), String.valueOf(location.getLongitude()));
            }
            // On success the subclass has already set the value; this only marks it loaded and
            // records the request time.
            getResult().setLoaded(true);
            preferences.putLong(getTimeKey(), System.currentTimeMillis());
        } else {
            // If the server fails, the cached items are served with the pruning flag as their
            // loaded state.
            result.setValue(getItems());
            result.setLoaded(getChanged());
        }
        listener.informationReady(result);

        return null;
    }

    protected List<T> getItems() {
        return fetchItems();
    }

    protected abstract boolean fetchFromServer(SharedPrefs preferences, Location location);

    @Override
    protected void onPostExecute(Void aVoid) {
        listener.taskFinished(result);
    }


    public int getMaxDistance() {
        return maxDistance;
    }

    public String getLatitudeKey() {
        return latitudeKey;
    }

    public String getLongitudeKey() {
        return longitudeKey;
    }

    public String getTimeKey() {
        return timeKey;
    }


    public ResultHolder<List<T>> getResult() {
        return result;
    }

    public int getMaxAge() {
        return maxAge;
    }


    public boolean getChanged() {
        return changed;
    }
}
