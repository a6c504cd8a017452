/*
 * Receives the outcome of a bitmap load: the bitmap, or failure.
 */
package pa.sher.common.util.image;

import android.graphics.Bitmap;

public abstract class ImageCallback {

    public abstract void onSuccess(Bitmap bmp);

    public abstract void onFailure();
}
