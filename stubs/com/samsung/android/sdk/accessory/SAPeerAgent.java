// Stand-in for the Samsung Accessory SDK (vendor jar, not served): a connected accessory (Gear watch).
package com.samsung.android.sdk.accessory;

public class SAPeerAgent {
    private final int maxAllowedDataSize;

    SAPeerAgent(int maxAllowedDataSize) {
        this.maxAllowedDataSize = maxAllowedDataSize;
    }

    /** Largest block that one send may carry. */
    public int getMaxAllowedDataSize() {
        return maxAllowedDataSize;
    }
}
