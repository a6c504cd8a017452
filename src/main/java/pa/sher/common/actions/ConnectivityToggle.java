/*
 * Switches a radio or network setting on or off according to a subject string from a dialog
 * response. execute returns early on a null context and picks the subject from either the response
 * or its phone info. toggleConnection maps the four known subjects to Wi-Fi, Bluetooth, mobile
 * data or airplane mode. Any other subject does nothing.
 */
package pa.sher.common.actions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import timber.log.Timber;

import pa.sher.common.network.model.RespuestaDialogo;

public final class ConnectivityToggle {

    private static void toggleConnection(String toggle, Context context, boolean activate) {
        switch (toggle) {
            case "wifi":
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(activate);
                break;
            case "bluetooth":
                if (activate) {
                    BluetoothAdapter.getDefaultAdapter().enable();
                } else {
                    BluetoothAdapter.getDefaultAdapter().disable();
                }
                break;
            case "conexion_datos":
                // Reads the manager's private mService field by reflection and invokes its
                // setMobileDataEnabled(boolean) method with the requested state. Any exception
                // along that chain is logged and swallowed.
                try {
                    final ConnectivityManager conman = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    final Class conmanClass = Class.forName(conman.getClass().getName());
                    final Field iConnectivityManagerField = conmanClass.getDeclaredField("mService");
                    iConnectivityManagerField.setAccessible(true);
                    final Object iConnectivityManager = iConnectivityManagerField.get(conman);
                    final Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
                    final Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                    setMobileDataEnabledMethod.setAccessible(true);
                    setMobileDataEnabledMethod.invoke(iConnectivityManager, activate);
                } catch (Exception e) {
                    Timber.e(e, "[Activate.execute]");
                }
                break;
            case "airplane_mode":
                try {
                    // Writes the global airplane setting as 1 or 0, then broadcasts
                    // ACTION_AIRPLANE_MODE_CHANGED with the new state; failures are only logged.
                    Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, activate ? 1 : 0);

                    Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                    intent.putExtra("state", activate);
                    context.sendBroadcast(intent);

                } catch (Exception e) {
                    Timber.e(e, "");
                }
                break;
        }
    }

    public static void execute(Context context, RespuestaDialogo respuesta, boolean activate, boolean useToggleElement) {
        if (context == null) {
            return;
        }

        toggleConnection(pickSubject(respuesta, useToggleElement),
                context, activate);
    }

    /**
     * When useToggleElement is true, the subject comes from the phone info instead of the
     * response's own subject.
     */
    private static String pickSubject(RespuestaDialogo respuesta, boolean useToggleElement) {

        return useToggleElement ? respuesta.getPhoneInfo().getAsunto() : respuesta.getAsunto();
    }
}
