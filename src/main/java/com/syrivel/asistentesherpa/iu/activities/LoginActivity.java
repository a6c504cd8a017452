/*
 * Coordinates the visibility of the logo, the three line views and the forgot-password link on a
 * login screen whose mode, input fields, account text and loading flow come from
 * BaseLoginActivity. onCreate looks up the views and sets one font on the email, password and
 * repeat-password inputs. onResume applies per-mode visibility before handing over to the base
 * class. startLoading hides everything, and endLoading shows it again according to isLogin().
 * onCreate must run first, because the other three methods dereference the views it looks up.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;

import pa.sher.common.ui.activities.BaseLoginActivity;
import pa.sher.common.ui.view.TextViewExtended;
import pa.sher.common.util.FontLoader;

public class LoginActivity extends BaseLoginActivity {
    //vistas
    private TextViewExtended forgotPassword;
    /**
     * These view fields are null until onCreate assigns them, so startLoading, endLoading and
     * onResume depend on onCreate having run.
     */
    private ImageView logoText;
    private View loginEmailLine;
    private View loginPasswordLine;
    private View loginRepeatPasswordLine;


    /**
     * Reverses startLoading. In login mode the repeat-password line is INVISIBLE, so it keeps its
     * space, and the link is shown. Otherwise the line is shown and the link is removed from
     * layout with GONE.
     */
    @Override
    protected void endLoading() {
        super.endLoading();
        loginEmailLine.setVisibility(View.VISIBLE);
        loginPasswordLine.setVisibility(View.VISIBLE);
        logoText.setVisibility(View.VISIBLE);

        if (isLogin()) {
            forgotPassword.setVisibility(View.VISIBLE);
            loginRepeatPasswordLine.setVisibility(View.INVISIBLE);
        } else {//es registro
            accountText.setVisibility(View.VISIBLE);
            forgotPassword.setVisibility(View.GONE);
            loginRepeatPasswordLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean showLoadingEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logoText = findViewById(R.id.logo);
        loginEmailLine = findViewById(R.id.loginEmailLine);
        loginPasswordLine = findViewById(R.id.loginPasswordLine);
        loginRepeatPasswordLine = findViewById(R.id.loginRepeatPasswordLine);

        // The same font path is loaded once for each of the three inputs.
        email.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        password.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        repeatPassword.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));

        forgotPassword = findViewById(R.id.forgot_password_text_view);
        forgotPassword.setOnTouchListener(touchListener);

        // Clearing the click listener leaves no click action on the link, so only the inherited
        // touchListener set just above reacts to it.
        forgotPassword.setOnClickListener(null);
    }

    @Override
    protected void onResume() {
        // Visibility is set only when no permission request is pending. Modes other than the four
        // cases, including the recovery modes in the comment below, leave the current visibilities
        // unchanged.
        if(!pendingPermission) {
            // 1: login, 2: registro, 3 y 4: recuperar o cambiar contraseña
            switch (loginMode) {
                case LOGIN_MODE_ID:
                    loginRepeatPasswordLine.setVisibility(View.INVISIBLE);
                    accountText.setVisibility(View.INVISIBLE);
                    forgotPassword.setVisibility(View.VISIBLE);
                    break;
                case REGISTER_MODE_ID:
                    loginRepeatPasswordLine.setVisibility(View.VISIBLE);
                    accountText.setVisibility(View.VISIBLE);
                    forgotPassword.setVisibility(View.GONE);
                    break;
                // Both guest modes hide every decorative view with GONE, so the form collapses
                // instead of leaving blank space.
                case GUEST_MODE_ID:
                case GUEST_MODE_NO_DIALOGS_ID:
                    logoText.setVisibility(View.GONE);
                    accountText.setVisibility(View.GONE);
                    accountText.setVisibility(View.GONE);
                    loginRepeatPasswordLine.setVisibility(View.GONE);
                    loginEmailLine.setVisibility(View.GONE);
                    loginPasswordLine.setVisibility(View.GONE);
                    forgotPassword.setVisibility(View.GONE);
            }
        }
        // The base onResume is called only after the mode-specific visibilities have been applied.
        super.onResume();
    }

    @Override
    protected void startLoading() {
        super.startLoading();

        // INVISIBLE rather than GONE keeps the layout size unchanged while loading, so endLoading
        // can restore it without a jump.
        logoText.setVisibility(View.INVISIBLE);
        loginEmailLine.setVisibility(View.INVISIBLE);
        loginPasswordLine.setVisibility(View.INVISIBLE);
        loginRepeatPasswordLine.setVisibility(View.INVISIBLE);
        accountText.setVisibility(View.INVISIBLE);
        forgotPassword.setVisibility(View.INVISIBLE);
    }
}
