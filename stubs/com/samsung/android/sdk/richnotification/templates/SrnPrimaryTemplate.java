// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): layout of the first page.
package com.samsung.android.sdk.richnotification.templates;

public abstract class SrnPrimaryTemplate {
}
