/*
 * Shows a confirmation step with back, cancel and confirm buttons, each forwarding to the
 * ConfirmStepListener passed to newInstance. onCreateView inflates the layout and wires the three
 * buttons by id. Confirm plays a press effect and calls onConfirm only once that animation ends.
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
 * Asks the user to confirm before continuing.
 */
public class ConfirmStepFragment extends Fragment {


    /**
     * Set only by newInstance; the cancel and confirm paths check it for null before use.
     */
    private ConfirmStepListener listener;

    public interface ConfirmStepListener extends StateActions {

        /**
         * Called once the user confirms this step.
         */
        void onConfirm();
    }


    private void onBackClick(View view) {

        listener.back();

    }



    private void onCancelClick(View view) {

        if(listener != null) {
            listener.cancel();
        }

    }


    private void onConfirmClick(View view) {

        // onConfirm fires from onAnimationEnd, so the listener acts after the press effect has
        // finished rather than on the tap itself.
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


    /**
     * Use this factory rather than the constructor, since it is the only place the listener gets
     * attached.
     */
    public static ConfirmStepFragment newInstance(ConfirmStepListener listener) {
        ConfirmStepFragment dialog = new ConfirmStepFragment();
        dialog.listener = listener;
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View pairingStepView = inflater.inflate(R.layout.y, parent, false);

        View backButton = pairingStepView.findViewById(R.id.s);
        backButton.setOnClickListener(view -> onBackClick(view));


        View button = pairingStepView.findViewById(R.id.A);
        button.setOnClickListener(view -> onCancelClick(view));

        View confirmButton = pairingStepView.findViewById(R.id.u1);
        confirmButton.setOnClickListener(view-> onConfirmClick(view));

        return pairingStepView;

    }



}
