/*
 * Bitmap helpers for capturing views as blurred half-size images, shrinking and sanity-checking
 * bitmaps, encoding them to bytes, and storing them as PNG rows of ImageContentProvider. The
 * static capture and scale methods work on their arguments alone, while the instance methods use
 * the Context given at construction for resources and the content resolver. Both capture paths
 * draw into an RGB_565 bitmap, halve it, recycle the full-size copy and hand the half-size one to
 * BlurProcessor together with the view's full width and height.
 */
package pa.sher.common.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import timber.log.Timber;

import pa.sher.common.R;
import pa.sher.common.provider.ImageContentProvider;
import pa.sher.common.util.image.BlurProcessor;

public final class BitmapUtil {

    /**
     * Used for resource decoding and content resolver calls for the life of this object.
     */
    private Context context;

    public BitmapUtil(Context context) {
        this.context = context;
    }

    /**
     * Draws the view into a bitmap of the given height, scales it to half size and blurs it.
     * Returns a 1x1 bitmap when the view has no size or the height is 0.
     */
    @Deprecated
    public static Bitmap captureView(View view, Activity activity, int navigationBarHeight) {

        if (view.getWidth() == 0 || view.getHeight() == 0 || navigationBarHeight == 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // The bitmap is as tall as navigationBarHeight, not the view, so drawing keeps only the
        // view's top strip of that height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), navigationBarHeight, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Halving 1080x200 gives 540x100; Math.max keeps the height at least 1 when
        // navigationBarHeight is 1.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, view.getWidth() / 2, Math.max(1, navigationBarHeight / 2), false);
        // The full-size bitmap is recycled right after scaling to free its pixels, so it must not
        // be touched after this point.
        bitmap.recycle();
        BlurProcessor blurProcessor = new BlurProcessor(activity);
        return blurProcessor.blurBitmap(scaledBitmap, view.getWidth(), view.getHeight());
    }

    /**
     * Generates a blurred bitmap of the whole screen, with the view drawn below the status bar.
     *
     * @return Bitmap
     */
    @Deprecated
    public static Bitmap captureFullScreen(View view, Activity activity) {
        Rect rectangle = new Rect();
        View rootView = activity.getWindow().getDecorView();
        // The top edge of the visible frame is taken as the status bar height.
        rootView.getWindowVisibleDisplayFrame(rectangle);

        //Account Navigation Bar
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getRealMetrics includes the system bars, so the height covers the whole display,
        // navigation bar included.
        display.getRealMetrics(metrics);

        int fullScreenHeight = metrics.heightPixels; //HeightPixels => Full screen
        int statusBarHeight = rectangle.top; // Status Bar

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                fullScreenHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int drawableTop = activity.getResources().getColor(R.color.f);
        Paint paint = new Paint();
        paint.setColor(drawableTop);
        paint.setStyle(Paint.Style.FILL);
        // The bitmap is first filled with color f, so areas the view does not cover show that
        // color.
        canvas.drawPaint(paint);
        // Drawing is shifted down by the status bar height and shifted back afterwards; on a 2400
        // px display with a top of 63 px, the view starts at row 63.
        canvas.translate(0, statusBarHeight); //Translate of Status Bar
        view.draw(canvas);
        canvas.translate(0, -statusBarHeight);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, view.getWidth() / 2, fullScreenHeight / 2, false);
        bitmap.recycle();
        BlurProcessor blurProcessor = new BlurProcessor(activity);
        return blurProcessor.blurBitmap(scaledBitmap, view.getWidth(), view.getHeight());


    }

    @Deprecated
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap != null) {
            // Scaling happens only when both sides exceed their limits; a bitmap with one side
            // within its limit comes back unchanged, as does null.
            if (bitmap.getWidth() > maxWidth && bitmap.getHeight() > maxHeight) {
                // The shorter side is set to its limit and the other follows the aspect ratio:
                // 2000x1000 with limits 800x600 becomes 1200x600, so the long side can stay above
                // its limit.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    maxWidth = (int) ((float) bitmap
                            .getWidth()
                            * ((float) maxHeight / (float) bitmap.getHeight()));
                } else {
                    maxHeight = (int) ((float) bitmap
                            .getHeight()
                            * ((float) maxWidth / (float) bitmap
                            .getWidth()));
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth,
                        maxHeight, true);
            }
        }

        return bitmap;
    }

    /**
     * Makes a basic validation on a bitmap to see if it is an actual valid image: it must be at
     * least 300 px wide and three sampled pixels must not all have the same color.
     *
     * @param bitmap bitmap to validate
     */
    @Deprecated
    public static boolean hasContent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        if (width < 300) {
            return false;
        }
        boolean noContent = false;
        // Samples rows 0, 1 and 2 at the left, middle and right, so the bitmap must be at least 3
        // px tall.
        int color1 = bitmap.getPixel(0, 0);
        int color2 = bitmap.getPixel((width / 2), 1);
        int color3 = bitmap.getPixel((width - 1), 2);
        if ((color1 == color2) && (color2 == color3)) {
            noContent = true;
        }

        return !noContent;
    }

    public byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality is passed through unchanged; PNG ignores it, lossy formats use it.
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    @Nullable
    public Bitmap loadResourceBitmap(int id) {
        Resources resources = context.getResources();
        // Null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(resources, id);
    }

    public Uri saveBitmapToCache(Bitmap bitmap, String prefix, int mode, int id, boolean clearUriAfterInsert) {
        Uri uri = null;
        if (bitmap != null) {
            try {
                // The row key is prefix, "mode_", mode, id and the boolean as text: prefix "p",
                // mode 2, id 15 and false give "pmode_215false".
                StringBuilder uriToImage = new StringBuilder(prefix);
                uriToImage.append("mode_")
                        .append(mode)
                        .append(id)
                        .append(clearUriAfterInsert);
                ContentValues values = new ContentValues();
                values.put("url", uriToImage.toString());

                Uri contentUri = ImageContentProvider.getContentUri(context);
                // Deleting rows with the same url before inserting keeps one row per key.
                context.getContentResolver().delete(contentUri, "url = ?", new String[]{uriToImage.toString()});
                uri = context.getContentResolver().insert(contentUri, values);

                if (uri != null) {
                    OutputStream outStream = null;
                    try {
                        outStream = context.getContentResolver().openOutputStream(uri);

                        // Marks the passed bitmap itself as having alpha before the PNG write.
                        bitmap.setHasAlpha(true);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                    } finally {
                        if (outStream != null) {
                            outStream.close();
                        }
                    }
                } else {
                    Timber.e("Error inserting the image in the cache");
                }

            } catch (Exception | OutOfMemoryError e) {
                // Any exception or OutOfMemoryError is logged and turns into a null result; a null
                // bitmap also yields null.
                Timber.e(e, "Error in saveBitmap");
                return null;
            }
        }
        return uri;
    }
}
