// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): first page with a header,
// a sub header and a background.
package com.samsung.android.sdk.richnotification.templates;

import com.samsung.android.sdk.richnotification.SrnImageAsset;

public class SrnStandardTemplate extends SrnPrimaryTemplate {
    public enum HeaderSizeType {
        FULL_SCREEN, MEDIUM
    }

    private final HeaderSizeType headerSizeType;
    private String subHeader;
    private SrnImageAsset backgroundImage;
    private int backgroundColor;

    public SrnStandardTemplate(HeaderSizeType headerSizeType) {
        this.headerSizeType = headerSizeType;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public void setBackgroundImage(SrnImageAsset image) {
        this.backgroundImage = image;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }
}
