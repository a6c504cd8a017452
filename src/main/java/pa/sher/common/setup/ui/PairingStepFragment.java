/*
 * Shows the step that asks the user to put a device into pairing mode. Its back, cancel and
 * confirm buttons forward to the PairingStepListener given to newInstance. Confirm plays a press
 * effect and calls onConfirm only after the animation ends, while back and cancel call straight
 * through.
 */
package pa.sher.common.setup.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pa.sher.common.R;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.ui.util.AnimationCallback;

/**
 * Captures instructions on putting the device into a pairing state and allowing for BLE device
 * discovery.
 *
 */
public class PairingStepFragment extends Fragment {


    /**
     * Assigned only in newInstance; every click handler checks it for null, so an instance built
     * otherwise ignores all three buttons.
     */
    private PairingStepListener listener;

    public interface PairingStepListener extends StateActions {

        /**
         * Called once the user confirms this step.
         */
        void onConfirm();
    }


    private void onBackClick(View view) {

        if(listener != null) {
            listener.back();
        }

    }



    private void onCancelClick(View view) {

        if(listener != null) {
            listener.cancel();
        }

    }


    private void onConfirmClick(View view) {

        // The listener is notified from onAnimationEnd, so the next step starts only after the
        // press effect completes.
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {

                if(listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onAnimationStart() {

            }
        });

    }


    public static PairingStepFragment newInstance(PairingStepListener listener) {
        PairingStepFragment dialog = new PairingStepFragment();
        dialog.listener = listener;
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Buttons are found by id; the back and cancel ids are the same ones the other step
        // fragments here use.
        View pairingStepView = inflater.inflate(R.layout.x, parent, false);

        View backButton = pairingStepView.findViewById(R.id.s);
        backButton.setOnClickListener(view -> onBackClick(view));


        View button = pairingStepView.findViewById(R.id.A);
        button.setOnClickListener(view -> onCancelClick(view));

        View confirmButton = pairingStepView.findViewById(R.id.u1);
        confirmButton.setOnClickListener(view-> onConfirmClick(view));

        return pairingStepView;

    }



}
