/*
 * Lists nearby Bluetooth devices found by a BLE scan, leaving out devices that are already stored,
 * and hands the user's pick to a DeviceSelectionListener. onResume starts the scan through
 * SHomeConfigurer and registers for EventBus BluetoothEvents, and onPause unregisters. Each event
 * is posted onto the main looper. There, detected devices are appended to discoveredDevices, the
 * list the ArrayAdapter shows, and the end-of-list event hides the progress view. Stored devices
 * are read once in onCreateView from sHomeDeviceDao, which must be set before then. reset() clears
 * the list and restarts the loading animation for another pass.
 */
package pa.sher.common.setup.ui;

import android.app.Activity;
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

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.R;
import pa.sher.common.config.LabelDao;
import pa.sher.common.data.model.Label;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.animation.VisibilityAnimator;
import pa.sher.common.shome.BluetoothEvent;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.ui.util.AnimationCallback;
import text.util.CollectionUtils;

/**
 * Captures bluetooth discovery and lists out all of the nearby devices.
 *
 */
public class BluetoothDeviceListFragment extends InjectableFragment {

    private TextView statusText;

    private ListView deviceListView;
    /**
     * Wraps discoveredDevices directly, so changing that list and calling notifyDataSetChanged is
     * how rows appear or vanish, and a clicked position indexes the same list.
     */
    private ArrayAdapter<Label> deviceAdapter;
    /**
     * Devices already stored by sHomeDeviceDao when the view is created; a discovered device
     * equal to one of these is never listed.
     */
    private List<Label> pairedDevices;

    private VisibilityAnimator loadingAnimator;
    private View rescanButton, searchLayout, progressView;

    /**
     * Assigned only in newInstance; every use checks for null, so an instance made through the
     * bare constructor makes its clicks do nothing.
     */
    private DeviceSelectionListener listener;

    public interface DeviceSelectionListener extends StateActions {
        void selectDevice(Label device);
    }

    /**
     * List of discovered devices that we haven't seen yet, no duplicates.
     */
    private List<Label> discoveredDevices;

    @Deprecated
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public LabelDao sHomeDeviceDao;

    public BluetoothDeviceListFragment() {
        super();
    }

    /**
     * Add the device to the device list if it isn't an existing device.
     *
     * @param device  Bluetooth device object.
     */
    private void addDiscoveredDevice(Label device) {

        //Don't add the device if we already know about it.
        if(!discoveredDevices.contains(device) && !pairedDevices.contains(device)) {
            // Both checks use contains, so Label.equals decides; a device reported twice, or one
            // already stored, is dropped.
            discoveredDevices.add(device);
            deviceAdapter.notifyDataSetChanged();
        }

    }


    private void refreshDeviceList() {
        deviceAdapter.notifyDataSetChanged();
    }

    private void onDeviceDetected(BluetoothEvent event) {
        addDiscoveredDevice((Label) event.getPayload());
    }

    private void finishDetection() {

        //Hide the "loading" gear.
        progressView.setVisibility(View.GONE);

        // The status text switches to the other message only when nothing was found; otherwise the
        // listed rows stand as the result.
        if(CollectionUtils.isEmpty(discoveredDevices)) {
            statusText.setText(R.string.a3);
        }

    }


    private void onScanFinished() {
        finishDetection();
    }

    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener != null) {
            // Position maps straight into discoveredDevices because the adapter is backed by that
            // list.
            listener.selectDevice(discoveredDevices.get(position));
        }
    }

    private void onRescanClick(View view) {
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                //Rescan
                if(listener != null) {
                    // Once the press animation ends, null is passed instead of a device, which is
                    // how this screen asks the listener to rescan.
                    listener.selectDevice(null);
                }
            }

            @Override
            public void onAnimationStart() {

            }
        });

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

    /**
     * Reset the UI upon going to a different page in the dialog.
     */
    private void resetDeviceList() {
        // The backing list is emptied and the rows refreshed first, then the status text, progress
        // view and loading animation go back to their starting state with rescan hidden.
        discoveredDevices.clear();
        deviceAdapter.notifyDataSetChanged();
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.W2);
        rescanButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        loadingAnimator.playSequence(0l);

    }

    public static BluetoothDeviceListFragment newInstance(DeviceSelectionListener deviceSelectionListener) {
        BluetoothDeviceListFragment dialog = new BluetoothDeviceListFragment();
        dialog.listener = deviceSelectionListener;
        return dialog;
    }

    @Subscribe
    public void onBluetoothEvent(BluetoothEvent event) {
        // Each case is posted to the main looper because the list, adapter and views may only be
        // touched on the UI thread; other event types are ignored.
        switch(event.getType()) {
            case DEVICE_LIST:
                mainHandler.post(() -> onScanFinished());
                break;
            case DEVICE_DETECTED:
                mainHandler.post(() -> onDeviceDetected(event));
                break;
            case DEVICE_MODIFIED:
                mainHandler.post(() -> refreshDeviceList());
                break;


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // This local root view shadows the deviceListView field, so the ListView is assigned and
        // used through this.
        View deviceListView = inflater.inflate(R.layout.w, parent, false);

        statusText = deviceListView.findViewById(R.id.p1);
        statusText.setText(R.string.W2);

        this.deviceListView = deviceListView.findViewById(R.id.R2);

        // A one-time snapshot of stored devices; a device stored later is not filtered out until
        // the view is created again.
        pairedDevices = new LinkedList<>();
        pairedDevices.addAll(sHomeDeviceDao.getAll());

        discoveredDevices = new LinkedList<>();
        deviceAdapter = new ArrayAdapter<>(getContext(), R.layout.v, discoveredDevices);
        this.deviceListView.setAdapter(deviceAdapter);

        this.deviceListView.setOnItemClickListener((adapterView, itemView, position, id) -> onDeviceItemClick(adapterView, itemView, position, id));

        rescanButton = deviceListView.findViewById(R.id.K0);
        rescanButton.setOnClickListener(view -> onRescanClick(view));

        View backButton = deviceListView.findViewById(R.id.s);
        backButton.setOnClickListener(view -> onBackClick(view));


        View button = deviceListView.findViewById(R.id.A);
        button.setOnClickListener(view -> onCancelClick(view));


        searchLayout = deviceListView.findViewById(R.id.u);
        progressView = deviceListView.findViewById(R.id.v);

        loadingAnimator = new VisibilityAnimator(searchLayout);
        loadingAnimator.playSequence(0l);


        return deviceListView;

    }


    @Override
    public void onPause() {
        super.onPause();
        // Matches the register call in onResume, so events stop arriving while the fragment is out
        // of the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new BLE scan starts on every resume; the EventBus registration that follows is what
        // lets its results reach onBluetoothEvent.
        SHomeConfigurer.with(getActivity()).scanBle();
        EventBus.getDefault().register(this);

    }


    public void reset() {
        Activity activity = getActivity();

        // Returns quietly when detached; otherwise the reset runs on the UI thread, so callers may
        // invoke reset from any thread.
        if(activity == null) {
            return;
        }

        activity.runOnUiThread(() -> resetDeviceList());
    }

}
