/*
 * Turns one device setting on or off from a dialogue reply: Bluetooth, Wi-Fi, airplane mode or
 * mobile data. execute takes the setting name from the reply or, when otherPhone is true, from its
 * PhoneInfo. applyToggle then switches on that name; value true enables and false disables.
 * Unknown names change nothing, and a null context skips the whole call.
 */
package com.syrivel.asistentesherpa.actions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.syrivel.asistentesherpa.io.model.dialogo.RespuestaDialogo;
import com.syrivel.asistentesherpa.log.SherpaLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SettingsToggleAction {
    public static void execute(Context context, RespuestaDialogo respuesta, boolean value, boolean otherPhone) {
        if (context != null) {
            //Activamos o desactivamos
            String asunto = getSubject(respuesta, otherPhone);
            applyToggle(asunto, context, value);
        }
    }

    /**
     * When otherPhone is true the reply must carry a PhoneInfo, since its subject is read without
     * a check.
     */
    private static String getSubject(RespuestaDialogo respuesta, boolean otherPhone) {
        return otherPhone ? respuesta.getPhoneInfo().getAsunto() : respuesta.getAsunto();
    }

    private static void applyToggle(String asunto, Context context, boolean value) {
        // A switch on a String throws NullPointerException for a null name. Matching is exact and
        // case-sensitive, so "WiFi" reaches default and changes nothing.
        switch (asunto) {
            case "bluetooth":
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (value) {
                    bluetoothAdapter.enable();
                } else {
                    bluetoothAdapter.disable();
                }
                break;
            case "wifi":
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(value);
                break;
            // The new state is the requested value. The broadcast carries that new
            // state so listeners see the change.
            case "airplane_mode":
                try {
                    // The global airplane-mode setting is written as 1 for on and 0 for off before
                    // the broadcast goes out. Any exception, such as a SecurityException without
                    // the needed permission, is only logged.
                    Settings.Global.putInt(context.getContentResolver(),
                            Settings.Global.AIRPLANE_MODE_ON, value ? 1 : 0);
                    Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                    intent.putExtra("state", value);
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    SherpaLog.logError("", e);
                }
                break;
            case "conexion_datos":
                try {
                    ConnectivityManager conman = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Reflection reads the manager's private mService field and calls
                    // setMobileDataEnabled(boolean) on the object it holds. A missing field or
                    // method, or a refused call, ends in the catch and is only logged.
                    Class<?> conmanClass = Class.forName(conman.getClass().getName());
                    Field iConnectivityManagerField = conmanClass.getDeclaredField("mService");
                    iConnectivityManagerField.setAccessible(true);
                    Object iConnectivityManager = iConnectivityManagerField.get(conman);
                    Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass()
                            .getName());
                    Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod(
                            "setMobileDataEnabled", Boolean.TYPE);
                    setMobileDataEnabledMethod.setAccessible(true);
                    setMobileDataEnabledMethod.invoke(iConnectivityManager, value);
                } catch (Exception ex) {
                    SherpaLog.logError("[Activate.execute]", ex);
                }
                break;
            default:
                break;
        }
    }
}
