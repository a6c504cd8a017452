/*
 * Supplies a WebView video poster, replacing a missing or zero-sized default poster with a new
 * 50x50 ARGB_8888 bitmap.
 */
package pa.sher.common.util;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public class VideoPosterChromeClient extends WebChromeClient {

    @Override
    public Bitmap getDefaultVideoPoster() {

        // The platform default is tried first and kept whenever it has a real width and height.
        Bitmap returnedBitmap = super.getDefaultVideoPoster();

        if (returnedBitmap == null || returnedBitmap.getWidth() == 0 || returnedBitmap.getHeight() == 0) {
            // No usable default poster, so create a blank one
            returnedBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        }

        return returnedBitmap;
    }

}
