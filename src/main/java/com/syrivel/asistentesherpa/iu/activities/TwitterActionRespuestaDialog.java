/*
 * Lets the user send either a public mention or a direct message to the account in the "nombre"
 * extra, and the "tipoaccion" extra picks which. onCreate loads the saved credentials into the
 * twitter session. With no valid session it starts login, and LoginCallback then saves the
 * credentials and calls getProfileInformation, which opens the same dialog onCreate would have.
 * The dialog's send button passes the text to WallPostTask or DirectMessageTask. The task posts
 * through a twitter4j client built from the session's tokens, then toasts the outcome on the main
 * thread and finishes. Login and profile events reach ActivityHandler as message codes.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.twitter.android.DialogError;
import com.twitter.android.TwitterError;

import java.lang.ref.WeakReference;

import pa.sher.common.twitter.TwitterHelper;
import pa.sher.common.util.ToastUtils;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class TwitterActionRespuestaDialog extends Activity {

    /**
     * Static, so the last fetched profile name is shared by all instances and outlives the
     * activity; ActivityHandler reads it through getName.
     */
    private static String name = "";
    /**
     * Set in configurarHandler, which onCreate calls before login can post messages to it.
     */
    private Handler handler;
    /**
     * Session holding the access and secret tokens; both tasks read them, so it must be loaded in
     * onCreate before a task runs.
     */
    private com.twitter.android.Twitter twitter = null;
    /**
     * The "nombre" extra: placed after "@" in the mention text, and parsed as the numeric
     * recipient for a direct message.
     */
    private String twitterNameID = "";
    /**
     * The "tipoaccion" extra; "mencion" and "mensaje_directo" pick a dialog, ignoring case, and
     * any other value, null included, finishes the activity.
     */
    private String tipoAction = "";

    /**
     * Text box of whichever dialog opened last; the send listener reads it when clicked.
     */
    private EditText editext = null;

    /**
     * Takes [recipient id, text]. The three flags are set in the background and read in
     * onPostExecute, and at most one is set per run.
     */
    public class DirectMessageTask extends AsyncTask<String, Void, Void> {

        private boolean error = false;
        private boolean duplicate = false;
        private boolean tooLong = false;

        @Override
        protected Void doInBackground(String... datos) {
            try {
                Twitter t = TwitterHelper.getTwitterClient();
                t.setOAuthAccessToken(new AccessToken(twitter.getAccessToken(), twitter.getSecretToken()));
                // The recipient must be a decimal user id because it is parsed as a long; a screen
                // name or a missing extra takes the generic error below.
                t.sendDirectMessage(Long.parseLong(datos[0]), datos[1]);
            } catch (TwitterException | NumberFormatException te) {
                AppLog.errorWithThrowable("PostMessageDirect", te);
                // The exception is sorted by its toString text: "Status is a duplicate" sets
                // duplicate, "Status is over 140 characters" sets tooLong, and anything else,
                // including a NumberFormatException from a bad id, sets error.
                if (te.toString().contains("Status is a duplicate")) {
                    setDuplicate(true);
                } else if (te.toString().contains("Status is over 140 characters")) {
                    setTooLong(true);
                } else {
                    setError(true);
                }
            }
            return null;
        }

        boolean isError() {
            return error;
        }

        void setError(boolean error) {
            this.error = error;
        }

        boolean isDuplicate() {
            return duplicate;
        }

        void setDuplicate(boolean duplicate) {
            this.duplicate = duplicate;
        }

        boolean isTooLong() {
            return tooLong;
        }

        void setTooLong(boolean tooLong) {
            this.tooLong = tooLong;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (isError()) {
                showToast(getString(R.string.error_enviar_mensaje));
                finish();
            } else if (isDuplicate()) {
                showToast(getString(R.string.msg_enviado_anterior_tweeet));
                finish();
            } else if (isTooLong()) {
                showToast(getString(R.string.msg_largo_tweeet));
                finish();
            } else {
                TwitterActionRespuestaDialog.this.showToast(TwitterActionRespuestaDialog.this.getString(R.string.msg_enviado));
                setResult(35);
                finish();
            }
        }
    }

    /**
     * Takes one element, the status text; its flags work as in DirectMessageTask.
     */
    public class WallPostTask extends AsyncTask<String, Void, Void> {
        private boolean error = false;
        private boolean duplicate = false;
        private boolean tooLong = false;

        @Override
        protected Void doInBackground(String... datos) {
            try {
                Twitter t = TwitterHelper.getTwitterClient();
                t.setOAuthAccessToken(new AccessToken(twitter.getAccessToken(), twitter.getSecretToken()));
                // The mention is posted as a public status update, and its text, "@" prefix
                // included, is whatever the user left in the box.
                t.updateStatus(datos[0]);
            } catch (TwitterException te) {
                // The exception text is sorted into duplicate, tooLong or error as in
                // DirectMessageTask, but here only TwitterException is caught.
                AppLog.errorWithThrowable("AsyncPostWall.doInBackground]", te);
                if (te.toString().contains("Status is a duplicate")) {
                    setDuplicate(true);
                } else if (te.toString().contains("Status is over 140 characters")) {
                    setTooLong(true);
                } else {
                    setError(true);
                }
            }
            return null;
        }

        boolean isError() {
            return error;
        }

        void setError(boolean error) {
            this.error = error;
        }

        boolean isDuplicate() {
            return duplicate;
        }

        void setDuplicate(boolean duplicate) {
            this.duplicate = duplicate;
        }

        boolean isTooLong() {
            return tooLong;
        }

        void setTooLong(boolean tooLong) {
            this.tooLong = tooLong;
        }

        /**
         * Each failure kind shows its own toast and closes the activity; a sent post shows the
         * sent toast, sets result 35 and closes it too.
         */
        @Override
        protected void onPostExecute(Void unused) {
            if (isError()) {
                showToast(getString(R.string.error_enviar_mensaje));
                finish();
            } else if (isDuplicate()) {
                showToast(getString(R.string.msg_enviado_anterior_tweeet));
                finish();
            } else if (isTooLong()) {
                showToast(getString(R.string.msg_largo_tweeet));
                finish();
            } else {
                showToast(getString(R.string.msg_enviado));
                setResult(35);
                finish();
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; once the activity is collected, messages are dropped.
     */
    static class ActivityHandler extends Handler {
        private final WeakReference<TwitterActionRespuestaDialog> dialogRef;

        @Override
        public void handleMessage(Message message) {
            TwitterActionRespuestaDialog activity = this.dialogRef.get();
            if ((activity != null) && (message != null)) {
                // This class sends the codes 0 after the profile name is fetched, 1 when fetching
                // fails, 2 on a login error and 3 on cancel, each with obj -1;
                // TwitterHelper.handleAuthResult decides what each one does.
                TwitterHelper.handleAuthResult(activity, message, TwitterActionRespuestaDialog.getName());
            }
        }

        ActivityHandler(TwitterActionRespuestaDialog activity) {
            this.dialogRef = new WeakReference<>(activity);
        }
    }

    /**
     * Receives the login result: cancel and both failure kinds report to the handler and close the
     * activity, while success goes on to the compose dialog.
     */
    class LoginCallback implements com.twitter.android.Twitter.DialogListener {

        @Override
        public void onCancel() {
            TwitterActionRespuestaDialog.this.handler.obtainMessage(3, Integer.valueOf(-1)).sendToTarget();
            TwitterActionRespuestaDialog.this.finish();
        }

        @Override
        public void onTwitterError(TwitterError error) {
            TwitterActionRespuestaDialog.this.handler.obtainMessage(2, Integer.valueOf(-1)).sendToTarget();
            TwitterActionRespuestaDialog.this.finish();
        }

        @Override
        public void onError(DialogError failure) {
            TwitterActionRespuestaDialog.this.handler.obtainMessage(2, Integer.valueOf(-1)).sendToTarget();
            TwitterActionRespuestaDialog.this.finish();
        }

        @Override
        public void onComplete(Bundle values) {
            // Credentials are saved before the profile fetch, so the new session is stored even if
            // the fetch fails.
            TwitterHelper.saveCredentials(TwitterActionRespuestaDialog.this.twitter, TwitterActionRespuestaDialog.this.getApplicationContext());
            TwitterActionRespuestaDialog.this.getProfileInformation();
        }
    }


    private static String getName() {
        return name;
    }

    private static void setName(String n) {
        name = n;
    }

    private void showToast(String message) {
        ToastUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }

    protected void configurarHandler() {
        this.handler = new ActivityHandler(this);
    }

    /**
     * Runs after login completes. It stores the account name in the static name field and reports
     * code 0, or reports code 1 if fetchUser throws IllegalStateException or TwitterException.
     */
    public void getProfileInformation() {
        try {
            setName(TwitterHelper.fetchUser(this.twitter).getName());
            this.handler.obtainMessage(0, Integer.valueOf(-1)).sendToTarget();
        } catch (IllegalStateException | TwitterException e) {
            this.handler.obtainMessage(1, Integer.valueOf(-1)).sendToTarget();
            AppLog.errorWithThrowable("AsyncGetUserNotification.getProfileInformation]", e);
        }
        // The fetch can succeed or fail and control still reaches the same tipoAction check as
        // onCreate, so a profile error does not stop sending.
        if ("mencion".equalsIgnoreCase(this.tipoAction))
            openCustomDialogMencion();
        else if ("mensaje_directo".equalsIgnoreCase(this.tipoAction))
            openCustomDialogMensaje();
        else
            finish();
    }

    public void login() {
        TwitterHelper.authorize(this.twitter, this, new LoginCallback());
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configurarHandler();
        // The default session is filled from stored credentials, and isSessionValid then decides
        // between logging in and opening a dialog right away.
        this.twitter = TwitterHelper.getDefaultCredentials();
        TwitterHelper.loadCredentials(this.twitter, getApplicationContext());
        this.twitterNameID = getIntent().getStringExtra("nombre");
        this.tipoAction = getIntent().getStringExtra("tipoaccion");
        if (!this.twitter.isSessionValid()) {
            login();
        } else if ("mencion".equalsIgnoreCase(this.tipoAction)) {
            openCustomDialogMencion();
        } else if ("mensaje_directo".equalsIgnoreCase(this.tipoAction)) {
            openCustomDialogMensaje();
        } else {
            finish();
        }
    }

    /**
     * The array order must match DirectMessageTask: index 0 is the recipient and index 1 the text.
     */
    public void postMessageDirect(String message) {
        String[] parametros = new String[2];
        parametros[0] = this.twitterNameID;
        parametros[1] = message;
        new DirectMessageTask().execute(parametros);
    }

    public void postWall(String message) {
        new WallPostTask().execute(new String[]{message});
    }

    private void openCustomDialogMencion() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.alert_dialog_edittext, null);
        this.editext = layout.findViewById(R.id.box);
        // For a "nombre" extra of "x" the box starts as "@x", and the user can edit it before
        // sending.
        this.editext.setText("@" + this.twitterNameID);
        dialog.setPositiveButton(getString(R.string.enviar), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                postWall(editext.getText().toString());
            }
        });
        dialog.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel finishes without setting a result, so the caller gets the default
                // canceled result.
                finish();
            }
        });
        dialog.setView(layout);
        dialog.show();
    }

    private void openCustomDialogMensaje() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.alert_dialog_edittext, null);
        // Unlike the mention dialog, this box starts empty; the recipient comes only from
        // twitterNameID.
        this.editext = layout.findViewById(R.id.box);

        dialog.setPositiveButton(getString(R.string.enviar), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                postMessageDirect(editext.getText().toString());
            }
        });
        dialog.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog.setView(layout);
        dialog.show();
    }
}
