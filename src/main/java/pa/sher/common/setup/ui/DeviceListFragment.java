/*
 * Lists the stored devices, marks those seen by a BLE scan as connected, and offers actions for
 * each device. onResume registers for EventBus BluetoothEvents, reloads devices from deviceManager
 * and starts a scan when any exist; onPause unregisters. Detected and modified devices are moved
 * onto the UI thread and recorded in connectedDevices. The end-of-list event sets
 * detectionFinished, and together these decide how DeviceAdapter draws each row. Tapping a row
 * opens an options dialog that leads to rename, factory reset, language change or removal; rename
 * and the scan button report back through DeviceActionListener.onDeviceConfigured.
 */
package pa.sher.common.setup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.R;
import pa.sher.common.config.LabelDao;
import pa.sher.common.data.model.Label;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.animation.VisibilityAnimator;
import pa.sher.common.dialog.DialogListenerAdapter;
import pa.sher.common.dialog.OptionDialogs;
import pa.sher.common.onboarding.state.SelectionState;
import pa.sher.common.shome.BluetoothEvent;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.ui.view.SherpaSelectSpinnerView;
import text.util.CollectionUtils;

/**
 * Dialog for listing out all devices with an option to pull up options for each device.
 */
public class DeviceListFragment extends InjectableDialogFragment {


    /**
     * Source of the stored devices in onResume and target of delete in removeDevice; it must be
     * set before the fragment first resumes.
     */
    LabelDao deviceManager;

    private TextView emptyText;

    private DeviceAdapter deviceAdapter;

    /**
     * Backing list of deviceAdapter, rebuilt from deviceManager on each resume; row positions
     * index it directly.
     */
    private List<Label> devices;
    /**
     * Devices the scan has reported for listed rows; a row counts as connected when this list
     * contains it by equals.
     */
    private List<Label> connectedDevices;

    private View rootView;

    /**
     * Cleared on resume when a scan starts and set by the end-of-list event; once true, rows that
     * never connected stop showing their loading animation.
     */
    private boolean detectionFinished;

    private DeviceActionListener listener;

    public interface DeviceActionListener extends StateActions {

        void onDeviceConfigured(String transport, String address);
    }

    /**
     * Create a new DeviceListFragment.
     * @return            A DeviceListFragment ready to be shown in a dialog.
     */
    public static DeviceListFragment newInstance(DeviceActionListener deviceActionListener) {
        DeviceListFragment dialog = new DeviceListFragment();
        dialog.listener = deviceActionListener;
        return dialog;
    }

    /**
     * A confirmation dialog that asks user to reset the select device back to its factory settings.
     *
     */
    private void resetDevice(Label device, Activity activity) {

        // The factory reset is sent only from the dialog's onSettings callback, so nothing happens
        // unless the user confirms.
        final DialogListenerAdapter actionListener = new DialogListenerAdapter() {
            @Override
            public void onSettings() {
                SHomeConfigurer.with(activity).resetFactory(device);
            }
        };

        OptionDialogs.showTextDialog(activity, device, R.string.r1, actionListener);

    }

    private void onAddDevice() {
        // Adding passes null for both values, whereas renaming passes a device's name and id.
        notifyPairingRequested(null, null);
    }

    private void notifyPairingRequested(String transport, String address) {

        if(listener != null) {
            listener.onDeviceConfigured(transport, address);
        }

    }

    /**
     * Minimized dialog for choosing a language.
     */
    private void showLanguageDialog(Label device) {

        final SherpaSelectSpinnerView languageSpinner = rootView.findViewById(R.id.k2);

        final SelectionState langLayoutBean = new SelectionState();
        // Display choices come from one string array and the matching values from another, index
        // for index; each value entry must hold a comma.
        langLayoutBean.setName(getString(R.string.K0));
        langLayoutBean.setChoices(getResources().getStringArray(R.array.b));
        langLayoutBean.setSelected(getResources().getStringArray(R.array.c));
        langLayoutBean.setListener(new ItemFilterListener() {

            @Override
            public void itemSelected(int index) {

                // Each value is split on commas: an entry like "xx,YY" gives language "xx" and
                // country "YY".
                final String[] locale = langLayoutBean.getSelected()[index].split(",");

                final String language = locale[0];
                final String country = locale[1];
                final Activity activity = getActivity();

                // The spinner callback can run after the fragment is gone, so the change is sent
                // only while still attached.
                if (isAdded() && activity != null) {

                    //Select the language.
                    SHomeConfigurer.with(activity).changeLanguage(device, language, country);

                }
            }

            @Override
            public void viewReady(int index) {

            }

            @Override
            public void filterReady(int index) {

            }

        });

        languageSpinner.setSelectionBean(langLayoutBean);
        languageSpinner.open();

    }

    private void onRenameDevice(Label device) {
        // The device name fills the transport parameter and its id the address parameter of
        // onDeviceConfigured.
        notifyPairingRequested(device.getName(), device.getId());
    }

    /**
     * A pop-up confirmation dialog that checks if the user really wants to remove the device
     * or not.
     */
    private void removeDevice(Label device, Activity activity) {

        final DialogListenerAdapter actionListener = new DialogListenerAdapter() {
            @Override
            public void onSettings() {
                // Runs only on confirmation: the device is deleted from storage, then from the
                // shown list, and the empty hint reappears when the last device goes.
                deviceManager.delete(device);

                devices.remove(device);

                deviceAdapter.notifyDataSetChanged();

                emptyText.setVisibility(CollectionUtils.isEmpty(devices) ? View.VISIBLE
                        : View.GONE);

            }

        };

        OptionDialogs.showTextDialog(activity, device, R.string.q1, actionListener);

    }

    private void updateDevice(Label device) {

        // updateDevice and addDevice both lock the devices list while reading it and changing
        // connectedDevices.
        synchronized (devices) {

            //Update device name
            for(Label storedDevice : devices) {

                //Look for the stored device so we can update the name in our list.
                if(!TextUtils.isEmpty(storedDevice.getId())
                        && storedDevice.getId().equalsIgnoreCase(device.getId())) {
                    // Reached only for the first row whose non-empty id equals the event's id
                    // ignoring case. A row already in connectedDevices is renamed there; otherwise
                    // the event's own Label object, not storedDevice, is added to
                    // connectedDevices.
                    int devIndex = connectedDevices.indexOf(storedDevice);

                    if(devIndex > -1) {
                        connectedDevices.get(devIndex).setName(device.getName());
                    }

                    storedDevice.setName(device.getName());

                    if(devIndex < 0) {
                        connectedDevices.add(device);
                    }

                    deviceAdapter.notifyDataSetChanged();

                    break;
                }

            }

        }

    }

    private void addDevice(Label device) {

        synchronized (devices) {

            //Activate the relevant stored device when we discover it.
            if(devices.contains(device)) {
                // Only devices already listed become connected; others are ignored. There is no
                // check against connectedDevices, so a device reported twice is added twice.
                connectedDevices.add(device);
                deviceAdapter.notifyDataSetChanged();
            }

        }

    }


    private void onDeviceMenuAction(Label device, int id) {

        Activity activity = getActivity();

        // Menu actions need a live activity for their dialogs, so a detached fragment ignores
        // them.
        if(!isAdded() || activity == null) {
            return;
        }

        // The option id picks the action; an id matching none of the four does nothing.
        if(id == R.id.s0) {
            onRenameDevice(device);
        }
        else if(id == R.id.t0) {
            resetDevice(device, activity);
        }
        else if(id == R.id.u0) {
            showLanguageDialog(device);
        }
        else if(id == R.id.w0) {
            removeDevice(device, activity);
        }

    }


    private void onDetectionFinished() {
        // Redraws every row so unconnected rows drop their loading animation.
        detectionFinished = true;
        deviceAdapter.notifyDataSetChanged();
    }


    /**
     * Draws each stored device with its name, a remove icon and a loading animation that runs
     * until the device connects or detection ends. It reads the fragment's connectedDevices and
     * detectionFinished on every getView.
     */
    public class DeviceAdapter extends ArrayAdapter<Label> {

        Context context;

        private final int itemLayout;


        public DeviceAdapter(Context context, int textViewResourceId, List<Label> items) {
            super(context, textViewResourceId, items);
            this.context = context;
            this.itemLayout = textViewResourceId;
        }

        /**
         * Confirm that the user is okay with removing this device then perform the remove
         * operation.
         * @param device            Device to remove from our paired device list.
         * @param iconView          Icon view to animate as a push button.
         */
        private void confirmAndRemove(final Label device, final View iconView) {

            // The icon is disabled during the press effect and re-enabled 650 ms after it ends, so
            // repeated taps cannot stack several removal dialogs.
            iconView.setEnabled(false);

            PressEffect.press(iconView, new AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    iconView.postDelayed(() -> iconView.setEnabled(true), 650l);

                    Activity activity = getActivity();

                    if (isAdded() && activity != null) {
                        removeDevice(device, activity);
                    }

                }

                @Override
                public void onAnimationStart() {
                }
            });

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final Label device =  getItem(position);

            //Resolve the view
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(itemLayout, null);

                final DeviceViewHolder deviceViewHolder = new DeviceViewHolder();

                deviceViewHolder.nameText = convertView.findViewById(R.id.w2);
                // A fresh row's text colors are kept so that a recycled row once drawn as
                // connected can get its default color back.
                deviceViewHolder.defaultTextColors = deviceViewHolder.nameText.getTextColors();
                deviceViewHolder.iconView = convertView.findViewById(R.id.i0);

                convertView.setTag(deviceViewHolder);

            }

            final DeviceViewHolder holder = (DeviceViewHolder) convertView.getTag();

            final View animatedView = convertView.findViewById(R.id.u);

            //Determine if we connected the device.
            final boolean connected = connectedDevices.contains(device);

            // There are three states. Connected rows get the highlight color and no loader.
            // Unconnected rows after detection has finished get no loader and the default color.
            // All others run the loader; for example, before DEVICE_LIST arrives a row not yet
            // detected shows the animation.
            if(connected || detectionFinished) {

                // Hide the loading animation

                if(holder.animator != null) {
                    // A recycled row's animator is stopped and dropped so a later row that needs
                    // one starts a fresh sequence.
                    holder.animator.reset(true);
                    holder.animator = null;
                }

                animatedView.setVisibility(View.GONE);

                if(connected) {
                    holder.nameText.setTextColor(ContextCompat.getColor(context,
                            R.color.h));
                }

            }
            else {

                animatedView.setVisibility(View.VISIBLE);

                // The animator is created and started whenever a holder needs it and has none.
                if(holder.animator == null) {
                    holder.animator = new VisibilityAnimator(animatedView);
                    holder.animator.playSequence(0l);
                    holder.animator.getView().setVisibility(View.VISIBLE);
                }

            }

            // Name, text color and icon listener are set on every call because a recycled
            // convertView still carries the previous row's device and color.
            holder.nameText.setText(device.getName());

            if(!connected) {
                holder.nameText.setTextColor(holder.defaultTextColors);
            }

            //Listeners
            holder.iconView.setOnClickListener(view -> confirmAndRemove(device, view));

            return convertView;
        }



        /**
         * Stored on the row view through setTag so view lookups and the animator survive
         * recycling.
         */
        public class DeviceViewHolder {
            public ImageView iconView;
            public TextView nameText;
            public VisibilityAnimator animator;
            public ColorStateList defaultTextColors;
        }

    }


    private void onBackClick(View view) {

        if(listener != null) {
            listener.back();
        }

    }

    private void onDeviceItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Position indexes devices, the adapter's backing list.
        final Label device = devices.get(position);
        final Activity activity = getActivity();

        if(!isAdded() || activity == null) {
            return;
        }

        //Present a dialog, with a list of options to the user.
        final OptionDialogs.OptionListener optionListener = (optionId) -> onDeviceMenuAction(device, optionId);

        final boolean connected = connectedDevices.contains(device);

        // The connected state is passed for three option flags and true for the last.
        OptionDialogs.showOptions(activity, optionListener, connected, connected, connected, true);
    }

    private void onScanClick(View view) {
        // The button is disabled for 750 ms to absorb repeated taps before it reports an add
        // request.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 750l);

        Activity activity = getActivity();

        if(isAdded() && activity != null) {
            onAddDevice();
        }

    }


    private void onDeviceModified(Label device) {
        final Activity activity = getActivity();

        if(!isAdded() || activity == null) {
            return;
        }

        // Events may arrive off the UI thread, so the list change is posted with runOnUiThread; a
        // detached fragment drops the event.
        activity.runOnUiThread(() -> updateDevice(device));

    }

    private void onDeviceDetected(Label device) {
        final Activity activity = getActivity();

        if(!isAdded() || activity == null) {
            return;
        }

        activity.runOnUiThread(() -> addDevice(device));

    }

    @Subscribe
    public void onBluetoothEvent(BluetoothEvent event) {
        Activity activity = getActivity();

        // DEVICE_MODIFIED and DEVICE_DETECTED check attachment inside their helpers; DEVICE_LIST
        // checks here before posting.
        switch(event.getType()) {
            case DEVICE_MODIFIED:
                onDeviceModified((Label) event.getPayload());
                break;

            case DEVICE_DETECTED:
                onDeviceDetected((Label) event.getPayload());
                break;

            case DEVICE_LIST:
                if(!isAdded() || activity == null) {
                    return;
                }

                activity.runOnUiThread(() -> onDetectionFinished());
                break;

            default:
                //No-op
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.z, parent, false);
        rootView.findViewById(R.id.s).setOnClickListener(view -> onBackClick(view));


        emptyText = rootView.findViewById(R.id.R);

        devices = new ArrayList<>();
        connectedDevices = new ArrayList<>();

        //Show a list of paired devices.
        final DeviceAdapter deviceAdapter = new DeviceAdapter(getContext(), R.layout.u, devices);
        this.deviceAdapter = deviceAdapter;

        final ListView list = rootView.findViewById(R.id.e2);
        list.setAdapter(deviceAdapter);

        list.setOnItemClickListener((adapterView, itemView, position, id) -> onDeviceItemClick(adapterView, itemView, position, id));

        rootView.findViewById(R.id.t1).setOnClickListener(view -> onScanClick(view));


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SHomeConfigurer.destroy(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();



        // Registration comes before the list is rebuilt and the scan starts, so events from the
        // scan reach this fragment.
        EventBus.getDefault().register(this);

        // The list is cleared and refilled from storage on every resume, with contains skipping
        // duplicates.
        devices.clear();
        deviceAdapter.notifyDataSetChanged();

        List<Label> storedDevices = deviceManager.getAll();

        for(Label device : storedDevices) {

            if(!devices.contains(device)) {
                devices.add(device);
                deviceAdapter.notifyDataSetChanged();
            }

        }

        //Show a text view indicating we have nothing.
        if(CollectionUtils.isNotEmpty(devices)) {
            // A scan starts only when there are stored devices to mark; with none, the empty hint
            // shows and detectionFinished keeps its previous value.
            emptyText.setVisibility(View.GONE);
            detectionFinished = false;

            SHomeConfigurer.with(getContext())
                    .scanBle();
        }
        else {
            emptyText.setVisibility(View.VISIBLE);
        }

    }



}
