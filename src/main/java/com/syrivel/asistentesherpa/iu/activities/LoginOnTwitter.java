/*
 * Links a Twitter account and records the outcome in UserPreferences. onCreate builds a
 * LoginHandler, which reads the "twitter_service" extra, and starts authorization with
 * LoginCallback when the default credentials have no valid session. When authorization succeeds,
 * the credentials are saved, the profile is fetched into the handler's fields, and message 0 or 1
 * is posted. The activity also starts UserInfoTask and sends a social-login event. Each callback
 * posts a numbered message to the handler (0 ok, 1 logged out, 2 error, 3 cancelled) and finishes
 * the activity. The handler then applies that result later, showing toasts and storing or clearing
 * the account name.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.io.model.objects.NotificarProactivo;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.tasks3.SocialLoginStatusTask;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.twitter.android.TwitterError;
import com.twitter.android.Twitter;

import java.lang.ref.WeakReference;

import pa.sher.common.twitter.TwitterHelper;
import pa.sher.common.twitter2.UserInfoTask;
import pa.sher.common.util.ToastUtils;

import twitter4j.TwitterException;
import twitter4j.User;

public class LoginOnTwitter extends Activity {

    private LoginHandler handler = null;
    private Twitter twitter = null;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The handler is created on the thread running onCreate and uses that thread's Looper, so
        // messages are handled there after the current callback returns.
        handler = new LoginHandler(this);

        twitter = TwitterHelper.getDefaultCredentials();
        // Authorization starts only when isSessionValid() on the default credentials returns false. Otherwise
        // this method starts nothing.
        if(!twitter.isSessionValid()) {
            login();
        }
    }

    public void login() {
        TwitterHelper.authorize(twitter, this, new LoginCallback());
	}

    private void getProfileInformation() {
        try {
            // The name, screen name and image URL are stored on the handler before message 0 is
            // posted, because handleMessage reads them back through the getters.
            User me = TwitterHelper.fetchUser(twitter);
            handler.setName(me.getName());
            handler.setScreenName(me.getScreenName());
            handler.setProfileImageUrl(me.getProfileImageURL());

            //LOGIN_OK
            handler.obtainMessage(0, Integer.valueOf(-1)).sendToTarget();

        } catch (IllegalStateException | TwitterException e) {
            //LOGGUED_OUT
            handler.obtainMessage(1, Integer.valueOf(-1)).sendToTarget();
            // On failure, message 1 makes the handler clear the stored Twitter name. The finally
            // block still finishes the activity.
            AppLog.errorWithThrowable("[LoginOnTwitter]", e);
        } finally {
            finish();
        }
    }

    static class LoginHandler extends Handler {
        /**
         * A weak reference lets the activity be collected if messages are still queued.
         * handleMessage then drops them.
         */
        private final WeakReference<LoginOnTwitter> activityRef;

        //Servicio de twitter a activar tras el login
        private int serviceType = 0;

        // Informacion a obternerse desde twitter
        private String name = "";
        private String screenName = "";
        private String profileImageUrl = "";

        LoginHandler(LoginOnTwitter activity) {
            activityRef = new WeakReference<>(activity);
            Intent intent = activity.getIntent();
            if (intent != null && intent.getExtras() != null) {
                // getInt returns 0 when the extra is absent. Zero matches neither service case in
                // handleMessage, so no notification preference is turned on.
                serviceType = intent.getExtras().getInt("twitter_service");
            }
        }

        public String getName() {
            return name;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
        }

        @Override
        public void handleMessage(Message message) {
            LoginOnTwitter activity = activityRef.get();

            if (activity == null) {
                return;
            }
            UserPreferences user = new UserPreferences(activity);

            switch (message.what) {
                //LOGIN_OK
                case 0:
                    ToastUtils.showToast(activity, activity.getString(R.string.twitter_account_synced) + " " + getName(), Toast.LENGTH_LONG);
                    user.storeTwitterName(getName(), getScreenName(), getProfileImageUrl(), true);
                    // For example, an intent with twitter_service 1 enables
                    // AVISAR_TWITTER_MENCIONES after a successful link, 2 enables the
                    // direct-messages preference, and any other value enables nothing.
                    switch (serviceType) {
                        //DM
                        case 2:
                            user.setBooleanPreference("AVISAR_TWITTER_MENSAJES_DIRECTOSS", true);
                            break;
                        //MENCIONES
                        case 1:
                            user.setBooleanPreference("AVISAR_TWITTER_MENCIONES", true);
                            break;
                    }//[serviseType]
                    break;
                //LOGGUED_OUT
                case 1:
                    // Messages 1, 2 and 3 all store empty name fields with the flag false. Only 2
                    // and 3 show a toast.
                    user.storeTwitterName("", "", "", false);
                    break;
                //LOGIN_ERROR
                case 2:
                    ToastUtils.showToast(activity, activity.getString(R.string.twitter_accesscredentials_wrong), Toast.LENGTH_LONG);
                    user.storeTwitterName("", "", "", false);
                    break;
                //LOGIN_CANCELED
                case 3:
                    ToastUtils.showToast(activity, activity.getString(R.string.twitter_accesslogin_cancel), Toast.LENGTH_LONG);
                    user.storeTwitterName("", "", "", false);
                    break;

            }//message.what
        }//handleMessage
    }


    //SOCIAL LOGIN/LOGOUT

    /**
     * @Brief Envio peticion en Login exitoso
     */
     private void enviarLoginEnTwitter(){
        // Notification type 2 marks a login event. PasarelaOnTwitter sends type 4 for logout
        // through the same task.
        UserPreferences user = new UserPreferences(this);

        NotificarProactivo proactivoEvento = new NotificarProactivo();
        proactivoEvento.setAction("evento_usuario");
        proactivoEvento.setEmailUsuario(user.getUser());
        proactivoEvento.setTipoNotificacion(2);
        new SocialLoginStatusTask(this).execute(proactivoEvento);
    }


    /**
     * Authorization callback. onTwitterError and onError both report message 2, and onCancel reports 3. Each of these
     * finishes the activity.
     */
    class LoginCallback implements Twitter.DialogListener {

        @Override
        public void onTwitterError(com.twitter.android.TwitterError error) {
            //LOGIN_ERROR
            handler.obtainMessage(2, Integer.valueOf(-1)).sendToTarget();
            finish();
        }

        @Override
        public void onError(com.twitter.android.DialogError failure) {
            //LOGIN_ERROR
            handler.obtainMessage(2, Integer.valueOf(-1)).sendToTarget();
            finish();
        }

        @Override
        public void onComplete(Bundle values) {
            // Credentials are saved before the profile fetch. getProfileInformation calls
            // finish(), but finish does not return from this method, so UserInfoTask and the login
            // event still run afterwards.
            TwitterHelper.saveCredentials(twitter, getApplicationContext());
            getProfileInformation();
            new UserInfoTask(twitter, LoginOnTwitter.this).execute();

            //actualizar configuracion del usuario con el login
            enviarLoginEnTwitter();
        }

        @Override
        public void onCancel() {
            //LOGIN_CANCELED
            handler.obtainMessage(3, Integer.valueOf(-1)).sendToTarget();
            finish();
        }
    }





}
