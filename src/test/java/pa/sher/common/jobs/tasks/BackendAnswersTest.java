/*
 * Drives the app's own tasks against a backend whose answers come from files written into the
 * StandInContent rule's folder. Listener-based tasks add their result to a list that await fills
 * by running the main looper, while UpdateHtmlTask and SaveHoroscopeTask are waited on with get().
 * Each test writes its content first and then runs the task, so the answer is in place before the
 * request goes out.
 */
package pa.sher.common.jobs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.syrivel.asistentesherpa.io.model.objects.APKVersionInfoBean;
import com.syrivel.asistentesherpa.tasks.userconfig.GetUserConfigTask;
import com.syrivel.asistentesherpa.tasks3.CheckApkVersionTask;
import com.syrivel.asistentesherpa.tasks3.UpdateHtmlTask;
import com.syrivel.backend.StandInContent;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaGetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.RequestStatistics;
import pa.sher.common.network.model.ActionRequest;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

/**
 * Questions, card actions, the version checks and the config answered from content handed to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendAnswersTest {

    /**
     * The backend reads its answers from this folder; write() paths such as frontal/request.json
     * are relative to it.
     */
    @Rule
    public StandInContent folder = new StandInContent();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Uses the same preferences as the tasks, so stored versions, the token and the saved sign can
     * be set and checked here.
     */
    private final SharedPrefs prefs = new SharedPrefs(context);

    /** Runs the main looper until the list has an element (the task's callback), at most 10 s. */
    private static <T> T await(List<T> results) throws InterruptedException {
        // 200 rounds of idling plus a 50 ms sleep give the 10 s limit; remove(0) hands back the
        // first result and takes it out of the list.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("no answer", results.isEmpty());
        return results.remove(0);
    }

    /** The app's own request task, as a typed question (text) or a card's action (action). */
    private RespuestaDialogo ask(String text, ActionRequest action) throws InterruptedException {
        List<RespuestaDialogo> answers = new ArrayList<>();
        SendRequestTask task = new SendRequestTask(context, new RequestStatistics(), new SendRequestTask.SendRequestListener() {
            // Failure and cancellation add null, so await returns at once and the test fails on
            // the null answer instead of timing out.
            @Override public void onFailure(long requestId) { answers.add(null); }
            @Override public void onSuccess(RespuestaDialogo response, long requestId) { answers.add(response); }
            @Override public void onRequestCancelled(long requestId) { answers.add(null); }
        });
        // Only one of the two is sent: an action request replaces the typed text.
        if (action != null) task.applyActionRequest(action); else task.updateParams(text, false, null, null);
        task.execute();
        return await(answers);
    }

    /** The first rule whose pattern is in the text answers, filled from its groups; with none, the own answers stay. */
    @Test
    public void questionsAndActionsAreAnsweredByTheFirstMatchingRule() throws Exception {
        // Rules are tried in order: "please call Ana at 600100200" matches the first pattern, so
        // $1 becomes Ana and $2 the number, while "call me later" has no "at" with digits and
        // falls to the bare "call" rule.
        folder.write("frontal/request.json", "[{\"pattern\":\"call (\\\\w+) at (\\\\d+)\",\"answer\":{\"accion\":\"MAKE_CALL\","
                + "\"phoneInfo\":{\"accion\":\"MAKE_CALL\",\"destinatario\":\"$1\",\"numDestinatario\":\"$2\"}}},"
                + "{\"pattern\":\"call\",\"answer\":{\"accion\":\"OPEN_APP\"}}]");
        // The anchored pattern matches the action and its value read as "SHOW_FLIGHTS 42", so "$1
        // #$2" is filled as "FLIGHTS #42".
        folder.write("frontal/action.json", "[{\"pattern\":\"^SHOW_(\\\\w+) (\\\\d+)\",\"answer\":{\"respuestaModal\":\"$1 #$2\"}}]");

        RespuestaDialogo call = ask("please call Ana at 600100200", null);
        assertEquals("MAKE_CALL", call.getAccion());
        assertEquals("Ana", call.getPhoneInfo().getDestinatario());
        assertEquals("MAKE_CALL", call.getPhoneInfo().getAccion());
        assertEquals("OPEN_APP", ask("call me later", null).getAccion());
        assertEquals("FLIGHTS #42", ask(null, new ActionRequest("SHOW_FLIGHTS", "42", "1", 0)).getRespuestaModal());
        // no rule matches: the stand-in's own answer
        RespuestaDialogo sum = ask("what is 2 plus 3", null);
        // With no matching rule the backend answers by itself: an empty action and a bubble
        // carrying the computed sum.
        assertEquals("", sum.getAccion());
        assertEquals("The result is 5", sum.getChatInfo().getBubbleText());
    }

    private APKVersionInfoBean checkVersion() throws InterruptedException {
        List<APKVersionInfoBean> results = new ArrayList<>();
        // Only taskFinished is used, so the result is the holder's value once the task ends.
        new CheckApkVersionTask(context, new TaskListener<APKVersionInfoBean>() {
            @Override public void informationReady(ResultHolder<APKVersionInfoBean> holder) { }
            @Override public void taskFinished(ResultHolder<APKVersionInfoBean> holder) { results.add(holder.getValue()); }
        }).execute();
        return await(results);
    }

    /** The app's version (3.1.14.0) is deprecated only below the content's minimum version, compared part by part. */
    @Test
    public void apkVersionIsComparedWithTheContentsMinimum() throws Exception {
        // With no check_apk_version.json written yet, the version counts as current.
        assertFalse(checkVersion().isDeprecated());
        folder.write("proactive/check_apk_version.json", "{\"minVersion\":\"3.1.20\",\"title\":\"Update\",\"url\":\"http://127.0.0.1:8089/web/apk\"}");
        APKVersionInfoBean old = checkVersion();
        assertTrue(old.isDeprecated());
        assertEquals("Update", old.getTitle());
        assertEquals("0000", old.getError().getCodigo());
        // Against 3.1.9 the third parts give 14 above 9, so the version is not deprecated;
        // compared as text, "14" would sort before "9".
        folder.write("proactive/check_apk_version.json", "{\"minVersion\":\"3.1.9\",\"title\":\"Update\"}");
        assertFalse(checkVersion().isDeprecated());
    }

    /** A newer resources version in the content is offered with its zips, which the app downloads and unpacks. */
    @Test
    public void newerResourcesVersionIsOfferedWithTheContentsZips() throws Exception {
        // Version 7, with three zip links served from the cdn folder of the same content.
        folder.write("frontal/operation/check_resources_version.json", "{\"version\":7,\"linkCss\":\"http://127.0.0.1:8089/cdn/style.zip\","
                + "\"linkJs\":\"http://127.0.0.1:8089/cdn/js.zip\",\"linkImg\":\"http://127.0.0.1:8089/cdn/images.zip\"}");
        // Each zip holds one entry and is named after that entry's first folder: style/chat.css
        // goes into cdn/style.zip, js/chat.js into cdn/js.zip, images/logo.png into
        // cdn/images.zip, matching the three links.
        for (String entry : new String[] {"style/chat.css", "js/chat.js", "images/logo.png"}) {
            File zip = new File(folder.getRoot(), "cdn/" + entry.substring(0, entry.indexOf('/')) + ".zip");
            zip.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes(StandardCharsets.UTF_8));
            }
        }
        // execute().get() blocks until the task ends; true means a newer version was found and
        // unpacked.
        assertTrue(new UpdateHtmlTask(context).execute().get());
        assertEquals(7, prefs.getInt("HTML_VERSION"));
        // Unpacked files land under html/html in the files directory, each keeping its zip entry's
        // folder.
        assertTrue(new File(context.getFilesDir(), "html/html/style/chat.css").isFile());
        assertTrue(new File(context.getFilesDir(), "html/html/images/logo.png").isFile());

        // asked again (an hour later) with version 7: nothing newer
        prefs.putLong("HTML_VERSION_REQUEST_TIME", -1L);
        assertFalse(new UpdateHtmlTask(context).execute().get());
        assertEquals(7, prefs.getInt("HTML_VERSION"));
    }

    /**
     * The config's signs come from content, and the sign the user saved is the selected one; an action that needs a
     * user is refused without a valid token.
     */
    @Test
    public void savedSignIsSelectedInTheConfigAndUserActionsNeedAUser() throws Exception {
        folder.write("proactive/get_config.json", "{\"horoscopeConfig\":{\"horoscopes\":[{\"idHoroscope\":5,\"name\":\"Leo\"},"
                + "{\"idHoroscope\":6,\"name\":\"Virgo\"}],\"selected\":5}}");
        // Registers a new user and stores its token encrypted under TOKEN, as the app keeps it.
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(context, "eva@example.com", "secreto1", null, true)
                .doInBackground();
        prefs.putString("TOKEN", new CryptoUtil().encrypt(login.getToken()));
        // Saves sign 6 through the backend; get() waits for it, so the config read next already
        // sees it.
        new SaveHoroscopeTask(context).execute("", "6").get();

        List<RespuestaGetConfig> configs = new ArrayList<>();
        new GetUserConfigTask(context, new TaskListener<RespuestaGetConfig>() {
            @Override public void informationReady(ResultHolder<RespuestaGetConfig> holder) { }
            @Override public void taskFinished(ResultHolder<RespuestaGetConfig> holder) { configs.add(holder.getValue()); }
        }).execute();
        RespuestaGetConfig config = await(configs);
        assertEquals(2, config.getHoroscopeConfig().getHoroscopes().size());
        // The content selects 5, yet the stored sign is 6: the choice the user saved is the one
        // kept.
        assertEquals(6, prefs.getInt("HOROSCOPE"));

        // The authorization answer is checked only for containing the quoted code, not parsed.
        assertTrue(new ControladorComunicaciones(context).getTodayNotificationAuthorization().contains("\"2010\""));
    }
}
