/*
 * Base for background tasks: it adds an activity flag that callers set and read, and a JSON mapper
 * that subclasses get through getParser.
 */
package pa.sher.common.jobs.tasks;

import com.syrivel.core.util.json.LenientObjectMapper;

import android.os.AsyncTask;

@Deprecated
public abstract class BaseJsonTask<T1, T2, T3> extends AsyncTask<T1, T2, T3> {

    private boolean active;
    @Deprecated
    private LenientObjectMapper parser;

    @Deprecated
    public LenientObjectMapper getParser() {
        // The mapper is created on the first call, and the same instance is returned after that.
        if (parser == null) {
            parser = new LenientObjectMapper();
        }
        return parser;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
