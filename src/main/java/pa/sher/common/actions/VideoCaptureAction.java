/*
 * Starts the camera's video capture screen through the media store intent, without asking for a
 * result or catching a missing handler.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Launches the video capture action
 */
public final class VideoCaptureAction {

    public static void openVideoCapture(final Context context) {
        final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        context.startActivity(intent);
    }

}
