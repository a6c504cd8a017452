/*
 * Decides between linking and unlinking a Twitter account. onCreate loads the stored token and
 * secret into the default credentials and wraps the same object in an AsyncTwitterRunner.
 * Depending on the "tipoaccion" extra and session validity, it then opens LoginOnTwitter,
 * finishes, or shows the logout dialog. Accepting the dialog runs logoutFromTwitter, whose
 * listener clears the stored credentials and name, turns off both Twitter notification
 * preferences, sets result 36 and finishes. logoutFromTwitter needs mAsyncRunner, so it only works
 * after onCreate.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.io.model.objects.NotificarProactivo;
import com.syrivel.asistentesherpa.tasks3.SocialLoginStatusTask;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.twitter.android.AsyncTwitterRunner;
import com.twitter.android.TwitterError;
import com.twitter.android.Twitter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import pa.sher.common.twitter.TwitterHelper;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.ToastUtils;

/**
 * Entry point for linking or unlinking Twitter. If isSessionValid() on the restored credentials is false, it
 * opens LoginOnTwitter and finishes when that returns. Otherwise it either finishes (notification
 * path) or asks before logging out.
 */
public class PasarelaOnTwitter extends Activity {

	///////////////////////////////////////////////////////////////////////////////////////////
	//Constantes CTE
	
	private static final String KEY = "twitter-credentials";
	/**
	 * Keys inside the "twitter-credentials" preferences file that restoreCredentials reads and
	 * logoutCredentials clears.
	 */
	private static final String TOKEN = "access_token";
	private static final String SECRECT_TOKEN = "secrect_token";
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//Variables Globales  
	//TwitterAsync
	private AsyncTwitterRunner mAsyncRunner = null;
	 
	/**
	 * Loads the token and secret from the "twitter-credentials" preferences into the session,
	 * passing null for a missing entry. Returns isSessionValid() evaluated afterwards.
	 */
	public boolean restoreCredentials(Twitter session){
		Context context = getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences(KEY, MODE_PRIVATE);
		
		session.setAccessToken(prefs.getString(TOKEN, null));
		session.setSecretToken(prefs.getString(SECRECT_TOKEN, null));
		
		return session.isSessionValid();
	}
	
	/**
	 * Writing null for a key in a SharedPreferences editor removes that key, so later restores get
	 * null for both values. commit writes synchronously and returns whether it succeeded, but the
	 * callers below ignore the result.
	 */
	public boolean logoutCredentials(){
		Context context = getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences(KEY, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(TOKEN, null);
		editor.putString(SECRECT_TOKEN, null);
		
		return editor.commit();
	}
	
	/**
	 * Cierra la sesion de twitter de forma asincrona
	 */
	public void logoutFromTwitter(){
		
		// The four error callbacks only show an error toast and finish, leaving the stored
		// credentials and notification preferences untouched.
		AsyncTwitterRunner.RequestListener listener = new AsyncTwitterRunner.RequestListener()  {
			
			@Override
			public void onTwitterError(TwitterError e) {
				showToast(getString(R.string.twitter_logout_error));
				finish();
			}

			@Override
			public void onIOException(IOException e) {
				showToast(getString(R.string.twitter_logout_error));
				finish();
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
				showToast(getString(R.string.twitter_logout_error));
				finish();
			}

			@Override
			public void onMalformedURLException(MalformedURLException e) {
				showToast(getString(R.string.twitter_logout_error));
				finish();
			}

			@Override
			public void onComplete(String response) {
				UserPreferences user = new UserPreferences(PasarelaOnTwitter.this);
				
				// parseBoolean ignores case, so "TRUE" counts as a logout. In that case the
				// credentials and name are cleared and a logout event is sent. A response
				// containing "error" clears them without sending the event. Any other response,
				// such as "false", keeps the credentials but still reaches the preference reset
				// below.
				if (Boolean.parseBoolean(response) == true) {  //response es un boolean
					//Loggued out
					logoutCredentials();
					user.storeTwitterName("", "", "", false);
					enviarLogoutEnTwitter();
					runOnUiThread(new Runnable() {
						@Override public void run() {
							showToast(getString(R.string.twitter_accesslogout_ok));
						}
					});
				} else if (response.contains("error")) {
					logoutCredentials();
					user.storeTwitterName("", "", "", false);
					runOnUiThread(new Runnable() {
						@Override public void run() {
							showToast(getString(R.string.twitter_accesslogout_ok));
						}
					});
				}//else
				
				//REFRESH
				user.setBooleanPreference("AVISAR_TWITTER_MENCIONES", false);
				user.setBooleanPreference("AVISAR_TWITTER_MENSAJES_DIRECTOSS", false);
				
				// Result 36 is set on every path through onComplete, whatever the response.
				PasarelaOnTwitter.this.setResult(36);
				finish();
			}
		};//OnLogoutListener
		
		
		// mAsyncRunner is assigned in onCreate. The listener above runs when the logout request
		// completes.
		mAsyncRunner.logout(this, listener);

	}
	
	private void showToast(final String msg) {
		ToastUtils.showToast(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		
	}

	
	/**
	 * Show a dialog with logout options
	 */
	protected void mostrarMensajeSalirTwitter(String mensaje) {
		final Dialog dialog = new Dialog(this, R.style.MensajeTheme);
		dialog.setContentView(R.layout.mensaje);
		
		TextView message = dialog.findViewById(R.id.message);
		message.setText(mensaje);

		TextUtil.setFont(this, message, "fonts/AvenirNextLTPro-DemiCn.otf");
		
		TextView accept = dialog.findViewById(R.id.accept);
		
		TextUtil.setFont(this, accept, "fonts/AvenirNextLTPro-Demi.otf");
		accept.setText(R.string.accept);
		accept.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
			    	 //Agree:
			    	 logoutFromTwitter();
			    	 		    	 
						// Logout runs asynchronously, so this returns at once. The dialog is
						// dismissed here only if the activity is not already finishing.
						if(PasarelaOnTwitter.this.isFinishing() == false){
			    	 		dialog.dismiss();
						}
			    }
			}
	    );
		
		TextView cancel = dialog.findViewById(R.id.cancel);
		
		TextUtil.setFont(this, cancel, "fonts/AvenirNextLTPro-Demi.otf");
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
			    	 //Cancel:
			    	 dialog.dismiss();
			    	 // Cancelling finishes without touching credentials or preferences.
			    	 finish();
			    }
			}
	    );
	    
	    dialog.show();	    
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 201 is the request code used for LoginOnTwitter in onCreate. Any result code for it
		// finishes this activity.
		if (requestCode == 201) {
				finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Twitter auth = TwitterHelper.getDefaultCredentials();

	    // The runner and restoreCredentials use the same auth object, so the session check below
	    // reflects the restored token and secret.
	    mAsyncRunner = new AsyncTwitterRunner(auth);
	    restoreCredentials(auth);
	    

        //Preguntar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		String tipoAccion = getIntent().getStringExtra("tipoaccion");
        // A missing extra becomes "a". Any value other than "notificacion", compared without case,
        // takes the second branch.
        if(tipoAccion == null)
        	tipoAccion = "a";


        // Coming from a notification, an account for which isSessionValid() is true just finishes. On the other
        // path it gets the logout confirmation.
        if (tipoAccion.equalsIgnoreCase("notificacion")) {
            if (!auth.isSessionValid()) {
            	//Lanza actividad de id 201.
            	startActivityForResult(new Intent(this, LoginOnTwitter.class), 201);
            } else {
                finish();
            }
        }
        else {
            if (!auth.isSessionValid()) {
            	//Lanza actividad de id 201
            	startActivityForResult(new Intent(this, LoginOnTwitter.class), 201);
            } else {
            	mostrarMensajeSalirTwitter(getString(R.string.twitter_accesslogout));
            }
        }
	    
	}	
    
    
    
    
	//SOCIAL LOGIN/LOGOUT
   	
    /**
     * @Brief Envio peticion en Logout exitoso
     */
     private void enviarLogoutEnTwitter() {
    	 // Notification type 4 marks the logout event. The login path uses 2.
    	 UserPreferences user = new UserPreferences(this);

    	 NotificarProactivo proactivoEvento = new NotificarProactivo();
		 proactivoEvento.setAction("evento_usuario");
		 proactivoEvento.setEmailUsuario(user.getUser());
		 proactivoEvento.setTipoNotificacion(4);
		
		 new SocialLoginStatusTask(this).execute(proactivoEvento);
	 }//enviarLogoutEnTwitter
    
    
}
