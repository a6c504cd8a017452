// Stand-in for the Samsung Accessory SDK (vendor jar, not served): the accessory framework that links
// the phone to a Gear watch is not present here, so initialize() reports the device as unsupported.
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SA {

    public void initialize(Context context) throws SsdkUnsupportedException {
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException("Samsung Accessory framework not found", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
        }
        throw new SsdkUnsupportedException(Build.MANUFACTURER + " is not supported", SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
    }
}
