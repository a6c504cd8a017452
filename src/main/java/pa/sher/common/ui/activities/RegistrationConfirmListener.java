/*
 * Click handler for the registration confirm button. It holds the activity, the dialog and the
 * sign-up values taken when the dialog was built, logs the confirmation, and hands itself to
 * ConfirmDialogCallback so registration starts only after the press animation.
 */
package pa.sher.common.ui.activities;

import android.app.Dialog;
import android.view.View;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.animation.PressEffect;

class RegistrationConfirmListener implements View.OnClickListener {
    final BaseLoginActivity activity;
    final Dialog dialog;
    final String email;
    final String password;
    final String latitude;
    final String longitude;
    final String countryCode;
    /**
     * Passed on as registerUser's jumpContacts flag. When true, the activity finishes right after
     * saving the login.
     */
    final boolean showWelcome;

    RegistrationConfirmListener(BaseLoginActivity activity, Dialog dialog, String email,
                                String password, String latitude, String longitude, String countryCode,
                                boolean showWelcome) {
        this.activity = activity;
        this.dialog = dialog;
        this.email = email;
        this.password = password;
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryCode = countryCode;
        this.showWelcome = showWelcome;
    }

    @Override
    public void onClick(final View v) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_POPUP_CONFIRMACION_SI, null, null, null, 0, null);
        PressEffect.press(v, new ConfirmDialogCallback(this));
    }
}
