/*
 * Drives Bluetooth LE discovery and Wi-Fi provisioning of devices that expose a fixed
 * configuration service, and reports each outcome as a BluetoothEvent on an EventBus. scanBle
 * collects matching devices into mDevices for 30 seconds and reads each one's Device Name.
 * configure rescans for one known address, then configureDevice builds a JSON payload and hands it
 * to SHomeGattCallback, which writes it over GATT. A home token must already have been fetched by
 * refreshHomeToken before any configuration other than a factory reset. Every timeout this class
 * schedules goes through the injected main-thread Handler, so stop() cancels them all at once.
 */
package pa.sher.common.shome;

import text.util.CollectionUtils;
import timber.log.Timber;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import dagger.hilt.EntryPoints;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.config.LabelDao;
import pa.sher.common.data.model.Label;
import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.shome.BluetoothEvent.TYPE;
import pa.sher.common.tasks.RenewHomeTokenTask;
import pa.sher.common.util.SharedPrefs;

public class SHomeConfigurer {

    /**
     * Config service, plus the characteristic, restart descriptor and connected-state
     * characteristic under it, which SHomeGattCallback drives during provisioning.
     */
    public static final UUID SHOME_CONFIG_SERVICE = UUID.fromString("00001913-0000-1000-8000-00805F9B34FB");
    public static final UUID SHOME_CONFIG_CHARACTERISTIC = UUID.fromString("00001914-0000-1000-8000-00805F9B34FB");
    public static final UUID SHOME_RESTART_CONFIG_DESCRIPTOR = UUID.fromString("00001915-0000-1000-8000-00805F9B34FB");
    public static final UUID SHOME_CONNECTED_CHARACTERISTIC = UUID.fromString("00001916-0000-1000-8000-00805F9B34FB");

    /**
     * Standard Bluetooth Generic Access service and its Device Name characteristic, read after
     * discovery to learn a name the advertisement may lack.
     */
    public static final UUID SHOME_GENERAL_SERVICE = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public static final UUID SHOME_GENERAL_NAME_CHARACTERISTIC = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");

    /**
     * 30000 ms gives both scanBle and configure a 30-second scan window; TIMEOUT_CONFIGURE gives a
     * GATT provisioning run 60 seconds.
     */
    private static final long SCAN_PERIOD = 30000;
    private static final long TIMEOUT_CONFIGURE = 60000;
    /**
     * Compared in MHz with ScanResult.frequency: a 2412 MHz network passes, a 5180 MHz one is
     * skipped, and exactly 5000 still passes because the test is strictly greater.
     */
    private static final int FREQ_5G = 5000;

    public static final String PARAM_DEVICE_NAME = "PARAM_DEVICE_NAME";
    public static final String PARAM_DEVICE_HOST = "PARAM_DEVICE_HOST";
    private final EventBus eventBus;

    private final Context context;
    private final LabelDao sHomeDeviceDao;
    private final BluetoothAdapter mBluetoothAdapter;
    /**
     * Null until refreshHomeToken receives a token; configureDevice refuses any non-reset
     * configuration while it is null.
     */
    private String homeToken;
    /**
     * Pending configure timeout, kept so that a newer configureDevice call or a failure report can
     * remove it from mHandler before it fires.
     */
    private Runnable configureDeviceRunnable;

    /**
     * Set only by scanBle; configure stops that scan before starting its own, and scanBle returns
     * early while it is set.
     */
    private boolean mScanning = false;

    /**
     * Main-thread handler that carries every scan and configure timeout; stop() clears all of them
     * with one call.
     */
    @Deprecated
    private final Handler mHandler;

    /**
     * Most recently opened GATT connection, from either discovery or configureDevice; stop() and
     * notifyDeviceNotConfigured(null) disconnect and close it.
     */
    private BluetoothGatt mGatt;

    /**
     * Devices found during the current scanBle run; the list is cleared when a run starts and
     * posted whole as DEVICE_LIST when the window ends.
     */
    private List<Label> mDevices = new ArrayList<>();

    public SHomeConfigurer(Context context, BluetoothAdapter bluetoothAdapter, EventBus eventBus, LabelDao sHomeDeviceDao, Handler mainHandler) {
        this.context = context;
        this.mHandler = mainHandler;
        this.sHomeDeviceDao = sHomeDeviceDao;
        this.mBluetoothAdapter = bluetoothAdapter;
        this.eventBus = eventBus;
        this.homeToken = null;
    }

    /**
     * Addresses already handled in the current run, so each advertising device gets at most one
     * GATT connection per scanBle call.
     */
    private Set<String> mScannedDevices = new TreeSet<>();

    /**
     * Runs on mHandler after SCAN_PERIOD. It does nothing if the device was already matched;
     * otherwise it stops that scan and reports failure, which also closes mGatt.
     */
    private void onScanTimeout(AtomicBoolean finishReached, BluetoothAdapter.LeScanCallback leScanCallback) {
        if (finishReached.get()) {
            return;
        }
        mScanning = false;
        mBluetoothAdapter.stopLeScan(leScanCallback);
        notifyDeviceNotConfigured(null);
    }

    /**
     * Fires TIMEOUT_CONFIGURE after configureDevice. deviceConfigured sets finishReached, so after
     * a success this is a no-op; setting the flag here keeps the failure from being reported
     * twice.
     */
    private void onConfigureTimeout(AtomicBoolean finishReached) {
        if (finishReached.get()) {
            return;
        }
        finishReached.set(true);
        notifyDeviceNotConfigured(null);
    }

    /**
     * Discovery callback used by scanBle: it filters advertisements, opens one GATT connection per
     * new address, and turns devices that carry the config service into Label entries.
     */
    private LeScanCallback mLeScanCallback = new LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] record) {
            // Accepts only advertisements whose record carries two fixed bytes at offsets 5 and 6;
            // the record is assumed to be at least seven bytes long.
            boolean isShomeAd = (record[5] == (byte) 0x13 && record[6] == (byte) 0x19);
            if (!isShomeAd) {
                return;
            }
            // A device can be reported many times during one scan, and the address set prevents
            // repeated connections to it.
            if (mScannedDevices.contains(bluetoothDevice.getAddress())) {
                return;
            }

            mScannedDevices.add(bluetoothDevice.getAddress());

            // autoConnect is false, so Android attempts a direct connection now; mGatt is
            // overwritten by each newly found device.
            mGatt = bluetoothDevice.connectGatt(context, false, new BluetoothGattCallback() {
                // Label resolved in onServicesDiscovered and renamed later in onCharacteristicRead
                // on the same connection.
                private Label device;

                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    // getService returns nothing until discovery has run, so discovery starts only
                    // once the link is up.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        gatt.discoverServices();
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    if (status != BluetoothGatt.GATT_SUCCESS) { // Check whether the services were discovered correctly or not. If not
                        return; // Do not go ahead with the process
                    }

                    // Only devices that expose the config service become Labels; for the others no
                    // further step is taken.
                    if (gatt.getService(SHOME_CONFIG_SERVICE) != null) {
                        String name = bluetoothDevice.getName();
                        if(name==null){//some devices do not advertise their name, we need to fetch it later
                            name = bluetoothDevice.getAddress();//assigning default value
                        }
                        // Resolves the Label through the DAO, using the advertised name (or the
                        // address fallback) together with the address.
                        this.device = sHomeDeviceDao.findByName(name, bluetoothDevice.getAddress());
                        // contains relies on Label equality, so a device already listed in this
                        // run is not announced again.
                        if (!mDevices.contains(this.device)) {
                            mDevices.add(this.device);
                            eventBus.post(new BluetoothEvent(TYPE.DEVICE_DETECTED, this.device)); // Send information about the device just detected
                        }
                        // Reading Device Name replaces the address fallback with the name stored
                        // on the device; the result arrives in onCharacteristicRead below.
                        BluetoothGattService gservice = gatt.getService(SHOME_GENERAL_SERVICE);
                        if (gservice != null) {
                            BluetoothGattCharacteristic notifyConnectedCharacteristic = gservice.getCharacteristic(
                                    SHOME_GENERAL_NAME_CHARACTERISTIC);
                            if (notifyConnectedCharacteristic != null) {
                                gatt.readCharacteristic(notifyConnectedCharacteristic);
                            }
                        }
                    }
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt,
                                                 BluetoothGattCharacteristic characteristic, int status) {
                    if (status != BluetoothGatt.GATT_SUCCESS) { // Check whether the characteristic was read correctly or not. If not
                        return; // Do not go ahead with the process
                    }
                    // Bytes become a String in the platform default charset. DEVICE_MODIFIED goes
                    // to EventBus.getDefault(), not to the injected bus.
                    if (SHOME_GENERAL_NAME_CHARACTERISTIC.equals(characteristic.getUuid())) {
                        this.device.setName(new String(characteristic.getValue()));
                        EventBus.getDefault().post(new BluetoothEvent(TYPE.DEVICE_MODIFIED, this.device));
                        // Closing here ends the discovery connection once the name is known;
                        // configuration later opens a fresh connection.
                        gatt.close();
                    }
                }
            });
        }
    };

    /**
     * Fetches the instance that the Hilt entry point supplies for the application context, and
     * stops its scan, its timeouts and its last connection.
     */
    @Deprecated
    public static void destroy(Context context) {
        AppComponent appComponent = EntryPoints.get(context.getApplicationContext(), AppComponent.class);
        SHomeConfigurer shomeConfigurer = appComponent.getShomeConfigurer();
        shomeConfigurer.stop();
    }

    /**
     * Shared failure path. It cancels the configure timeout, closes the connection that failed (or
     * mGatt when none is given) and posts DEVICE_NOT_CONFIGURED with no payload.
     */
    private void notifyDeviceNotConfigured(BluetoothGatt gatt) {
        if (this.configureDeviceRunnable != null) {
            mHandler.removeCallbacks(this.configureDeviceRunnable);
        }
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        } else if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
        eventBus.post(new BluetoothEvent(TYPE.DEVICE_NOT_CONFIGURED, null));
    }

    /**
     * Posted on the default EventBus when a token refresh yields nothing and the caller asked to
     * be told.
     */
    private void notifyTokenError() {
        EventBus.getDefault().post(new BluetoothEvent(TYPE.TOKEN_ERROR, null));
    }

    /**
     * Builds the JSON sent to the device. org.json's put drops a key whose value is null, so
     * changeLanguage omits wifiSsid and wifiPassword, and resetFactory omits the token, language
     * and country. A missing location omits latitude and longitude.
     */
    private byte[] prepareConfigurationData(String networkName, String networkPassword, boolean resetFactory, String homeToken, String language, String countryCode, String latitude, String longitude) {
        JSONObject config = new JSONObject();
        try {
            config.put("wifiSsid", networkName);
            config.put("wifiPassword", networkPassword);
            if (!resetFactory) {
                config.put("token", homeToken);
            }
            config.put("language", language);
            config.put("country", countryCode);
            config.put("latitude", latitude);
            config.put("longitude", longitude);
            config.put("resetFactory", resetFactory);
        } catch (JSONException e) {
            Timber.e(e, "Exception creating configuration");
        }

        // Encoded in the platform default charset; SHomeGattCallback sends its length first and
        // then splits it into writes of at most 20 bytes.
        return config.toString().getBytes();
    }

    /**
     * Cancels whatever this instance has running: the discovery scan, every callback posted
     * through mHandler, and the last opened GATT connection.
     */
    private void stop() {
        if (mScanning) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mScanning = false;
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
    }

    /**
     * Returns the instance that the Hilt entry point supplies for the application context.
     */
    @Deprecated
    public static synchronized SHomeConfigurer with(Context context) {
        AppComponent appComponent = EntryPoints.get(context.getApplicationContext(), AppComponent.class);
        SHomeConfigurer shomeConfigurer = appComponent.getShomeConfigurer();
        return shomeConfigurer;
    }

    /**
     * Sends a configuration without Wi-Fi credentials, so only the language, country, token and
     * location reach the device.
     */
    public void changeLanguage(Label device, String language, String countryCode) {
        configure(device, null, null, false, language, countryCode);
    }

    /**
     * Finds the given device by scanning for its address, then hands over to configureDevice;
     * results arrive as DEVICE_CONFIGURED, DEVICE_NOT_CONFIGURED or TOKEN_ERROR events.
     */
    public void configure(final Label device,
                          final String networkName, final String networkPassword,
                          final boolean resetFactory,
                          final String language, final String countryCode) {
        // A pending discovery scan is stopped so it does not run alongside this call's address
        // scan.
        if (mScanning) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mScanning = false;
        }

        // Shared by this call's scan callback and its timeout, so whichever runs first decides the
        // outcome and the other does nothing.
        final AtomicBoolean finishReached = new AtomicBoolean(false);
        final LeScanCallback leScanCallback = new LeScanCallback() {
            // Device scan callback.
            @Override
            public void onLeScan(final BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                if (finishReached.get()) {
                    return;
                }

                // On a match the scan stops and completion is flagged before any GATT work, so
                // later advertisements and the scan timeout are ignored.
                if (bluetoothDevice.getAddress().equals(device.getId())) {
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(this);
                    finishReached.set(true);

                    String latitude = null;
                    String longitude = null;
                    // Uses the last location saved in SharedPrefs, not a fresh fix; without one
                    // the coordinates stay null and are left out of the JSON.
                    Location location = new SharedPrefs(context).getLastKnownLocation();
                    if (location != null) {
                        longitude = String.valueOf(location.getLongitude());
                        latitude = String.valueOf(location.getLatitude());
                    }

                    configureDevice(bluetoothDevice, device, networkName, networkPassword, resetFactory, language, countryCode, latitude, longitude);
                }
            }
        };
        // The timeout is posted before scanning starts; if the address does not appear within 30
        // seconds, onScanTimeout stops this scan and reports failure.
        mHandler.postDelayed(() -> onScanTimeout(finishReached, leScanCallback), SCAN_PERIOD);
        mBluetoothAdapter.startLeScan(leScanCallback);
    }

    /**
     * Needs homeToken unless this is a factory reset. Without a token it starts a refresh and
     * reports failure at once, so the caller must retry after the token arrives. Otherwise it arms
     * a 60-second timeout and connects with SHomeGattCallback, which writes the payload.
     */
    public void configureDevice(BluetoothDevice bluetoothDevice, Label device, String networkName, String networkPassword, boolean resetFactory, String language, String countryCode, String latitude, String longitude) {
        if (!resetFactory) {
            if (this.homeToken == null) {
                refreshHomeToken(true);
                notifyDeviceNotConfigured(null);
                return;
            }
        }
        byte[] configurationBytes = prepareConfigurationData(networkName, networkPassword, resetFactory, this.homeToken, language, countryCode, latitude, longitude);

        final AtomicBoolean finishReached = new AtomicBoolean(false);
        // Only one configure timeout is kept; an older one is removed so it cannot report failure
        // for this newer run.
        if (configureDeviceRunnable != null) {
            mHandler.removeCallbacks(configureDeviceRunnable);
        }
        configureDeviceRunnable = () -> onConfigureTimeout(finishReached);
        mHandler.postDelayed(configureDeviceRunnable, TIMEOUT_CONFIGURE);

        mGatt = bluetoothDevice.connectGatt(
                context,
                false,
                new SHomeGattCallback(configurationBytes, new SHomeGattCallback.Listener() {
                    @Override
                    public void deviceConfigured(BluetoothGatt gatt) {
                        // Records the device in the DAO, posts the success event, then sets
                        // finishReached so the pending configure timeout becomes a no-op.
                        sHomeDeviceDao.insertIfAbsent(device.getName(), device.getId());
                        eventBus.post(new BluetoothEvent(TYPE.DEVICE_CONFIGURED, null));
                        finishReached.set(true);
                    }

                    @Override
                    public void deviceNotConfigured(BluetoothGatt gatt) {
                        notifyDeviceNotConfigured(gatt);
                    }
                })
        );
    }

    /**
     * Renews the token asynchronously through ExecutorManager. homeToken changes only when a
     * non-null token comes back, and notifyTokenError decides whether a null result posts
     * TOKEN_ERROR.
     */
    public void refreshHomeToken(boolean notifyTokenError) {
        RenewHomeTokenTask homeTokenTask = new RenewHomeTokenTask(this.context, new TaskListener<String>() {
            @Override
            public void taskFinished(ResultHolder<String> result) {
            }

            @Override
            public void informationReady(ResultHolder<String> result) {
                String token = null;
                if (result != null) {
                    token = result.getValue();
                }
                if (token != null) {
                    SHomeConfigurer.this.homeToken = token;
                } else if (notifyTokenError) {
                    SHomeConfigurer.this.notifyTokenError();
                }
            }
        });
        ExecutorManager.getInstance().executeTask(homeTokenTask, new Void[0]);
    }

    /**
     * A factory reset sends no token and no Wi-Fi, language or country values, so it works before
     * any token has been fetched.
     */
    public void resetFactory(Label device) {
        configure(device, null, null, true, null, null);
    }

    /**
     * Posts the visible Wi-Fi networks, skipping 5 GHz ones.
     */
    public void retrieveBleVisibleNetworks() {
        // getScanResults returns the last completed Wi-Fi scan. Entries are deduplicated by SSID
        // through SHomeNetwork.equals, so an SSID seen on several access points appears once.
        List<SHomeNetwork> networks = new LinkedList<>();
        WifiManager mainWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = mainWifi.getScanResults();
        if (CollectionUtils.isNotEmpty(results)) {
            for (ScanResult sResult : results) {
                if (sResult.frequency > FREQ_5G) {
                    continue;
                }
                SHomeNetwork network = new SHomeNetwork();
                network.setSsid(sResult.SSID);
                if (!networks.contains(network)) {
                    networks.add(network);
                }
            }
        }
        EventBus.getDefault().post(new BluetoothEvent(TYPE.NETWORK_LIST, networks));
    }

    /**
     * Starts a 30-second discovery run unless one is already going. Devices are announced as
     * DEVICE_DETECTED during the run and together as one DEVICE_LIST at the end.
     */
    public void scanBle() {
        if (this.mScanning) {
            return;
        }

        // Both collections are reset so that devices seen in an earlier run are connected to and
        // announced again.
        this.mScannedDevices.clear();
        this.mDevices.clear();
        // Stops scanning after a pre-defined scan period.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScanning = false;
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                EventBus.getDefault().post(new BluetoothEvent(TYPE.DEVICE_LIST, mDevices));
            }
        }, SCAN_PERIOD);

        mScanning = true;
        mBluetoothAdapter.startLeScan(mLeScanCallback);
    }
}
