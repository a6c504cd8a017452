/*
 * Mutable box for a task result. The loaded flag is set separately from the value, so setValue
 * does not mark it loaded, and notifyChanged does nothing.
 */
package pa.sher.common.jobs.tasks;

public class ResultHolder<T> {

    private T value;
    private boolean loaded = false;

    public T getValue() {
        return value;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void notifyChanged(boolean needsDeserializing) {
        // Intentionally empty
    }

    public void setValue(T value) {
        this.value = value;
    }
}
