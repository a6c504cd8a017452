/*
 * Carries out volume and ringer requests from a dialog response. applyVolume reads a subject and
 * an optional quantity, turns the quantity into volume steps, and then either sets the music
 * stream volume or changes the ringer mode. Before a ringer change, ensureDndAccess checks
 * do-not-disturb access on API 23 and above. If access is missing, it shows a confirmation dialog
 * leading to the notification policy settings, and the change is skipped. The static methods
 * either reach the injected instance through the Hilt entry point or classify a response as a
 * ringer-mode request.
 */
package pa.sher.common.actions;

import dagger.hilt.EntryPoints;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import javax.inject.Provider;

import java.util.HashMap;

import pa.sher.common.R;
import pa.sher.common.di.AppComponent;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.dialog.DialogListenerAdapter;

public class VolumeAction {

    private final Context context;
    private final AudioManager audioManager;
    private final NotificationManager notificationManager;
    private final Provider<ConfirmDialogBuilder> dialogProvider;

    public VolumeAction(final Context ctx,
                        final AudioManager am,
                        final NotificationManager nm,
                        final Provider<ConfirmDialogBuilder> dialogProvider) {
        this.context = ctx;
        this.audioManager = am;
        this.notificationManager = nm;
        this.dialogProvider = dialogProvider;
    }

    /**
     * The response's own subject wins. The phone info's subject is used only when the first is
     * empty, and "" when neither is set.
     */
    private static String getSubject(RespuestaDialogo respuesta) {
        if (!TextUtils.isEmpty(respuesta.getAsunto())) {
            return respuesta.getAsunto();
        }
        if (respuesta.getPhoneInfo() != null && !TextUtils.isEmpty(respuesta.getPhoneInfo().getAsunto())) {
            return respuesta.getPhoneInfo().getAsunto();
        }

        return "";
    }

    /**
     * The quantity is read from the "quantity" key only when the phone info data is a HashMap; a
     * missing key or other data gives "".
     */
    private String getQuantity(RespuestaDialogo respuesta) {
        String quantity = "";
        if (respuesta.getPhoneInfo() != null && respuesta.getPhoneInfo().getData() instanceof HashMap) {
            quantity = ((HashMap<String, String>) respuesta.getPhoneInfo().getData()).get("quantity");
        }
        return quantity != null ? quantity : "";
    }

    @Deprecated
    public static void runVolume(ChatActionCallback acb, Activity activity, RespuestaDialogo respuesta, boolean modeSilencioSuspender) {
        EntryPoints.get(activity.getApplicationContext(), AppComponent.class)
                .getVolumeAction().applyVolume(activity, respuesta, modeSilencioSuspender);
    }

    @Deprecated
    public static boolean isRingerMode(RespuestaDialogo responseDialog) {
        String subject = getSubject(responseDialog);
        return "modo_normal".equals(subject) || "modo_vibrador".equals(subject) || "modo_silencio".equals(subject);
    }

    /**
     * Returns true when a dialog was shown because policy access is missing, which tells the
     * caller to skip the ringer change. Returns false below API 23, without a NotificationManager,
     * or when access is already granted.
     */
    private boolean ensureDndAccess(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
            ConfirmDialogBuilder b = dialogProvider.get();
            b.setActivity(activity);
            b.setMessage(context.getString(R.string.A1));
            b.setCallback(new DialogListenerAdapter() {
                @Override
                public void onSettings() {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    activity.startActivity(intent);
                }
            });
            b.show();
            return true;
        }
        return false;
    }

    /**
     * Strips % signs and takes the absolute value, so "-20%" gives 20. Text that does not parse,
     * including "", leaves the default of 1. The result is clamped to 0..100, and the lower bound
     * catches Math.abs(Integer.MIN_VALUE), which stays negative.
     */
    private int parseVolumePercent(String value) {
        int percent = 1;
        try {
            percent = Math.abs(Integer.parseInt(value.replace("%", "")));
        } catch (NumberFormatException e) {
            // ignore
        }

        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        return percent;
    }

    public void applyVolume(Activity activity, RespuestaDialogo respuesta, boolean modeSilencioSuspender) {
        String sub = getSubject(respuesta);

        String quantity = getQuantity(respuesta);
        int qv = parseVolumePercent(quantity);
        // Both levels are read before any change, so relative steps start from the volume at call
        // time.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


        if (!TextUtils.isEmpty(sub) || modeSilencioSuspender) {
            // Only a quantity written with % is scaled to the stream's steps, rounding up: "30%"
            // with 15 steps gives ceil(4.5) = 5. Without %, the number is used directly as a step
            // count, so "3" means 3 steps.
            if (quantity.contains("%")) {
                qv = (int) Math.ceil(qv / 100F * maxVolume);
            }
        }

        // The suspend flag overrides any subject and sets the music volume to qv as an absolute
        // level.
        if (modeSilencioSuspender) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, qv, AudioManager.FLAG_SHOW_UI);
        } else if (!TextUtils.isEmpty(sub)) {
            switch (sub) {
                case "modo_normal":
                    if (!ensureDndAccess(activity)) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                    break;
                case "modo_vibrador":
                    if (!ensureDndAccess(activity)) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                    break;
                case "modo_silencio":
                    if (!ensureDndAccess(activity)) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                    break;
                case "max":
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
                    break;
                case "mute":
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
                    break;
                // Relative changes add or subtract qv from the current level. With no quantity, qv
                // is 1, so the volume moves by one step.
                case "subir_volumen":
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + qv, AudioManager.FLAG_SHOW_UI);
                    break;
                case "bajar_volumen":
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - qv, AudioManager.FLAG_SHOW_UI);
                    break;
            }
        }
    }
}
