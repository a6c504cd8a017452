// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): the framework that sends
// rich notifications to a Gear watch is not present here, so initialize() reports the device as unsupported.
package com.samsung.android.sdk.richnotification;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Srn {

    public void initialize(Context context) throws SsdkUnsupportedException {
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException("Samsung Rich Notification framework not found", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
        }
        throw new SsdkUnsupportedException(Build.MANUFACTURER + " is not supported", SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
    }
}
