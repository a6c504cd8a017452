/*
 * Checks which Intent StartupRouter gives as the app's first screen in three states: no session, a
 * stored login, and a stored login whose Android account was later removed. Every test starts
 * BackendStandIn before it runs and stops it afterwards, so the login made in signIn is answered
 * by that local server. The session is saved through the account session that the Hilt
 * AppComponent provides, which is where the router reads it back.
 */
package pa.sher.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import dagger.hilt.EntryPoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.tasks.LoginRegisterTask;

/** Which screen the app opens first, as the app's own router (the one AsistenteSherpa installs) names it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class StartupRouterTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    private void signIn() {
        // doInBackground is called directly on the test thread, so the login finishes before the
        // next line saves it; the cast expects this task to return a LoginResponseBean.
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(context, "ana@example.com", "secreto", null, true).doInBackground();
        // Saving the login has to leave at least one account in AccountManager, because the
        // removal test takes getAccounts()[0] and would fail on an empty array.
        EntryPoints.get(context, AppComponent.class).getAccountSession().saveLogin(login, "ana@example.com", null);
    }

    @Test
    public void withoutSessionOpensIntro() {
        Intent intent = StartupRouter.from(context).nextIntent();
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is read with false as its default, so this only passes when the router sets
        // the flag to true.
        assertTrue(intent.getBooleanExtra("IGNORE_AUTHENTICATION_CHECKS", false));
    }

    /** A stored login whose footprint matches the account goes past intro; no onboarding steps lead to main. */
    @Test
    public void storedSessionWithoutOnboardingOpensMain() {
        signIn();
        Intent intent = StartupRouter.from(context).nextIntent();
        assertEquals(ActSherpa.class.getName(), intent.getComponent().getClassName());
        // The flag is tested with a bit mask, so other flags on the intent don't affect the
        // result.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The account was removed in the phone's settings: the token left in the prefs no longer counts. */
    @Test
    public void tokenWhoseAccountWasRemovedOpensIntro() {
        signIn();
        AccountManager accounts = AccountManager.get(context);
        // The account is removed without a user prompt while the token stays in the prefs, so the
        // router has to check AccountManager itself to send the user back to intro.
        accounts.removeAccountExplicitly(accounts.getAccounts()[0]);
        Intent intent = StartupRouter.from(context).nextIntent();
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
    }
}
