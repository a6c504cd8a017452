/*
 * Setup state screen for Bluetooth: it fills the shared state layout with a Bluetooth image and
 * texts, hides the instruction line and shows a status text only while the adapter is on. A
 * receiver registered in onResume and unregistered in onPause keeps that text in step with
 * ACTION_STATE_CHANGED broadcasts. Tapping the credentials layout calls the listener's back.
 */
package pa.sher.common.setup.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pa.sher.common.R;

/**
 * Abstraer las configuraciones de los fragmentos para el estado bluetooth.
 */

public class BluetoothStateFragment extends BaseStateFragment {

    private TextView statusText;

    /**el receptor es registrado para reaccionar a los cambios en el estado del bluetooth.*/
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // True only for an ACTION_STATE_CHANGED broadcast whose EXTRA_STATE is STATE_ON; a
            // missing extra falls back to Integer.MIN_VALUE and counts as off, as do the
            // turning-on and turning-off states.
            final boolean isEnabled = intent.getAction()
                    .equals(BluetoothAdapter.ACTION_STATE_CHANGED)
                    && (BluetoothAdapter.STATE_ON
                    == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE));

            updateStatus(isEnabled);
        }
    };

    private void onBackClick(View view) {
        listener.back();
    }

    /**
     * Crea una instancia con el listener dado.
     */
    public static BluetoothStateFragment newInstance(StateActionListener listener) {
        // The listener is stored directly on the field, not in the fragment arguments.
        BluetoothStateFragment instance = new BluetoothStateFragment();
        instance.listener = listener;
        return instance;
    }

    @Override
    protected void setupContent(View view) {
        if (view != null) {

            // Setup credentials Layout
            final View credentialsLayout = view.findViewById(R.id.s);
            credentialsLayout.setOnClickListener(v -> onBackClick(v));

            ImageView imgInfo = view.findViewById(R.id.c0);
            imgInfo.setImageResource(R.drawable.setup_bluetooth);

            TextView statusTxt = view.findViewById(R.id.e0);
            statusTxt.setText(R.string.V2);

            // No necesitamos este texto
            TextView instructionTxt = view.findViewById(R.id.d0);
            instructionTxt.setVisibility(View.GONE);

            statusText = view.findViewById(R.id.x);
            statusText.setText(R.string.Z1);
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null default adapter, as on a device without Bluetooth, leaves the status text
            // hidden.
            boolean isBluetoothEnabled = defaultAdapter != null && defaultAdapter.isEnabled();
            statusText.setVisibility(isBluetoothEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Muestra u oculta el texto de estado según el bluetooth esté encendido.
     */
    public void updateStatus(boolean enabled) {
        // Ignores broadcasts that arrive before setupContent has assigned statusText.
        if (statusText != null) {
            statusText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for instance when onResume had no activity; that case is swallowed.
        try {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.unregisterReceiver(stateReceiver);
            }
        } catch (IllegalArgumentException e) {
            //caso que no esté registrado para no detener el proceso
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();
        if (activity != null) {
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            activity.registerReceiver(stateReceiver, intentFilter);
        }
    }
}
