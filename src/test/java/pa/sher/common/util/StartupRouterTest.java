package pa.sher.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import pa.sher.common.authentication.AccountSessionFactory;
import pa.sher.common.config.DialogDao;
import pa.sher.common.core.AppRouter;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.onboarding.CryptoUtil;

/** Which screen the app opens first. */
@RunWith(RobolectricTestRunner.class)
public class StartupRouterTest {

    private Context context;
    private StartupRouter router;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        context = RuntimeEnvironment.getApplication();
        AppRouter.setSettings(new TestRouter());
        DialogDao dialogs = (DialogDao) Proxy.newProxyInstance(DialogDao.class.getClassLoader(),
                new Class<?>[]{DialogDao.class}, (p, m, a) -> null);
        router = new StartupRouter(context, dialogs, BuildConfigManager.getInstance());
    }

    static class Intro extends Activity {}
    static class Main extends Activity {}

    /** Intro and main are told apart; every other screen is a plain Activity. */
    static class TestRouter extends AppRouter {
        public Class<? extends Activity> getIntroActivity() { return Intro.class; }
        public Class<? extends Activity> getLauncherActivity() { return Main.class; }
        public Class<? extends Activity> getAboutActivity() { return Activity.class; }
        public Class<? extends Activity> getHomePreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getMenuConfigureActivity() { return Activity.class; }
        public Class<? extends Activity> getAuthPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getNotificationsPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getPermissionsPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getSherpaHomeManagementActivity() { return Activity.class; }
        public Class<? extends Activity> getSherpaHomeInstallActivity() { return Activity.class; }
        public Class<? extends Activity> getSherpaHomeNotificationActivity() { return Activity.class; }
        public Class<? extends Activity> getSportsPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getStockValuesPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getTastesPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getSherpaSDActivity() { return Activity.class; }
        public Class<? extends Activity> getGastronomyPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getInterestsPreferencesActivity() { return Activity.class; }
        public Class<? extends Activity> getLoginActivity() { return Activity.class; }
        public Class<? extends Activity> getOnboardingActivity() { return Activity.class; }
        public Class<? extends Activity> getOnboardingDialogActivity() { return Activity.class; }
        public Class<? extends Activity> getRegisterActivity() { return Activity.class; }
        public String getActionName() { return "main"; }
        public Class<? extends Activity> getShareOnFacebookActivity() { return Activity.class; }
        public Class<? extends Activity> getTwitterActionDialogActivity() { return Activity.class; }
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    @Test
    public void withoutSessionOpensIntro() {
        Intent intent = router.nextIntent();
        assertEquals(Intro.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("IGNORE_AUTHENTICATION_CHECKS", false));
    }

    /** A stored login whose footprint matches the account goes past intro; no onboarding steps lead to main. */
    @Test
    public void storedSessionWithoutOnboardingOpensMain() {
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(context, "ana@example.com", "secreto", null, true).doInBackground();
        AccountSessionFactory.create(context, new SharedPrefs(context), AccountManager.get(context), new CryptoUtil())
                .saveLogin(login, "ana@example.com", null);

        Intent intent = router.nextIntent();
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
