/*
 * Entry screen that offers a choice between registering and logging in. onCreate starts an
 * UpdateHtmlTask, paints a radial gradient background sized to the screen height and sets fonts on
 * three text views. Both button handlers log an analytics event, play a press effect and only then
 * open LoginActivity with a mode extra. The back key also opens LoginActivity, in guest mode,
 * rather than leaving.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.callback.action.VoidCallback;
import com.syrivel.asistentesherpa.tasks3.UpdateHtmlTask;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.TextUtil;
import pa.sher.common.ui.util.ViewAnimations;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.analytics.Tracker2;

public class RegisterActivity extends FragmentActivity {

    private TextView introText;
    private TextView textRegister;
    private TextView textLogin;

    @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        // Started before any view setup, so it is launched on every creation of this screen,
        // including recreation after rotation.
        new UpdateHtmlTask(this).execute();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor("#797F84"),
                        Color.parseColor("#232B2F")});

        background.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The radius is the display height in pixels, so a gradient centred on the bottom edge
        // reaches the top: on a 1920-pixel-tall screen the radius is 1920.
        background.setGradientRadius(size.y);
        // x of 0.5 is the horizontal middle and y of 1.0 is the bottom edge, so the gradient
        // spreads upward from the bottom centre.
        background.setGradientCenter(0.5f, 1.0f);

        findViewById(R.id.main_view).setBackgroundDrawable(background);

        introText = findViewById(R.id.intro_text);
        textRegister = findViewById(R.id.textRegister);
        textLogin = findViewById(R.id.textLogin);

        TextUtil.setFont(this, introText, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(this, textRegister, "fonts/AvenirNextLTPro-Demi.otf");
        TextUtil.setFont(this, textLogin, "fonts/AvenirNextLTPro-Demi.otf");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Placed in onResume, so the render event is logged every time this screen comes back to
        // the front, not only on first creation.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_GUEST_INTRO, null, "intro", null, 0, "intro");
    }

    /**
     * Abrir LoginActivity pasandole como parametro el valor 1 si es un login y 2 si es un register
     */
    private void openLoginActivity(int loginMode) {
        Intent register = new Intent(RegisterActivity.this, LoginActivity.class);
        // The extra is read under the key IS_LOGIN whatever the mode is, including the guest mode
        // sent from onBackPressed.
        register.putExtra("IS_LOGIN", loginMode);
        startActivity(register);
    }

    /**
     * Mostramos la activity para registrarse
     *
     * @param v vista desde la que se dispara
     */
    @SuppressWarnings("UnusedParameters")
    public void newUser(View v) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_NEW, null, null, null, 0, null);

        // Navigation happens in onAnimationEnd, so LoginActivity opens only after the press effect
        // has finished.
        pa.sher.common.animation.PressEffect.press(v, new pa.sher.common.ui.util.AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                openLoginActivity(LoginActivity.REGISTER_MODE_ID);
            }

            @Override
            public void onAnimationStart() {

            }
        });
    }

    /**
     * Mostramos la activity para iniciar sesión
     *
     * @param v vista desde la que se dispara
     */
    @SuppressWarnings("UnusedParameters")
    public void loginUser(View v) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_LOGIN, null, null, null, 0, null);

        // Same pattern as newUser, differing only in the event logged and the mode passed.
        pa.sher.common.animation.PressEffect.press(v, new pa.sher.common.ui.util.AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                openLoginActivity(LoginActivity.LOGIN_MODE_ID);
            }

            @Override
            public void onAnimationStart() {

            }
        });

    }


    @SuppressWarnings("UnusedParameters")
    public void hideKeyboard(View v) {
        KeyboardUtil.hideKeyboard(this, v);
    }

    @Override
    public void onBackPressed() {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK, null, null, null, 0, null);
        // super is not called, so back does not close this screen; it opens LoginActivity in guest
        // mode instead.
        openLoginActivity(LoginActivity.GUEST_MODE_ID);
    }
}
