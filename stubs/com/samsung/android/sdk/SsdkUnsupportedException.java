// Stand-in for the Samsung SDK base (com.samsung.android.sdk, vendor jar, not served): thrown when a
// Samsung SDK cannot run on this device; getType() tells why.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;

    private final int type;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
