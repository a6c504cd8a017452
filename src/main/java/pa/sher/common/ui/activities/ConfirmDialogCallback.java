/*
 * Runs after the confirm button's press animation ends: it closes the confirmation dialog, then
 * starts registration with the values the listener captured, passing showWelcome as jumpContacts.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.ui.util.AnimationCallback;

class ConfirmDialogCallback implements AnimationCallback {
    final RegistrationConfirmListener listener;

    ConfirmDialogCallback(RegistrationConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {
        listener.dialog.dismiss();
        RegistrationConfirmListener l = listener;
        l.activity.registerUser(l.email, l.password, l.latitude, l.longitude, l.countryCode, l.showWelcome);
    }
}
