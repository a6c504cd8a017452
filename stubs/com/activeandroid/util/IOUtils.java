// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): closes a stream ignoring errors.
package com.activeandroid.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Ignored.
        }
    }
}
