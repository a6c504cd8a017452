/*
 * Turns the torch of the first listed camera on or off. When the platform is older than API 23 or
 * no CameraManager was supplied, it instead sends a chat message formatted with the user name
 * stored under "NOMBRE". The two public methods share one structure and differ only in torch state
 * and message resource. A CameraAccessException is logged, and no message is sent in that case.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import timber.log.Timber;

import pa.sher.common.R;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.ui.util.ChatActionCallback;
import pa.sher.common.util.SharedPrefs;

public class FlashlightAction {

    private final CameraManager cameraManager;
    private final Context context;
    private final SharedPrefs userData;

    public FlashlightAction(final CameraManager cm, final Context ctx, final SharedPrefs p) {
        this.cameraManager = cm;
        this.context = ctx;
        this.userData = p;
    }

    public void turnFlashlightOn(ChatActionCallback acb, long requestId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cameraManager != null) {
            try {
                // Only index 0 of the camera id list is used, so its torch is the one toggled.
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, true);
            } catch (CameraAccessException e) {
                Timber.e(e, "Exception turning flashlight on");
            }
        } else {
            String userName = userData.getString("NOMBRE");
            String text = context.getString(R.string.J, userName);

            acb.onChatInfo(new ChatInfo(text, requestId));
        }
    }

    public void turnFlashlightOff(ChatActionCallback acb, long requestId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cameraManager != null) {
            try {
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                Timber.e(e, "Exception turning flashlight on");
            }
        } else {
            String userName = userData.getString("NOMBRE");

            String text = context.getString(R.string.I, userName);

            acb.onChatInfo(new ChatInfo(text, requestId));
        }
    }
}
