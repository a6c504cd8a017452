// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): an action run on the phone.
package com.samsung.android.sdk.richnotification.actions;

import com.samsung.android.sdk.richnotification.SrnAction;

public class SrnHostAction extends SrnAction {

    public SrnHostAction(String label) {
        super(label);
    }
}
