/*
 * Asks the server to unlink a linked account and returns false only when an exception is thrown.
 * The path comes from a string resource filled with the account type key, the account and the
 * stored token. It is appended to the API base URL and sent with the default parameters and
 * headers. The same analytics event is recorded on success and on failure.
 */
package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.data.model.LinkedAccount;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.network.Servers;
import pa.sher.common.util.SharedPrefs;

public class DeleteAccountTask extends ServerTask<Void, Void, Boolean> {
	
	private final LinkedAccount account;
	
	public DeleteAccountTask(Context context, LinkedAccount account) {
		super(context);
		this.account = account;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			SharedPrefs prefs = new SharedPrefs(getContext());
			String token = prefs.getToken();
			String appendUrl = getContext().getResources().getString(R.string.api_logout_account_path, account.getType().getKey(), account.getAccount(), token);
			requestWithHeaders(Servers.getInstancia(getContext()).getUrlApi() + appendUrl, buildParams(prefs), buildHeaders(prefs), true);
		} catch (Exception e) {
			Timber.e(e, "AsyncLogoutUserApi:doInBackground");
			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DELETED_ACCOUNT, null, account.getType().getKey(), null, 0, null);
			return false;
		}
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DELETED_ACCOUNT, null, account.getType().getKey(), null, 0, null);
		return true;
	}
}
