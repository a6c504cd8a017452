package com.syrivel.asistentesherpa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import pa.sher.common.util.BitmapUtil;
import pa.sher.common.util.image.ImageLoader;

/**
 * Bitmap helpers for the watch notifications.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Downloads the image at url resized to width x height; blocks, so never call it on the main
     * thread. Null when it can't be loaded.
     */
    public static Bitmap loadBitmap(Context context, String url, int width, int height) {
        return ImageLoader.with(context).url(url).override(width, height).loadBitmap();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        return BitmapUtil.scaleBitmap(bitmap, maxWidth, maxHeight);
    }

    /**
     * Draws bitmap stretched to width x height inside shape (e.g. a RoundRectShape).
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int width, int height, Shape shape) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(output));
        return output;
    }
}
