/*
 * Posts typed text as an SHomeNotification to the server's ENDPOINT. onCreate wires the back and
 * send views and focuses the text field with the keyboard shown. Pressing send checks the text
 * after the press animation. It then sends the text from an AsyncTask through sendSpeechRequest
 * and reports the result with a confirmation dialog or an error message.
 */
package pa.sher.common.ui.activities;

import timber.log.Timber;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pa.sher.common.R;
import pa.sher.common.network.ConnectionFactory;
import pa.sher.common.network.Servers;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.shome.SHomeNotification;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;

public class BaseSherpaHomeNotificationActivity extends SherpaActivity {

    public static final String ENDPOINT = "v2/rtm/msgToDevices";

    //HttpClient to the speechRequest
    private OkHttpClient client;

    //Text to send to sherpa
    private TextView text;

    //Error text view
    private TextView error;

    //Button to send the speech
    private View sendNotification;


    private void onBackClicked(View v)
    {
        onBackPressed();
    }

    private void onSendClicked(View v){

        PressEffect.press(v, new AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                final String speechText = text.getText().toString();
                // Text that fails isNotBlankString shows the R.string.A error, and nothing is
                // sent.
                if(TextMatcher.isNotBlankString(speechText)){
                    error.setVisibility(View.GONE);
                    SHomeNotification notification = new SHomeNotification();
                    notification.speech = speechText;
                    notification.targets = new LinkedList<>();

                    new AsyncTask<Void, Void, Boolean>(){
                        @SuppressWarnings("ConstantConditions")
                        @Override
                        protected Boolean doInBackground(final Void[] params) {
                            boolean output = false;
                            try{
                                // OkHttp's execute blocks, so the request runs off the main
                                // thread. A new SharedPrefs and LenientObjectMapper are made for
                                // each send.
                                output = sendSpeechRequest(notification, new SharedPrefs(getApplicationContext()), new LenientObjectMapper());
                            }catch (IOException e){
                                Timber.e(e, "SHomeNotificationActivity.sendSpeechRequest");
                            }
                            // An IOException is logged and returned as false, so onPostExecute
                            // shows the same error as an unsuccessful reply.
                            return output;
                        }

                        @Override
                        protected void onPostExecute(final Boolean result) {
                            if(result){
                                ConfirmDialogBuilder.show(BaseSherpaHomeNotificationActivity.this, getString(R.string.U1), true);
                            }else{
                                error.setText(R.string.S);
                                error.setVisibility(View.VISIBLE);
                            }
                        }
                    }.execute();

                }else{
                    error.setText(R.string.A);
                    error.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //Sends the speech notification to the devices
    private boolean sendSpeechRequest(final SHomeNotification notification, final SharedPrefs prefs, final ObjectMapper mapper) throws IOException {
        // The URL is the API base from Servers followed directly by ENDPOINT, which has no leading
        // slash, so the base must end with one.
        final HttpUrl.Builder urlBuilder = HttpUrl.get(Servers.getInstancia(this).getUrlApi()+ ENDPOINT).newBuilder();

        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());

        requestBuilder.header("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        requestBuilder.header("Time-Zone", DateUtils.getTimezoneId());
        // The headers carry the default locale as a language tag, the time-zone id and the stored
        // token after "Basic ".
        requestBuilder.header("Authorization", "Basic ".concat(prefs.getToken()));

        // The mapper serializes the notification to JSON bytes, which are sent with the
        // application/json media type.
        requestBuilder.post(RequestBody.create(MediaType.get("application/json"), new String(mapper.writeValueAsBytes(notification))));
        // execute waits for the reply. try-with-resources closes the response, and isSuccessful is
        // true only for codes 200 to 299.
        try (Response response = client.newCall(requestBuilder.build()).execute()) {
            return response.isSuccessful();
        }
    }

    /**
     * Called once from onCreate; the client it returns is kept and reused for every send, and
     * subclasses may override it.
     */
    protected OkHttpClient getHttpClient(){
        return ConnectionFactory.newClient();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply Visual Feedback for Activity Transition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Must run before setContentView; Android throws if a window feature is requested
            // after content has been added.
            getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        setContentView(R.layout.g);
        client = getHttpClient();
        findViewById(R.id.s).setOnClickListener(this::onBackClicked);

        error = findViewById(R.id.T);
        text = findViewById(R.id.w1);

        //Request Focus and show the keyboard
        text.requestFocus();
        // With the text field focused, the keyboard is asked to show when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        sendNotification = findViewById(R.id.T1);
        sendNotification.setOnClickListener(this::onSendClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any error left from an earlier attempt each time the screen comes back to the
        // front.
        error.setVisibility(View.GONE);
    }
}
