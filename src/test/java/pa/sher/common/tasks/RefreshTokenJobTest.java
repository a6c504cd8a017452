package pa.sher.common.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import pa.sher.common.authentication.AccountSessionFactory;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

/** The job renews the stored token only when it expires within a week. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTokenJobTest {

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Context context;
    private SharedPrefs prefs;
    private String token;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        context = RuntimeEnvironment.getApplication();
        prefs = new SharedPrefs(context);
        // The task is run on the test thread, so the login response exists before the session is
        // saved from it.
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(context, "ana@example.com", "secreto", null, true).doInBackground();
        AccountSessionFactory.create(context, prefs, AccountManager.get(context), new CryptoUtil())
                .saveLogin(login, "ana@example.com", null);
        token = prefs.getToken();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    private void runJobWithExpiryIn(long millis) {
        // The expiry is an absolute time, now plus the offset. So 6 * DAY falls inside the
        // one-week window and 8 * DAY falls outside it.
        prefs.putLong("TOKEN_EXPIRATION_DATE", System.currentTimeMillis() + millis);
        // The worker gets empty input data and tags and run attempt 0. Its executor,
        // Runnable::run, runs any task it is handed straight away on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // the worker as WorkManager makes it: through the factory the app's configuration names
        ListenableWorker job = ((Configuration.Provider) context).getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(context, RefreshTokenJob.class.getName(), params);
        ((Worker) job).doWork();
    }

    @Test
    public void tokenValidForMoreThanAWeekIsKept() {
        runJobWithExpiryIn(8 * DAY);
        assertEquals(token, prefs.getToken());
    }

    @Test
    public void tokenExpiringWithinAWeekIsRenewed() {
        runJobWithExpiryIn(6 * DAY);
        assertNotEquals(token, prefs.getToken());
        // The renewed expiry must lie strictly beyond a week from now, not just later than the six
        // days written before the run.
        assertTrue(prefs.getLong("TOKEN_EXPIRATION_DATE", -1) > System.currentTimeMillis() + 7 * DAY);
    }
}
