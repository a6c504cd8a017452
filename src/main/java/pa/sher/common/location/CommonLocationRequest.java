/*
 * Plain holder for four location settings: interval and fastest interval (in milliseconds as
 * LocationUpdatesHelper sets them), priority and smallest displacement. Each provider copies them
 * field by field into its own platform request. Nothing is validated, and unset fields stay zero.
 */
package pa.sher.common.location;

/**
 * Unified request for locations on every provider.
 */
public class CommonLocationRequest {
    private long fastestInterval;
    private long interval;
    private int priority;
    private float smallestDisplacement;

    // GETTERS AND SETTERS


    public long getFastestInterval() {
        return fastestInterval;
    }

    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public void setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSmallestDisplacement(float smallestDisplacement) {
        this.smallestDisplacement = smallestDisplacement;
    }
}
