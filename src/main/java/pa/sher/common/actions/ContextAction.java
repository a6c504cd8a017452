package pa.sher.common.actions;

import android.content.Context;

/**
 * An action bound to the application context; the component hands a new one out on every
 * getContextActionProvider().get().
 */
public class ContextAction {

    private final Context context;

    public ContextAction(Context context) {
        this.context = context;
    }
}
