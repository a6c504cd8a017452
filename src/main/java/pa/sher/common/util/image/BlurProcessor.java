/*
 * Blurs a bitmap synchronously with a fixed radius of 40, using a blur transformation from the
 * glide transformations library outside of any Glide request.
 */
package pa.sher.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class BlurProcessor {
    private final Context context;
    private int blurRadius = 40;

    public BlurProcessor(Context context) {
        this.context = context;
    }


    public Bitmap blurBitmap(Bitmap bitmap, int outWidth, int outHeight) {

        BitmapTransformation transformation = new BlurTransformation(blurRadius);

        // The input is wrapped in a BitmapResource tied to Glide's bitmap pool, which the
        // transformation needs; get() unwraps the blurred bitmap sized to outWidth by outHeight.
        return transformation
                .transform(context,
                        new BitmapResource(bitmap, Glide.get(context).getBitmapPool()),
                        outWidth, outHeight).get();
    }
}
