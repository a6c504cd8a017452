package pa.sher.common.setup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pa.sher.common.ui.activities.SettingsRoute.follow;
import static pa.sher.common.ui.activities.SettingsRoute.homeShortcuts;
import static pa.sher.common.ui.activities.SettingsRoute.settle;
import static pa.sher.common.ui.activities.SettingsRoute.signUp;
import static pa.sher.common.ui.activities.SettingsRoute.touch;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.db.SherpaDatabase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;
import pa.sher.common.config.LabelDao;
import pa.sher.common.shome.BluetoothEvent;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.shome.SHomeGattCallback;
import pa.sher.common.shome.BluetoothEvent.TYPE;
import pa.sher.common.ui.activities.BaseActSettingsHomePreferences;
import pa.sher.common.ui.activities.BaseSHomeManagementActivity;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivity;
import pa.sher.common.ui.activities.SettingsRoute;

/**
 * The speakers, on Robolectric's Bluetooth shadows: speakers within reach answer over GATT as a
 * speaker does. The speakers' screen is reached as a person does: main screen, settings menu, home row, speakers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = SettingsRoute.PHONE)
public class SetupScreensTest {

    @Rule
    public final FreshApp fresh = new FreshApp();

    private static final String BEDROOM = "00:11:22:33:44:03";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /** The configuration the speakers were sent (the data after its size). */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private boolean sizeNext;

    @Before
    public void setUp() throws Exception {
        // the search pages animate until a scan ends: frames run as the clock moves on
        ShadowChoreographer.setPaused(true);
        BackendStandIn.start();
        signUp("ana@example.com");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** A speaker within reach: its config and name services answer; what it is sent lands in {@link #sent}. */
    private BluetoothDevice speaker(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(SHomeConfigurer.SHOME_CONFIG_CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, 0) {
                @Override
                public boolean setValue(byte[] value) {
                    if (sizeNext) sent.reset();
                    else sent.write(value, 0, value.length);
                    sizeNext = false;
                    return super.setValue(value);
                }
            };
            data.setValue(new byte[0]);
            data.addDescriptor(new BluetoothGattDescriptor(SHomeConfigurer.SHOME_RESTART_CONFIG_DESCRIPTOR, 0) {
                @Override
                public boolean setValue(byte[] value) {
                    sizeNext = true;
                    return super.setValue(value);
                }
            });
            BluetoothGattService config = new BluetoothGattService(SHomeConfigurer.SHOME_CONFIG_SERVICE, 0);
            config.addCharacteristic(data);
            config.addCharacteristic(readable(SHomeConfigurer.SHOME_CONNECTED_CHARACTERISTIC, new byte[]{1}));
            BluetoothGattService general = new BluetoothGattService(SHomeConfigurer.SHOME_GENERAL_SERVICE, 0);
            general.addCharacteristic(readable(SHomeConfigurer.SHOME_GENERAL_NAME_CHARACTERISTIC, name.getBytes(StandardCharsets.UTF_8)));
            shadowOf(gatt).addDiscoverableService(config);
            shadowOf(gatt).addDiscoverableService(general);
            // as from a device, the answers come later, not inside the call that asks
            BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
            Handler later = new Handler(Looper.getMainLooper());
            shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                    later.post(() -> app.onConnectionStateChange(g, status, state));
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    later.post(() -> app.onServicesDiscovered(g, status));
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                    later.post(() -> app.onCharacteristicRead(g, c, value, status));
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    later.post(() -> app.onCharacteristicWrite(g, c, status));
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                    later.post(() -> app.onDescriptorWrite(g, d, status));
                }
            });
            later.post(() -> shadowOf(gatt).notifyConnection(address));
        });
        return device;
    }

    private static BluetoothGattCharacteristic readable(UUID id, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(id, BluetoothGattCharacteristic.PROPERTY_READ, 0);
        characteristic.setValue(value);
        return characteristic;
    }

    /** The device's advertisement (a speaker's, or another kind) reaches the scans running now. */
    private void advertise(BluetoothDevice device, byte kind) throws InterruptedException {
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -40, new byte[]{2, 1, 6, 3, 3, kind, 0x19});
        }
        settle(5);
    }

    private static Fragment page(FragmentActivity screen, int container) {
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    private static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(i > 0 ? "," : "").append(list.getAdapter().getItem(i));
        return out.toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private BaseActSettingsHomePreferences shortcuts;

    private BaseSHomeManagementActivity speakers() throws Exception {
        if (shortcuts == null) {
            shortcuts = homeShortcuts();
        }
        touch(shortcuts.findViewById(R.id.a1));
        BaseSHomeManagementActivity screen = follow(BaseSHomeManagementActivity.class);
        settle(5);
        return screen;
    }

    /**
     * With Bluetooth off the speakers screen shows why it is needed, and its retry keeps it there
     * while Bluetooth stays off; once on, the stored speakers are listed and the one within reach is found; a speaker's
     * options rename, reset, change the language of and remove it, reset asks about it by name, another's remove icon
     * asks about that one by name and removes it, and add opens the set-up.
     */
    @Test
    public void speakersWaitForBluetoothThenAreListedAndRemoved() throws Exception {
        LabelDao stored = SherpaDatabase.getInstance().getDeviceDao();
        stored.insertIfAbsent("Salón", "00:11:22:33:44:01");
        stored.insertIfAbsent("Cocina", "00:11:22:33:44:02");
        BaseSHomeManagementActivity screen = speakers();
        assertTrue(page(screen, R.id.X) instanceof BluetoothStateFragment);
        touch(page(screen, R.id.X).getView().findViewById(R.id.u1));
        settle(10);
        assertTrue(page(screen, R.id.X) instanceof BluetoothStateFragment);

        shadowOf(adapter).setEnabled(true);
        // the system tells the page Bluetooth is on (the shadow does not)
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        settle(2);
        TextView hint = page(screen, R.id.X).getView().findViewById(R.id.x);
        assertEquals("Activa el Bluetooth para continuar", hint.getText().toString());
        touch(hint);
        settle(10);
        DeviceListFragment list = (DeviceListFragment) page(screen, R.id.X);
        ListView rows = list.getView().findViewById(R.id.e2);
        assertEquals("Salón,Cocina", names(rows));
        advertise(speaker("00:11:22:33:44:01", "Salón"), (byte) 0x13);
        // found within reach: its row stops searching
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.u).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.u).getVisibility());

        // the options of the speaker within reach; reset asks about it by name
        touch(rows.getChildAt(0));
        settle(5);
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Cambiar nombre|Restablecer|Cambiar idioma|Eliminar", String.join("|", text(options.findViewById(R.id.s0)),
                text(options.findViewById(R.id.t0)), text(options.findViewById(R.id.u0)), text(options.findViewById(R.id.w0))));
        touch(options.findViewById(R.id.t0));
        settle(10);
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("¿Quieres restablecer Salón a los valores de fábrica?", text(question.findViewById(R.id.M)));
        touch(question.findViewById(R.id.w));
        settle(10);

        // the other's remove icon asks about it by name and removes it
        touch(rows.getChildAt(1).findViewById(R.id.i0));
        settle(10);
        question = ShadowDialog.getLatestDialog();
        assertEquals("¿Quieres eliminar Cocina?", text(question.findViewById(R.id.M)));
        touch(question.findViewById(R.id.x));
        settle(10);
        assertEquals("Salón", names(rows));
        assertEquals(1, stored.getAll().size());

        touch(list.getView().findViewById(R.id.t1));
        follow(BaseSherpaHomeInstallActivity.class);
    }

    /**
     * The set-up finds a new speaker (another kind of device nearby is passed over), lists the 2.4 GHz
     * networks the phone sees (not the 5 GHz one), and sends the speaker the chosen network, its password, the home
     * token and the language; the speaker is kept. The language row of its options later sends it the language picked.
     */
    @Test
    public void newSpeakerIsFoundAndGetsTheNetwork() throws Exception {
        shadowOf(adapter).setEnabled(true);
        ScanResult home = new ScanResult();
        home.SSID = "CasaAna";
        home.frequency = 2437;
        ScanResult fast = new ScanResult();
        fast.SSID = "CasaAna-5G";
        fast.frequency = 5180;
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(List.of(home, fast));
        BaseSHomeManagementActivity screen = speakers();
        View empty = page(screen, R.id.X).getView().findViewById(R.id.R);
        assertTrue(empty.isShown());
        assertEquals("No se han encontrado dispositivos", text(empty));
        touch(page(screen, R.id.X).getView().findViewById(R.id.t1));
        BaseSherpaHomeInstallActivity install = follow(BaseSherpaHomeInstallActivity.class);
        // the two pages that say how to put the speaker in pairing mode come first
        touch(page(install, R.id.O).getView().findViewById(R.id.u1));
        settle(5);
        touch(page(install, R.id.O).getView().findViewById(R.id.u1));
        settle(5);

        advertise(speaker("00:11:22:33:44:09", "Reloj"), (byte) 0x00);
        BluetoothDevice bedroom = speaker(BEDROOM, "Dormitorio");
        advertise(bedroom, (byte) 0x13);
        ListView found = page(install, R.id.O).getView().findViewById(R.id.R2);
        assertEquals("Dormitorio", names(found));
        touch(found.getChildAt(0));
        settle(15);

        ListView networks = page(install, R.id.O).getView().findViewById(R.id.R2);
        assertEquals("CasaAna", names(networks));
        touch(networks.getChildAt(0));
        settle(3);
        Fragment credentials = page(install, R.id.O);
        assertEquals("CasaAna", ((TextView) credentials.getView().findViewById(R.id.m2)).getText().toString());
        ((TextView) credentials.getView().findViewById(R.id.I1)).setText("clave-wifi");
        touch(credentials.getView().findViewById(R.id.u1));
        settle(10);
        advertise(bedroom, (byte) 0x13);

        JSONObject config = new JSONObject(sent.toString("UTF-8"));
        assertEquals("CasaAna", config.getString("wifiSsid"));
        assertEquals("clave-wifi", config.getString("wifiPassword"));
        assertTrue(config.getString("token").length() > 0);
        assertTrue(page(install, R.id.O) instanceof ErrorStateFragment);
        // the last page hides the earlier ones; its retry, touched on its text, leaves the set-up
        assertEquals(PixelFormat.OPAQUE, page(install, R.id.O).getView().getBackground().getOpacity());
        touch(page(install, R.id.O).getView().findViewById(R.id.x));
        settle(5);
        assertTrue(install.isFinishing());
        LabelDao stored = SherpaDatabase.getInstance().getDeviceDao();
        assertNotNull(stored.findByName("Dormitorio", BEDROOM));
        assertEquals(1, stored.getAll().size());

        // Robolectric resumes no screen under the set-up, so the list is opened again ('Atrás',
        // 'Ubicación'); with the speaker within reach: its row, the language row, English
        touch(page(screen, R.id.X).getView().findViewById(R.id.s));
        screen = speakers();
        advertise(bedroom, (byte) 0x13);
        touch(((ListView) page(screen, R.id.X).getView().findViewById(R.id.e2)).getChildAt(0));
        settle(5);
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.u0));
        settle(10);
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.select_spinner_list);
        assertEquals("English", text(languages.getChildAt(1).findViewById(R.id.select_spinner_text)));
        sent.reset();
        touch(languages.getChildAt(1));
        settle(5);
        advertise(bedroom, (byte) 0x13);
        config = new JSONObject(sent.toString("UTF-8"));
        assertEquals("en", config.getString("language"));
        assertEquals("US", config.getString("country"));
    }

    /** A speaker whose configuration has no restart descriptor is reported as not configured. */
    @Test
    public void speakerWithoutRestartDescriptorIsNotConfigured() throws Exception {
        List<String> told = new ArrayList<>();
        SHomeGattCallback callback = new SHomeGattCallback(new byte[]{1}, new SHomeGattCallback.Listener() {
            public void deviceConfigured(BluetoothGatt gatt) { told.add("configured"); }
            public void deviceNotConfigured(BluetoothGatt gatt) { told.add("not configured"); }
        });
        BluetoothGattService config = new BluetoothGattService(SHomeConfigurer.SHOME_CONFIG_SERVICE, 0);
        config.addCharacteristic(readable(SHomeConfigurer.SHOME_CONFIG_CHARACTERISTIC, new byte[0]));
        config.addCharacteristic(readable(SHomeConfigurer.SHOME_CONNECTED_CHARACTERISTIC, new byte[]{0}));
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(adapter.getRemoteDevice(BEDROOM));
        shadowOf(gatt).addDiscoverableService(config);
        shadowOf(gatt).setGattCallback(callback);
        gatt.discoverServices();
        settle(2);
        assertEquals(List.of("not configured"), told);
    }

    /** What the set-up is told by the configurer, as its screens hear it. */
    public static class Told {
        final List<TYPE> types = new ArrayList<>();

        @Subscribe
        public void onBluetoothEvent(BluetoothEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * A speaker is reset and says it is done; a second one, in reach but silent once connected, is reset next:
     * after the minute the configurer waits, it is reported as not configured.
     */
    @Test
    public void speakerSilentAfterAnotherWasSetUpIsNotConfigured() throws Exception {
        shadowOf(adapter).setEnabled(true);
        LabelDao stored = SherpaDatabase.getInstance().getDeviceDao();
        stored.insertIfAbsent("Salón", "00:11:22:33:44:01");
        stored.insertIfAbsent("Cocina", "00:11:22:33:44:02");
        SHomeConfigurer configurer = SHomeConfigurer.with(app);
        Told told = new Told();
        EventBus.getDefault().register(told);
        try {
            configurer.resetFactory(stored.findByName("Salón", "00:11:22:33:44:01"));
            advertise(speaker("00:11:22:33:44:01", "Salón"), (byte) 0x13);
            settle(10);
            assertEquals(List.of(TYPE.DEVICE_CONFIGURED), told.types);

            configurer.resetFactory(stored.findByName("Cocina", "00:11:22:33:44:02"));
            advertise(adapter.getRemoteDevice("00:11:22:33:44:02"), (byte) 0x13);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals(List.of(TYPE.DEVICE_CONFIGURED, TYPE.DEVICE_NOT_CONFIGURED), told.types);
        } finally {
            EventBus.getDefault().unregister(told);
        }
    }

    /** A language change asked before the home token is at hand is reported as not configured. */
    @Test
    public void languageChangeBeforeTheHomeTokenIsNotConfigured() throws Exception {
        shadowOf(adapter).setEnabled(true);
        LabelDao stored = SherpaDatabase.getInstance().getDeviceDao();
        stored.insertIfAbsent("Dormitorio", BEDROOM);
        Told told = new Told();
        EventBus.getDefault().register(told);
        try {
            SHomeConfigurer.with(app).changeLanguage(stored.findByName("Dormitorio", BEDROOM), "en", "US");
            advertise(speaker(BEDROOM, "Dormitorio"), (byte) 0x13);
            assertEquals(List.of(TYPE.DEVICE_NOT_CONFIGURED), told.types);
        } finally {
            EventBus.getDefault().unregister(told);
        }
    }

    /** Leaving the set-up while it searches ends that search; the next search finds the speaker in reach. */
    @Test
    public void newSearchAfterLeavingOneFindsTheSpeaker() throws Exception {
        shadowOf(adapter).setEnabled(true);
        SHomeConfigurer configurer = SHomeConfigurer.with(app);
        Told told = new Told();
        EventBus.getDefault().register(told);
        try {
            configurer.scanBle();
            SHomeConfigurer.destroy(app);
            configurer.scanBle();
            advertise(speaker(BEDROOM, "Dormitorio"), (byte) 0x13);
            settle(10);
            assertTrue(told.types.toString(), told.types.contains(TYPE.DEVICE_DETECTED));
        } finally {
            EventBus.getDefault().unregister(told);
        }
    }
}
