/*
 * Lets a host learn when a BluetoothDeviceListFragment becomes available.
 */
package pa.sher.common.setup.ui;

public interface BluetoothListListener {

    void onListAttached(BluetoothDeviceListFragment bluetoothDeviceListFragment);
}
