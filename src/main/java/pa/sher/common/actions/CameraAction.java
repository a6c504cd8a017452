/*
 * Opens the device camera app in still-image mode through an implicit intent.
 */
package pa.sher.common.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import app.logging.ErrorLogger;

/**
 * Launches the camera
 */
public final class CameraAction {

    public static void openCamera(final Context context) {
        try {
            // Any app that registers for the still-image action can answer.
            final Intent cameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            context.startActivity(cameraIntent);
        } catch (final ActivityNotFoundException ex) {
            ErrorLogger.e(ex, "OpenCamera");
        }
    }

}
