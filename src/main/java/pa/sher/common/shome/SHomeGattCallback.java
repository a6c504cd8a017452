/*
 * Runs the provisioning exchange on one GATT connection and reports the outcome through Listener.
 * After connection and discovery it checks for the config characteristic and the connected-state
 * characteristic, reads the config characteristic, writes 0x01 to the restart descriptor, writes
 * the payload length as four big-endian bytes, then sends the payload in chunks. Each step starts
 * from the previous step's callback, because Android GATT runs one operation at a time. It then
 * polls the connected state once a second until it reads the single byte 1, and any failed status
 * or refused write reports deviceNotConfigured.
 */
package pa.sher.common.shome;

import static pa.sher.common.shome.SHomeConfigurer.SHOME_CONFIG_CHARACTERISTIC;
import static pa.sher.common.shome.SHomeConfigurer.SHOME_CONFIG_SERVICE;
import static pa.sher.common.shome.SHomeConfigurer.SHOME_CONNECTED_CHARACTERISTIC;
import static pa.sher.common.shome.SHomeConfigurer.SHOME_RESTART_CONFIG_DESCRIPTOR;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

import timber.log.Timber;

public class SHomeGattCallback extends BluetoothGattCallback {

    /**
     * Maximum bytes per characteristic write; a 45-byte payload goes out as 20, 20 and 5 bytes
     * after the length write.
     */
    private static final int BUFFER_DEFAULT_SIZE = 20;
    private BluetoothGattCharacteristic configCharacteristic;
    private BluetoothGattDescriptor restartConfigDescriptor;
    private BluetoothGattCharacteristic notifyConnectedCharacteristic;
    /**
     * Offset of the next payload byte to send; it advances only when writeCharacteristic accepts a
     * chunk.
     */
    private int sentConfiguration = 0;
    byte[] configuration;
    /**
     * Set once the connected state reads as 1, which stops further polls.
     */
    private boolean finishReached = false;
    private Listener listener;
    @Deprecated
    private Handler mBackgroundHandler;
    @Deprecated
    private Handler mHandler;

    public SHomeGattCallback(byte[] configuration, Listener listener) {
        this.listener = listener;
        this.configuration = configuration;
        // Service handling runs on the looper of the thread that builds this callback, and polling
        // runs on the main looper.
        this.mBackgroundHandler = new Handler(Looper.myLooper());
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Re-reads the connected characteristic; the result returns to onCharacteristicRead, which
     * schedules the next poll until finishReached is set.
     */
    private void pollConnectedState(BluetoothGatt gatt) {
        if (finishReached) {
            return;
        }
        gatt.readCharacteristic(notifyConnectedCharacteristic);
    }

    private void handleServicesDiscovered(BluetoothGatt gatt, int status) {
        readServices(gatt, status);
    }

    /**
     * A missing service or characteristic fails the run before anything is written; a missing
     * restart descriptor is only detected after the config read.
     */
    private void readServices(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Timber.i("SHomeConfigurer sevices discovered");
            BluetoothGattService configService = gatt.getService(SHOME_CONFIG_SERVICE);
            if (configService == null) {
                listener.deviceNotConfigured(gatt);
                return;
            }

            configCharacteristic = configService.getCharacteristic(
                    SHOME_CONFIG_CHARACTERISTIC);
            if (configCharacteristic == null) {
                listener.deviceNotConfigured(gatt);
                return;
            }
            restartConfigDescriptor = configCharacteristic.getDescriptor(SHOME_RESTART_CONFIG_DESCRIPTOR);
            notifyConnectedCharacteristic = configService.getCharacteristic(
                    SHOME_CONNECTED_CHARACTERISTIC);
            if (notifyConnectedCharacteristic == null) {
                listener.deviceNotConfigured(gatt);
                return;
            }
            // This read starts the write sequence, which continues in onCharacteristicRead.
            gatt.readCharacteristic(configCharacteristic);
        } else {
            listener.deviceNotConfigured(gatt);
        }
    }

    private boolean sendConfigurationBytes(BluetoothGatt gatt) {
        // Example: with a 45-byte payload and 40 bytes sent, 5 are left, so the chunk is min(20,
        // 5) = 5 bytes.
        int bytesLeftToSend = configuration.length - sentConfiguration;
        int sizeToSend = Math.min(BUFFER_DEFAULT_SIZE, bytesLeftToSend);
        byte[] bytes = new byte[sizeToSend];
        System.arraycopy(configuration, sentConfiguration, bytes, 0, sizeToSend);
        configCharacteristic.setValue(bytes);
        boolean writtenOk = gatt.writeCharacteristic(configCharacteristic);
        if (writtenOk) {
            sentConfiguration += sizeToSend;
        }
        return writtenOk;
    }

    private boolean sendConfigurationSize(BluetoothGatt gatt) {
        // ByteBuffer is big-endian by default, so a length of 45 is written as 00 00 00 2D.
        byte[] byteResponse = ByteBuffer.allocate(4).putInt(configuration.length).array();
        configCharacteristic.setValue(byteResponse);
        return gatt.writeCharacteristic(configCharacteristic);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (SHOME_CONNECTED_CHARACTERISTIC.equals(characteristic.getUuid())) {
            byte[] value = characteristic.getValue();
            if (value.length == 1) {
                if (value[0] == 1) {
                    //device is connected!
                    listener.deviceConfigured(gatt);
                }
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            listener.deviceNotConfigured(gatt);
            return;
        }
        if (SHOME_CONNECTED_CHARACTERISTIC.equals(characteristic.getUuid())) {
            byte[] value = characteristic.getValue();
            // Any other value, including an empty one, is read again after 1000 ms on the main
            // thread.
            if (value.length == 1 && value[0] == 1) {
                //device is connected!
                listener.deviceConfigured(gatt);
                finishReached = true;
            } else {
                mHandler.postDelayed(() -> pollConnectedState(gatt), 1000);
            }
        } else if (SHOME_CONFIG_CHARACTERISTIC.equals(characteristic.getUuid())) {
            //read configuration send ok, restart config service
            if (restartConfigDescriptor == null) {
                listener.deviceNotConfigured(gatt);
                return;
            }
            // Writing 1 to the restart descriptor comes before the length write, which follows in
            // onDescriptorWrite.
            restartConfigDescriptor.setValue(new byte[]{0x01});
            if (!gatt.writeDescriptor(restartConfigDescriptor)) {
                listener.deviceNotConfigured(gatt);
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            listener.deviceNotConfigured(gatt);
            return;
        }
        // This callback also fires for the length write, so the first chunk is sent from here.
        // Once every byte has gone, including when the payload is empty, the connected state is
        // read.
        if (sentConfiguration >= configuration.length) {
            gatt.readCharacteristic(notifyConnectedCharacteristic);
        } else {
            if (!sendConfigurationBytes(gatt)) {
                listener.deviceNotConfigured(gatt);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Timber.i("SHomeConfigurer Connected");
            gatt.discoverServices();
        } else {
            // Any state other than connected, such as a disconnect, closes the connection object.
            gatt.close();
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) { // Check whether the descriptor was read correctly or not. If not
            listener.deviceNotConfigured(gatt);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            listener.deviceNotConfigured(gatt);
            return;
        }
        // Only the restart descriptor moves the sequence on to the length write.
        if (status == BluetoothGatt.GATT_SUCCESS && SHOME_RESTART_CONFIG_DESCRIPTOR.equals(descriptor.getUuid())) {
            if (!sendConfigurationSize(gatt)) {
                listener.deviceNotConfigured(gatt);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Discovery handling is posted to mBackgroundHandler, so it runs on the looper captured in
        // the constructor.
        mBackgroundHandler.post(() -> handleServicesDiscovered(gatt, status));
    }

    /**
     * Receives the outcome; deviceConfigured can come from both the polled read and a
     * characteristic-change notification.
     */
    public interface Listener {
        void deviceConfigured(BluetoothGatt gatt);

        void deviceNotConfigured(BluetoothGatt gatt);
    }
}
