/*
 * Shows one of two setup fragments, chosen by Bluetooth state: the device list when a default
 * adapter exists and is enabled, otherwise the Bluetooth state page. onCreate builds both
 * fragments with their listeners and only then calls gotoNextFragment, which needs both fields
 * set. The Bluetooth page's retry runs the same check again, and a configured device is handed to
 * the install activity that AppRouter returns.
 */
package pa.sher.common.ui.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pa.sher.common.R;
import pa.sher.common.core.AppRouter;
import pa.sher.common.setup.ui.BaseStateFragment;
import pa.sher.common.setup.ui.BluetoothStateFragment;
import pa.sher.common.setup.ui.DeviceListFragment;

public class BaseSHomeManagementActivity extends InjectableSHomeManagementActivity{

    private static final String MAIN_FRAGMENT = "MAIN_FRAGMENT";

    //Device List fragment
    private DeviceListFragment sHomeManagementFragment;

    //Bluetooth state fragment
    private BluetoothStateFragment sHomeBluetoothFragment;

    //Fragment Manager
    private FragmentManager mFManager;

    private void gotoNextFragment() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        FragmentTransaction transaction = mFManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        // A device with no Bluetooth hardware (null adapter) also gets the Bluetooth state page.
        // Replacing under one tag keeps a single page in the container.
        transaction.replace(R.id.X, adapter != null && adapter.isEnabled() ? sHomeManagementFragment : sHomeBluetoothFragment, MAIN_FRAGMENT);
        // Unlike commit, this does not throw when it runs after the activity state was saved, for
        // example from a retry callback.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);

        mFManager = getSupportFragmentManager();

        sHomeManagementFragment = DeviceListFragment.newInstance(new DeviceListFragment.DeviceActionListener() {
            @Override
            public void onDeviceConfigured(String deviceName, String deviceHost) {
                Intent intent = new Intent(BaseSHomeManagementActivity.this, AppRouter.getInstance().getSherpaHomeInstallActivity());
                // Each extra is added only when non-null; BaseSherpaHomeInstallActivity reads
                // these same keys and needs both to be non-blank before it goes straight to
                // network selection.
                if(deviceName != null)
                    intent.putExtra("PARAM_DEVICE_NAME", deviceName);

                if(deviceHost != null)
                    intent.putExtra("PARAM_DEVICE_HOST", deviceHost);

                startActivityTransitionAnimation(intent);

            }

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                finish();
            }
        });

        sHomeBluetoothFragment = BluetoothStateFragment.newInstance(new BaseStateFragment.StateActionListener() {
            @Override
            public void onRetry() {
                gotoNextFragment();
            }

            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void cancel() {
                finish();
            }
        });

        gotoNextFragment();

    }

}
