/*
 * Lets one object store and return a bitmap and expose an analytics Tracker.
 */
package com.syrivel.asistentesherpa;

import android.graphics.Bitmap;

import com.google.android.gms.analytics.Tracker;

public interface BitmapHolder {
    void setBitmap(Bitmap bitmap);

    Tracker getTracker();

    Bitmap getBitmap();
}
