/*
 * Runs LoginRegisterTask synchronously through doInBackground against BackendStandIn, which is
 * started before each test and stopped after it. The tests cover a registration followed by a
 * login, and a login with the wrong password. Results are ResponseBean subtypes: LoginResponseBean
 * for a session, ErrorResponseBean when the server refuses.
 */
package pa.sher.common.jobs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.ErrorResponseBean;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.api.ResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTaskTest {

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

    /**
     * register chooses registration when true and login when false; the fourth argument is null in
     * every call here.
     */
    private ResponseBean run(String email, String password, boolean register) {
        return new LoginRegisterTask(context, email, password, null, register).doInBackground();
    }

    /** Register then log in through v2/auth/*: both answers carry a token, expiry and user name. */
    @Test
    public void registerThenLoginReturnsSession() {
        // The password is registered with surrounding spaces and used without them, so the later
        // login succeeds only if those spaces are dropped before the backend compares.
        ResponseBean registered = run("ana@example.com", " secreto ", true);
        ResponseBean login = run("ana@example.com", "secreto", false);

        assertTrue(login instanceof LoginResponseBean);
        LoginResponseBean bean = (LoginResponseBean) login;
        assertFalse(bean.getToken().isEmpty());
        assertEquals("ana", bean.getUsername());
        // The expiry is compared with the wall clock in epoch milliseconds, so it must lie in the
        // future.
        assertTrue(bean.getExpires() > System.currentTimeMillis());
        assertTrue(registered.isSuccesfull());
    }

    /** A refused login hands the server's error body back as the result. */
    @Test
    public void wrongPasswordGivesErrorResponse() {
        run("ana@example.com", "secreto", true);
        ResponseBean result = run("ana@example.com", "otra", false);

        assertTrue(result instanceof ErrorResponseBean);
        // The refused login's error code is read from the ErrorResponseBean, whose isSuccesfull is
        // false.
        assertEquals(2005, ((ErrorResponseBean) result).getCode());
        assertFalse(result.isSuccesfull());
    }
}
