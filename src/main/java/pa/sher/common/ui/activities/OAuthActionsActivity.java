/*
 * Runs an OAuth sign-in in a Custom Tab and then returns to the launching activity. The URL and
 * caller class travel in the intent, and onCreate opens the tab. A redirect arrives through
 * onNewIntent, checkOAuthIntent records the account off the main thread, and the caller is
 * restarted. A return without a redirect is closed on the second onResume.
 */
package pa.sher.common.ui.activities;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.reactivex.Maybe;

import pa.sher.common.R;
import pa.sher.common.config.LinkedAccountDao;
import pa.sher.common.data.model.AccountType;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;

public class OAuthActionsActivity extends InjectableOAuthActionsAppCompatActivity {

  public static final String INTENT_URI = "INTENT_URI";
  public static final String INTENT_SRC_CLASS = "INTENT_SRC_CLASS";
  public static final String INTENT_ACCOUNT = "INTENT_ACCOUNT";

  /**
   * It is read in checkOAuthIntent on an io thread, so it must be set before any redirect arrives.
   */
  public LinkedAccountDao configuredAccountDao;

  private Class<Activity> sourceClass;
  private int shownTimes = 0;

  public static Intent getIntent(final Activity activity, final String oauthUrl) {
    return getIntent(activity, oauthUrl, null);
  }

  public static Intent getIntent(Activity activity, String oauthUrl, String email) {
    final Intent i = new Intent(activity, OAuthActionsActivity.class);
    i.putExtra(INTENT_URI, oauthUrl);
    i.putExtra(INTENT_SRC_CLASS, activity.getClass().getCanonicalName());
    if (email != null) {
      i.putExtra(INTENT_ACCOUNT, email);
    }
    return i;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final String srcClassName = getIntent().getStringExtra(INTENT_SRC_CLASS);
    final Class<?> srcClass;
    try {
      // The class name comes from the launching intent. If it cannot be loaded there is nowhere to
      // return, so the activity finishes without opening the browser.
      srcClass = Class.forName(srcClassName);
    } catch (ClassNotFoundException e) {
      this.finish();
      return;
    }
    sourceClass = (Class<Activity>)srcClass;

    final Uri uri = Uri.parse(getIntent().getStringExtra(INTENT_URI));
    doOpen(uri);
  }

  protected void doOpen(Uri uri) {
    final androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
    builder.addDefaultShareMenuItem();
    builder.setToolbarColor(getResources().getColor(R.color.e));
    builder.setShowTitle(true);
    builder.build().launchUrl(this, uri);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Intents without data are ignored, leaving the tab flow untouched.
    if (intent.getData() == null) {
      return;
    }
    manageOAuthIntent(intent);
  }

  public Disposable manageOAuthIntent(final Intent intent) {
    // The check runs on the io scheduler and its result arrives on the main thread, where
    // openSourceActivity starts the caller whether the check returned true or false.
    return Maybe.fromCallable(() -> checkOAuthIntent(intent))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::openSourceActivity);
  }

  private Boolean checkOAuthIntent(Intent intent) throws Exception {
    final Uri data = intent.getData();
    if (data == null) {
      return false;
    }
    final AccountType type = AccountType.fromKey(data.getQueryParameter("provider"));
    if (type == null) {
      return false;
    }
    // Only an explicit "false", in any case, rejects; a missing success parameter lets the flow
    // continue.
    if("false".equalsIgnoreCase(data.getQueryParameter("success"))) {
      return false;
    }
    final String email = data.getQueryParameter("email");
    if (email == null) {
      return false;
    }
    // Adds the account only when none exists for this email and type, so repeated redirects do not
    // create duplicates.
    if (configuredAccountDao.findAccount(email, type) == null) {
      configuredAccountDao.addAccount(email, type);
    }
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ADDED_ACCOUNT, null,
        type.getKey(), null, 0, null);
    return true;
  }

  private void openSourceActivity(final Boolean ok) throws Exception {
    startActivity(new Intent(OAuthActionsActivity.this, sourceClass));
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A second resume means the user came back from the browser tab
    shownTimes++;
    // The resume at launch makes shownTimes 1 and keeps the screen; returning from the tab makes
    // it 2 and finishes.
    if (shownTimes > 1) {
      finish();
    }
  }

}
