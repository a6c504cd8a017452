/*
 * Lists nearby devices found by a BLE scan and reports the user's choice to a listener. onResume
 * starts the scan and subscribes to EventBus BluetoothEvents. Each event is reposted to the main
 * looper, where detected devices are appended to deviceData without duplicates, and the
 * device-list event hides the bouncing indicator. Picking a row passes that device to the
 * listener, the manual button passes null, and reset clears the list to search again. onPause
 * unsubscribes, so events sent while paused are not received.
 */
package com.syrivel.asistentesherpa.iu.fragments.shome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrivel.asistentesherpa.R;
import com.syrivel.db.entity.NamedEntry;

import text.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.animation.PressEffect;
import pa.sher.common.animation.VisibilityAnimator;
import pa.sher.common.setup.ui.StateActions;
import pa.sher.common.shome.BluetoothEvent;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.ui.util.AnimationCallback;

public class SHomeDetectionDeviceFragment extends Fragment {

    /**
     * Bound to the main looper so bus events, which may be delivered on the posting thread, touch
     * views and deviceData only on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by newInstance; a fragment made with the no-argument constructor has no listener.
     */
    private OnFragmentInteractionListener mListener;

    private TextView message;
    private ListView deviceList;
    private View manual;
    private View bounceView;
    private View bounceViewContainer;

    private VisibilityAnimator loadingAnimation;

    private ArrayAdapter<NamedEntry> deviceListAdapter;

    /**
     * Backing list of deviceListAdapter, created in onCreateView; every change must be followed by
     * notifyDataSetChanged so the ListView redraws.
     */
    private List<NamedEntry> deviceData;

    public SHomeDetectionDeviceFragment() {
    }

    private void refreshList() {
        deviceListAdapter.notifyDataSetChanged();
    }

    /**
     * The payload is cast to NamedEntry, so a DEVICE_DETECTED event with another payload type
     * throws ClassCastException here.
     */
    private void handleDeviceDetected(BluetoothEvent event) {
        NamedEntry device = (NamedEntry)event.getPayload();
        deviceDetected(device);
    }

    private void deviceDetected(NamedEntry device) {
        // contains relies on NamedEntry.equals, so a device reported twice in one search shows
        // only once.
        if (!deviceData.contains(device)) {
            deviceData.add(device);
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    private void onDeviceListDone() {
        finishDetection();
    }

    /**
     * Only the indicator is hidden; when at least one device was found, the message keeps its
     * current text.
     */
    private void finishDetection() {
        bounceViewContainer.setVisibility(View.GONE);

        //Si la lista viene vacia, se cambia el mensaje
        if (CollectionUtils.isEmpty(deviceData)) {
            message.setText(R.string.no_paired_device);
        }
    }

    /**
     * position indexes deviceData directly because the adapter shows that same list in the same
     * order.
     */
    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        mListener.deviceSelected(deviceData.get(position));
    }

    private void onManualClick(View view) {
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // Runs after the press animation ends; null tells the listener that no detected
                // device was chosen.
                mListener.deviceSelected(null);
            }
        });
    }

    public static SHomeDetectionDeviceFragment newInstance(OnFragmentInteractionListener listener) {
        SHomeDetectionDeviceFragment fragment = new SHomeDetectionDeviceFragment();
        fragment.mListener = listener;

        return fragment;
    }

    private void onBackClick(View view) {
        if (mListener != null) {
            mListener.back();
        }
    }

    private void onCancelClick(View view) {
        if (mListener != null) {
            mListener.cancel();
        }
    }

    /**
     * Returns to the searching state: the list is emptied, the message is shown again and the
     * manual button is hidden while the indicator restarts.
     */
    private void showSearching() {
        deviceData.clear();
        deviceListAdapter.notifyDataSetChanged();

        message.setVisibility(View.VISIBLE);
        message.setText(R.string.shome_searching_devices);

        manual.setVisibility(View.GONE);
        bounceViewContainer.setVisibility(View.VISIBLE);
        loadingAnimation.playSequence(0);
    }

    @Subscribe
    public void onBluetoothEvent(BluetoothEvent event) {
        // Any other event type is ignored; every handled type is posted rather than run inline so
        // list and views change on the UI thread.
        switch (event.getType()) {
            case DEVICE_MODIFIED:
                mHandler.post(() -> refreshList());
                break;
            case DEVICE_DETECTED:
                mHandler.post(() -> handleDeviceDetected(event));
                break;
            case DEVICE_LIST:
                mHandler.post(() -> onDeviceListDone());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detection, container, false);

        message = view.findViewById(R.id.message);
        message.setText(R.string.shome_searching_devices);

        deviceList = view.findViewById(R.id.deviceList);
        deviceData = new LinkedList<>();
        deviceListAdapter = new ArrayAdapter<>(getContext(), R.layout.se_item_network, deviceData);
        deviceList.setAdapter(deviceListAdapter);

        deviceList.setOnItemClickListener(
            (parent, view1, position, id) -> onDeviceItemClick(parent, view1, position, id));

        manual = view.findViewById(R.id.shome_manual_button);
        manual.setOnClickListener(v -> onManualClick(v));

        view.findViewById(R.id.back_button).setOnClickListener(v -> onBackClick(v));
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelClick(v));

        bounceView = view.findViewById(R.id.bounce1);
        bounceViewContainer = view.findViewById(R.id.bounceContainer);

        loadingAnimation = new VisibilityAnimator(bounceView);
        loadingAnimation.playSequence(0);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so the fragment receives Bluetooth events only while
        // resumed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new BLE scan starts on every resume, before the fragment subscribes to its results.
        SHomeConfigurer.with(getActivity()).scanBle();
        EventBus.getDefault().register(this);
    }

    /**
     * Callable from any thread, since the work is moved to the UI thread.
     */
    public void reset() {
        //Evita errores si el fragment no está adjunto a una actividad
        if (getActivity() == null) return;

        //Se ejecuta en el main thread para evitar errores de Concurrency
        getActivity().runOnUiThread(()-> showSearching());
    }

    public interface OnFragmentInteractionListener extends StateActions {
        void deviceSelected(NamedEntry device);

        @Override
        void back();

        @Override
        void cancel();
    }
}
