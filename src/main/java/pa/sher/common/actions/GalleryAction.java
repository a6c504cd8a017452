/*
 * Opens an app that can view the shared external image collection.
 */
package pa.sher.common.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import app.logging.ErrorLogger;

/**
 * Launches the gallery
 */
public final class GalleryAction {

    public static void openGallery(final Context context) {
        try {
            // The view action on the external images URI lets any gallery-like app answer.
            final Intent galleryIntent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            context.startActivity(galleryIntent);
        } catch (final ActivityNotFoundException ex) {
            ErrorLogger.e(ex, "OpenGallery");
        }
    }

}
