/*
 * Works inside a Glide request as a bitmap transformation keyed on the ratio alone. Its cache key,
 * equality and hash all derive from the ratio, so requests with different ratios produce distinct
 * results.
 */
package pa.sher.common.util.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that picks one of two operations depending on
 * whether the image is wider than the desired ratio of width to height.
 */
public class RatioCropTransformation extends BitmapTransformation {

    private float ratio;

    public RatioCropTransformation(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Because the ratio is part of the key, results for different ratios never share a disk
        // cache entry.
        messageDigest.update(("RatioDependentCropFit"+ratio).getBytes(CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap original,
                               int outWidth,
                               int outHeight)
    {
        // With ratio 1.5, a 1920x1080 image (1.78) is center cropped to fill the output, while an
        // 800x600 image (1.33) is fit inside it; an exactly equal ratio takes the fitCenter
        // branch.
        if ((float) original.getWidth() / (float) original.getHeight() > ratio) {
            return TransformationUtils.centerCrop(pool, original, outWidth, outHeight);
        } else {
            return TransformationUtils.fitCenter(pool, original, outWidth, outHeight);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RatioCropTransformation &&
                (((RatioCropTransformation) o).ratio == ratio);
    }

    @Override
    public int hashCode() {
        // The hash depends only on ratio, so it stays consistent with equals.
        int result = 574258541;
        result += 10 * ratio;
        return result;
    }
}
