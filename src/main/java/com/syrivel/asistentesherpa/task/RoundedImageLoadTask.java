package com.syrivel.asistentesherpa.task;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.callback.simple.SimpleCallback;

import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

/**
 * Loads each URL it is executed with into the image cache at the given size and corner rounding,
 * one after the other, and calls the callback on the main thread after each one, loaded or not.
 */
public class RoundedImageLoadTask extends AsyncTask<String, Void, Void> {
    private final Context context;
    private final SimpleCallback callback;
    private final int width;
    private final int height;
    private final CropMode cornerMode;

    public RoundedImageLoadTask(Context context, SimpleCallback callback, int width, int height, CropMode cornerMode) {
        this.context = context;
        this.callback = callback;
        this.width = width;
        this.height = height;
        this.cornerMode = cornerMode;
    }

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            ImageLoader loader = ImageLoader.with(context);
            loader.url(url);
            loader.override(width, height);
            loader.roundedCorners(cornerMode);
            loader.loadBitmap();
            publishProgress();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        callback.onComplete();
    }
}
