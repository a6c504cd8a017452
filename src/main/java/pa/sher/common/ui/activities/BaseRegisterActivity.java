/*
 * Base activity for the intro screen that offers login and registration. onCreate sets the layout,
 * fixes the orientation, applies fonts to three text views and wires the two action texts to
 * loginUser and newUser. Each action must pass the protectIntentLoading guard, then logs an
 * analytics event and plays a press animation. Only when that animation ends does it call
 * openLoginActivity with a mode id, which starts the login activity that AppRouter returns.
 */
package pa.sher.common.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.core.AppRouter;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.TextUtil;

public abstract class BaseRegisterActivity extends SherpaFragmentActivity {

    private TextView introText;
    private TextView textRegister;
    private TextView textLogin;

    private void onLoginClicked(View v){
        loginUser(v);
    }
    private void onNewUserClicked(View v){
        newUser(v);
    }

    public void hideKeyboard(View v){
        KeyboardUtil.hideKeyboard(this,v);
    }

    public void loginUser(final View v){

        // protectIntentLoading comes from the base class; a false result stops here, before any
        // event is logged or the animation plays.
        if(!protectIntentLoading(v)) return;

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_LOGIN,null,null,null,0,null);

        PressEffect.press(v,new AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                openLoginActivity(BaseLoginActivity.LOGIN_MODE_ID);
            }
        });

    }

    /**
     * Same flow as loginUser; only the logged event and the mode passed on differ.
     */
    public void newUser(final View v){

        if(!protectIntentLoading(v)) return;

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_NEW,null,null,null,0,null);

        PressEffect.press(v,new AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                openLoginActivity(BaseLoginActivity.REGISTER_MODE_ID);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The event is logged before super, which may finish the activity.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK,null,null,null,0,null);
        super.onBackPressed();
    }

    @Override
    protected boolean tokenNeededInActivity() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d);

        // Tablets may turn between the two landscape orientations; phones stay in portrait.
        if (AppUtil.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        introText = findViewById(R.id.r0);

        textRegister = findViewById(R.id.C2);
        textLogin = findViewById(R.id.A2);

        TextUtil.setFont(this,introText,"fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(this,textRegister,"fonts/AvenirNextLTPro-Demi.otf");
        TextUtil.setFont(this,textLogin,"fonts/AvenirNextLTPro-Demi.otf");

        // The method references pass the tapped view on, so PressEffect animates the same text
        // that was clicked.
        textLogin.setOnClickListener(this::onLoginClicked);

        textRegister.setOnClickListener(this::onNewUserClicked);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from the login screen records another render
        // event.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_GUEST_INTRO,null,"intro",null,0,"intro");
    }

    protected void openLoginActivity(int loginMode) {

        Intent i = new Intent(this, AppRouter.getInstance().getLoginActivity());
        // IS_LOGIN carries the mode as an int, BaseLoginActivity.LOGIN_MODE_ID or
        // REGISTER_MODE_ID, and UPGRADE_ACCOUNT is always true from this screen.
        i.putExtra("IS_LOGIN",loginMode);
        i.putExtra("UPGRADE_ACCOUNT",true);
        startActivityTransitionAnimation(i);

    }

}
