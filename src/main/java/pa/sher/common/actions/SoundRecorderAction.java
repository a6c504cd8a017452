/*
 * Starts whatever app handles the media record-sound action; if no such app is installed, the
 * ActivityNotFoundException is logged and nothing else happens, so callers get no signal of
 * failure.
 */
package pa.sher.common.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import app.logging.ErrorLogger;

/**
 * Launches the sound recorder
 */
public final class SoundRecorderAction {

    public static void openSoundRecorder(final Context context) {
        try {
            final Intent recIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            context.startActivity(recIntent);
        } catch (final ActivityNotFoundException ex) {
            ErrorLogger.e(ex, "OpenSoundRecorder");
        }
    }

}
