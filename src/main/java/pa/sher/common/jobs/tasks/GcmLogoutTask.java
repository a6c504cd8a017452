/*
 * Runs the push-registration logout for the given registration id off the main thread. The execute
 * arguments are ignored, and the result is not handled here.
 */
package pa.sher.common.jobs.tasks;

import android.content.Context;
import android.os.AsyncTask;

import pa.sher.common.network.AuthNetworkHelper;

@Deprecated
public class GcmLogoutTask extends AsyncTask<String, Void, Boolean> {

    private final String registrationId;
    private final Context context;

    public GcmLogoutTask(Context context, String registrationId) {
        this.context = context;
        this.registrationId = registrationId;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return AuthNetworkHelper.gcmLogout(context, registrationId);
    }
}
