/*
 * Base for setup screens that share one state layout with cancel and retry buttons. onCreateView
 * inflates it, wires both buttons to the StateActionListener in listener, then calls the
 * subclass's setupContent to fill or hide the rest. Neither action does anything when no listener
 * is set.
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

public abstract class BaseStateFragment extends Fragment {

    protected StateActionListener listener;

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    private void onRetryClick(View view) {
        // Retry is reported only when the press animation ends, not on the click itself.
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setup_state_fragment, container, false);

        // Se establecen las acciones de las barras de los botones
        final View btnCancel = view.findViewById(R.id.A);
        btnCancel.setOnClickListener(v -> onCancelClick(v));

        final View btnRetry = view.findViewById(R.id.u1);
        // The listeners are attached before setupContent runs, so subclasses can still hide or
        // relabel these buttons.
        btnRetry.setOnClickListener(v -> onRetryClick(v));

        // Configuración del estado de informaciones
        setupContent(view);

        return view;
    }

    protected abstract void setupContent(View view);

    /**
     * Adds onRetry to the back and cancel actions inherited from StateActions.
     */
    public interface StateActionListener extends StateActions {

        void onRetry();
    }
}
