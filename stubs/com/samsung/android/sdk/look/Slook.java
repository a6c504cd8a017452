// Stand-in for the Samsung Look SDK (vendor jar, not served): the Edge screen framework is not present
// here, so initialize() reports the device as unsupported and no feature is enabled.
package com.samsung.android.sdk.look;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Slook {

    public void initialize(Context context) throws SsdkUnsupportedException {
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException("Samsung Look framework not found", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
        }
        throw new SsdkUnsupportedException(Build.MANUFACTURER + " is not supported", SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
