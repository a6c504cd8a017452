// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): detail page with a sub header and an image.
package com.samsung.android.sdk.richnotification.templates;

import com.samsung.android.sdk.richnotification.SrnImageAsset;

public class SrnStandardSecondaryTemplate extends SrnSecondaryTemplate {
    private String subHeader;
    private SrnImageAsset image;

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public void setImage(SrnImageAsset image) {
        this.image = image;
    }
}
