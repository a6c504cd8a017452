package pa.sher.common.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.iu.activities.LoginActivity;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import dagger.hilt.EntryPoints;

import java.security.KeyStore;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pa.sher.common.R;
import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

/** The account authenticator, bound as AccountManager binds it: the service its intent resolves to, its binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class AuthenticationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The account type is read from resources, so the tests ask for the same type the app
     * declares.
     */
    private final String type = app.getString(R.string.account_type);

    /** What the authenticator answers AccountManager. */
    static class Answer extends IAccountAuthenticatorResponse.Stub {
        Bundle result;
        int error;

        @Override public void onResult(Bundle value) { result = value; }
        @Override public void onRequestContinued() {}
        @Override public void onError(int code, String message) { error = code; }
    }

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        // AccountManager calls in these tests need this permission granted to the application.
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // The final true makes this a registration, so the user exists on the backend before any
        // login; doInBackground runs the task on the test thread and returns its result.
        new LoginRegisterTask(app, "ana@example.com", "secreto", null, true).doInBackground();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /**
     * Resolves the service for ACTION_AUTHENTICATOR_INTENT within this package, loads its class by
     * name, creates it and wraps the IBinder from onBind as the authenticator interface. Each call
     * creates a new service instance.
     */
    private IAccountAuthenticator bind() throws Exception {
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(name);
        return IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(service, intent).create().get().onBind(intent));
    }

    private static void idle() {
        // Moves the main looper clock on by one second, running whatever was posted within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** "Add account" opens the sign-in form; signing in there adds the account; a second one is refused. */
    @Test
    public void addAccountSignsInOnTheLoginForm() throws Exception {
        Answer answer = new Answer();
        bind().addAccount(answer, type, "SHERPA_TOKEN", null, new Bundle());
        // With no account yet, the authenticator answers with an intent to launch rather than a
        // result, and that intent must resolve to LoginActivity.
        Intent form = answer.result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), app.getPackageManager().resolveActivity(form, 0).activityInfo.name);

        // The component is set explicitly so buildActivity is handed the authenticator's own
        // intent for LoginActivity.
        form.setClassName(app, LoginActivity.class.getName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, form).setup().get();
        TextView button = login.findViewById(R.id.C2);
        assertEquals(login.getString(R.string.a0), button.getText().toString());
        ((EditText) login.findViewById(R.id.D0)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.F0)).setText("secreto");
        // Runs pending main-thread work so the form is settled before the touch arrives.
        idle();
        long now = SystemClock.uptimeMillis();
        // The tap is a down and an up event at the same point, 50 ms apart, so the button's touch
        // handling runs rather than a direct click call.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AccountManager accounts = AccountManager.get(app);
        // Sign-in finishes off the main thread: up to 100 rounds of a 50 ms sleep plus a looper
        // second, stopping as soon as an account of this type exists.
        for (int i = 0; i < 100 && accounts.getAccountsByType(type).length == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("ana@example.com", accounts.getAccountsByType(type)[0].name);

        // A second addAccount on a new binding must come back with the already-exists message
        // instead of a form intent.
        Answer again = new Answer();
        bind().addAccount(again, type, "SHERPA_TOKEN", null, new Bundle());
        assertEquals(app.getString(R.string.account_already_exists), again.result.getString(AccountManager.KEY_ERROR_MESSAGE));
    }

    /** Asked for a token it no longer holds, the authenticator renews it with the backend and hands the new one. */
    @Test
    public void getAuthTokenRenewsAMissingToken() throws Exception {
        // A plain login, saved through the account session, creates the account and stores its
        // token.
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto", null).doInBackground();
        EntryPoints.get(app, AppComponent.class).getAccountSession().saveLogin(login, "ana@example.com", null);
        AccountManager accounts = AccountManager.get(app);
        Account account = accounts.getAccountsByType(type)[0];
        // Invalidating the cached token means getAuthToken cannot answer from AccountManager and
        // has to renew it.
        accounts.invalidateAuthToken(type, accounts.peekAuthToken(account, "SHERPA_TOKEN"));

        Answer answer = new Answer();
        bind().getAuthToken(answer, account, "SHERPA_TOKEN", new Bundle());
        // The token comes back encrypted with CryptoUtil; decrypted, it must equal what
        // SharedPrefs now holds and differ from the login's token, which shows a renewal took
        // place.
        String token = new CryptoUtil().decrypt(answer.result.getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(new SharedPrefs(app).getToken(), token);
        assertNotEquals(login.getToken(), token);
    }

    /** The stored token is sealed with this install's key in the Android keystore: without that key it is not read. */
    @Test
    public void savedTokenReadsOnlyWithThisInstallsKey() throws Exception {
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto", null).doInBackground();
        EntryPoints.get(app, AppComponent.class).getAccountSession().saveLogin(login, "ana@example.com", null);
        assertEquals(login.getToken(), new SharedPrefs(app).getToken());

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Deleting every alias in AndroidKeyStore removes this install's key, after which
        // SharedPrefs no longer returns the original token.
        for (String alias : Collections.list(keyStore.aliases())) {
            keyStore.deleteEntry(alias);
        }
        assertNotEquals(login.getToken(), new SharedPrefs(app).getToken());
    }
}
