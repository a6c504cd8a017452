/*
 * Runs the home device setup wizard as a stack of fragments inside one activity. onCreate builds
 * every page fragment with a listener. It then shows the first info page, or the Wi-Fi list when
 * both a device name and a host arrive as extras. Listener callbacks move forward through
 * nextFragment, which maps a PAGE_ constant to its fragment and tag, adds that fragment once and
 * can detach the page it covers. Shared fields carry the chosen device and SSID between steps, and
 * SHomeConfigurer results arrive as EventBus events while the activity is resumed.
 */
package pa.sher.common.ui.activities;

import timber.log.Timber;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import text.util.CollectionUtils;
import text.util.TextMatcher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.R;
import pa.sher.common.config.LabelDao;
import pa.sher.common.data.model.Label;
import pa.sher.common.dialog.ExitConfirmDialog;
import pa.sher.common.setup.ui.BaseStateFragment;
import pa.sher.common.setup.ui.BluetoothDeviceListFragment;
import pa.sher.common.setup.ui.BluetoothStateFragment;
import pa.sher.common.setup.ui.ConfirmStepFragment;
import pa.sher.common.setup.ui.CredentialsFragment;
import pa.sher.common.setup.ui.ErrorStateFragment;
import pa.sher.common.setup.ui.PairingStepFragment;
import pa.sher.common.setup.ui.PermissionHintFragment;
import pa.sher.common.setup.ui.WifiListFragment;
import pa.sher.common.shome.BluetoothEvent;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.shome.SHomeNetwork;

@SuppressWarnings("unused")
public class BaseSherpaHomeInstallActivity extends InjectableSherpaHomeInstallActivity{

    public static final int PAGE_INFO1 = 0;
    public static final int PAGE_INFO2 = 1;
    public static final int PAGE_BLUETOOTH = 2;
    public static final int PAGE_HAME = 3;
    public static final int PAGE_DETECTION = 4;
    public static final int PAGE_WIFI_CONFIGURE = 5;
    public static final int PAGE_SUCCESS = 6;
    public static final int PAGE_FAILED = 7;

    /**
     * These tags also name the back-stack entries; nextFragment looks them up to avoid adding a
     * page twice.
     */
    private static final String INFO_1_FRAGMENT = "INFO_1_FRAGMENT";
    private static final String INFO_2_FRAGMENT = "INFO_2_FRAGMENT";
    private static final String BLUETOOTH_FRAGMENT = "BLUETOOTH_FRAGMENT";
    private static final String DEVICE_DETECTION_FRAGMENT = "DEVICE_DETECTION_FRAGMENT";
    private static final String DETECTION_FRAGMENT = "DETECTION_FRAGMENT";
    private static final String WIFI_CONFIGURATION_FRAGMENT = "WIFI_CONFIGURATION_FRAGMENT";
    private static final String SUCCESS_FRAGMENT = "SUCCESS_FRAGMENT";
    private static final String FAILED_FRAGMENT = "FAILED_FRAGMENT";

    //PairingStep fragment
    private PairingStepFragment sHomeInfo1Fragment;

    //ConfirmStepFragment fragment
    private ConfirmStepFragment sHomeInfo2Fragment;

    //Bluetooth state fragment
    private BluetoothStateFragment sHomeBluetoothFragment;

    //Device List fragment
    private BluetoothDeviceListFragment sHomeDetectionDeviceFragment;

    //Wifi configuration fragment
    private CredentialsFragment sHomeWifiConfigurationFragment;

    //Detection fragment
    private WifiListFragment sHomeDetectionFragment;

    //Success fragment
    private ErrorStateFragment sHomeSuccessFragment;

    //Failed fragment
    private PermissionHintFragment sHomeFailedFragment;


    private String currentSSID;

    /**
     * Cleared at the second info step and set by device selection or by the intent extras in
     * onCreate. It is passed to configure when credentials are submitted.
     */
    private Label currentDevice;

    /**
     * True only when both device extras are non-blank. It starts the wizard at the Wi-Fi list and
     * is passed to each new credentials fragment.
     */
    private boolean menuDeviceConfigWiFi;

    /**
     * This class never assigns it, but onCreate calls it when both device extras are present, so
     * it must be set before that point.
     */
    LabelDao sHomeDeviceDao;

    /**
     * Wifi configuration fragment listener
     */
    private CredentialsFragment.CredentialsListener wifiConfigurationListener;

    /**
     * Holds the page last passed to nextFragment. onCreate reads it as the starting page, which is
     * 0 (PAGE_INFO1) unless it is set to PAGE_DETECTION.
     */
    private int maxPage = 0;

    private void scanVisibleNetworks() {
        SHomeConfigurer.with(this).retrieveBleVisibleNetworks();
    }

    private void showSuccessPage(){
        // The success page gets no back-stack entry, and the credentials page is detached behind
        // it.
        nextFragment(PAGE_SUCCESS, sHomeWifiConfigurationFragment, false);
    }

    private void showFailedPage(){
        nextFragment(PAGE_FAILED, sHomeWifiConfigurationFragment, true);
    }

    /**
     * Gets the current fragment that is showing screen.
     * @return Current fragment
     */
    private Fragment getActiveFragment() {
        if (getSupportFragmentManager() == null) {
            return null;
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(CollectionUtils.isEmpty(fragments))
            return null;

        return fragments.get(fragments.size() - 1);
    }

    private void cancelWifiConfiguration(){

        if(sHomeWifiConfigurationFragment != null)
            sHomeWifiConfigurationFragment.showForm();

    }

    private void manageBluetoothFragment(){

        // Create Bluetooth fragment
        sHomeBluetoothFragment = BluetoothStateFragment.newInstance(new BaseStateFragment.StateActionListener() {
            @Override
            public void onRetry() {
                nextFragment(PAGE_HAME, sHomeBluetoothFragment);
            }

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                // Cancel asks for confirmation through ExitConfirmDialog rather than finishing, as
                // on every wizard page except the success page.
                ExitConfirmDialog.showExitDialog(BaseSherpaHomeInstallActivity.this);
            }
        });

    }

    private void manageDetectionDeviceFragment(){

        // Create Detection device fragment
        sHomeDetectionDeviceFragment = BluetoothDeviceListFragment.newInstance(new BluetoothDeviceListFragment.DeviceSelectionListener() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                ExitConfirmDialog.showExitDialog(BaseSherpaHomeInstallActivity.this);
            }

            @Override
            public void selectDevice(Label device) {
                // Resets the Wi-Fi list before it is shown for the new device.
                // sHomeDetectionFragment is read at call time, after onCreate has built it.
                sHomeDetectionFragment.reset();
                currentDevice = device;
                nextFragment(PAGE_DETECTION);

                //Scan wifis
                new Handler(Looper.getMainLooper()).postDelayed(this::scanNetworks, 1000);
            }

            private void scanNetworks(){
                SHomeConfigurer.with(BaseSherpaHomeInstallActivity.this).retrieveBleVisibleNetworks();
            }
        });
    }

    private void manageDetectionFragment(){
        // Create Detection fragment
        sHomeDetectionFragment = WifiListFragment.newInstance(new WifiListFragment.WifiSelectionListener() {
            @Override
            public void stopDetection() {}

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                ExitConfirmDialog.showExitDialog(BaseSherpaHomeInstallActivity.this);
            }

            @Override
            public void networkSelected(String networkSSID) {
                // Must be stored before nextFragment, because the PAGE_WIFI_CONFIGURE case builds
                // the credentials fragment from currentSSID.
                currentSSID = networkSSID;
                nextFragment(PAGE_WIFI_CONFIGURE);
            }

        });
    }

    private void manageFailedFragment(){
        // Create failed fragment
        sHomeFailedFragment = PermissionHintFragment.newInstance(new BaseStateFragment.StateActionListener() {
            @Override
            public void onRetry() {
                // Retry acts like back: onBackPressed pops the failed page and the credentials
                // page, which returns to the Wi-Fi list.
                onBackPressed();
            }

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                ExitConfirmDialog.showExitDialog(BaseSherpaHomeInstallActivity.this);
            }
        });
    }

    private void manageInfo1Fragment(){
        // Create Info 1 fragment
        sHomeInfo1Fragment =  PairingStepFragment.newInstance(new PairingStepFragment.PairingStepListener() {
            @Override
            public void onConfirm() {
                maxPage = PAGE_INFO2;
                nextFragment(PAGE_INFO2);
            }

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                ExitConfirmDialog.showExitDialog(BaseSherpaHomeInstallActivity.this);
            }
        });
    }

    private void manageInfo2Fragment(){
        // Create Info 2 fragment
        sHomeInfo2Fragment = ConfirmStepFragment.newInstance(new ConfirmStepFragment.ConfirmStepListener() {
            @Override
            public void onConfirm() {

                sHomeDetectionDeviceFragment.reset();
                currentDevice = null;

                BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
                // A missing adapter counts as disabled, so devices without Bluetooth get the
                // Bluetooth state page.
                if(bAdapter != null && bAdapter.isEnabled()) {
                    //Search BLE devices
                    SHomeConfigurer.with(BaseSherpaHomeInstallActivity.this).scanBle();
                    nextFragment(PAGE_HAME);
                }else{
                    nextFragment(PAGE_BLUETOOTH, true);
                }
            }

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                ExitConfirmDialog.showExitDialog(BaseSherpaHomeInstallActivity.this);
            }
        });
    }

    /**
     * Create success fragment
     */
    private void manageSuccessFragment(){
        // Create success fragment
        sHomeSuccessFragment = ErrorStateFragment.newInstance(new BaseStateFragment.StateActionListener() {
            @Override
            public void onRetry() {
                // Both retry and cancel call onBackPressed, which finishes the activity because
                // the active fragment is an ErrorStateFragment.
                onBackPressed();
            }

            @Override
            public void back() {}

            @Override
            public void cancel() {
                onBackPressed();
            }
        });
    }

    private void nextFragment(int maxPage, boolean addToBackstack){
        nextFragment(maxPage, null, true);
    }

    private void onDeviceConfigured(){
        // A @Subscribe method with no thread mode runs on the posting thread, so the page change
        // is moved to the UI thread.
        runOnUiThread(this::showSuccessPage);
    }

    private void onDeviceNotConfigured(){
        runOnUiThread(this::showFailedPage);
    }

    private void onTokenError(){
        runOnUiThread(this::cancelWifiConfiguration);
    }

    /**
     * Adds the fragment of the given page to the container and, if the provided fragment
     * is added, removes it shortly afterwards.
     */
    private synchronized void nextFragment(int maxPage, final Fragment addFragment, boolean addToBackStack){

        // The method is synchronized on the activity, so calls from different threads add pages
        // one after another.
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        Fragment fragmentToAdd;
        String tag;

        switch (maxPage){
            case PAGE_INFO1:
            // default shares the PAGE_INFO1 branch, so a page number that is not listed shows the
            // first info page.
            default:
                fragmentToAdd = sHomeInfo1Fragment;
                tag = INFO_1_FRAGMENT;
                break;

            case PAGE_INFO2:
                fragmentToAdd = sHomeInfo2Fragment;
                tag = INFO_2_FRAGMENT;
                break;

            case PAGE_BLUETOOTH:
                fragmentToAdd = sHomeBluetoothFragment;
                tag = BLUETOOTH_FRAGMENT;
                break;

            case PAGE_HAME:
                fragmentToAdd = sHomeDetectionDeviceFragment;
                tag = DEVICE_DETECTION_FRAGMENT;
                break;

            case PAGE_DETECTION:
                fragmentToAdd = sHomeDetectionFragment;
                tag = DETECTION_FRAGMENT;
                break;

            case PAGE_WIFI_CONFIGURE:
                // Unlike the other pages, which reuse the instances made in onCreate, this page is
                // built new each time from the current SSID and mode. The field is replaced so
                // that cancelWifiConfiguration and the success and failed pages act on the newest
                // instance.
                sHomeWifiConfigurationFragment = CredentialsFragment.newInstance(wifiConfigurationListener, currentSSID, menuDeviceConfigWiFi);
                fragmentToAdd = sHomeWifiConfigurationFragment;
                tag = WIFI_CONFIGURATION_FRAGMENT;
                break;

            case PAGE_SUCCESS:
                fragmentToAdd = sHomeSuccessFragment;
                tag = SUCCESS_FRAGMENT;
                break;

            case PAGE_FAILED:
                fragmentToAdd = sHomeFailedFragment;
                tag = FAILED_FRAGMENT;
                break;
        }

        // Runs earlier commits now so that findFragmentByTag sees pages added moments ago. Without
        // it, two quick calls for the same page could both add it.
        fm.executePendingTransactions();

        // Test whether fragment is already added
        if(fm.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.n, 0, 0, R.anim.r);
            transaction.add(R.id.O, fragmentToAdd, tag);
            //Allow back action on backstack
            if(addToBackStack)
                transaction.addToBackStack(tag);
            transaction.commit();
        }

        if (addFragment != null && addFragment.isAdded()) {
            // Detaches the covered page 500 ms later in a separate transaction that is not on the
            // back stack. It allows state loss because it may run after the state is saved.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.detach(addFragment);
                transaction.commitAllowingStateLoss();
                Timber.e("CCT -------------> " + addFragment.getClass());
            }, 500);
        }

        this.maxPage = maxPage;

    }

    private void nextFragment(int maxPage){
        nextFragment(maxPage, null, true);
    }

    private void nextFragment(int maxPage, Fragment addFragment){
        nextFragment(maxPage, addFragment, true);
    }

    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        // Finishes when only one entry remains or when the success page is on top. For example,
        // back on the first info page, whose entry onCreate added, gives a count of 1 and ends the
        // wizard instead of popping to an empty container.
        if(fm.getBackStackEntryCount() == 1 || getActiveFragment() instanceof ErrorStateFragment) {
            SHomeConfigurer.destroy(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        } else {
            // The failed page sits above the credentials page, so going back from failed to the
            // Wi-Fi list takes two pops.
            if(getActiveFragment() instanceof PermissionHintFragment)
                fm.popBackStack();

            fm.popBackStack();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBluetoothEvent(final BluetoothEvent event){
        // Event types not listed are ignored. NETWORK_LIST carries a List of SHomeNetwork as its
        // payload and is shown directly, while configuration results go through runOnUiThread.
        switch (event.getType()){
            case NETWORK_LIST:
                showDetectedNetworks((List<SHomeNetwork>) event.getPayload());
                break;

            case TOKEN_ERROR:
                onTokenError();
                break;

            case DEVICE_NOT_CONFIGURED:
                onDeviceNotConfigured();
                break;

            case DEVICE_CONFIGURED:
                onDeviceConfigured();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e);

        // All page fragments are created before any page is shown, because nextFragment and the
        // listeners read these fields.
        manageInfo1Fragment();

        manageInfo2Fragment();

        manageBluetoothFragment();

        manageDetectionDeviceFragment();

        manageDetectionFragment();

        manageSuccessFragment();

        manageFailedFragment();

        // Created after the pages but before any credentials fragment, since the
        // PAGE_WIFI_CONFIGURE case passes it to each new one.
        wifiConfigurationListener = new CredentialsFragment.CredentialsListener() {
            @Override
            public void onCredentialsSubmitted(String networkName, String networkPassword, String language, String countryCode) {
                // The result comes back as a DEVICE_CONFIGURED or DEVICE_NOT_CONFIGURED event;
                // this call uses the application context.
                SHomeConfigurer.with(getApplicationContext()).configure(currentDevice, networkName, networkPassword, false, language, countryCode);
            }

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                ExitConfirmDialog.showExitDialog(BaseSherpaHomeInstallActivity.this);
            }
        };

        final String configDeviceName = getIntent().getStringExtra("PARAM_DEVICE_NAME");
        final String configDeviceHost = getIntent().getStringExtra("PARAM_DEVICE_HOST");
        // Example: a name with a blank or missing host gives false, and the wizard starts at the
        // first info page as usual.
        menuDeviceConfigWiFi = TextMatcher.isNotBlankString(configDeviceName) && TextMatcher.isNotBlankString(configDeviceHost);
        if(menuDeviceConfigWiFi) {
            currentDevice = sHomeDeviceDao.findByName(configDeviceName, configDeviceHost);
            // Skips the info, Bluetooth and device steps: the device comes from the DAO, and the
            // Wi-Fi list is the first page.
            maxPage = PAGE_DETECTION;

            //Scan Networks
            new Handler(Looper.getMainLooper()).postDelayed(this::scanVisibleNetworks, 1000);
        }

        // addToBackStack is true here, so the starting page becomes the single back-stack entry
        // that onBackPressed treats as the exit point.
        nextFragment(maxPage);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume, so this activity receives events only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
        maxPage = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SHomeConfigurer.with(this).refreshHomeToken(false);
        EventBus.getDefault().register(this);
    }

    public void showDetectedNetworks(List<SHomeNetwork> networkList) {
        sHomeDetectionFragment.showWifiList(networkList);
    }

}
