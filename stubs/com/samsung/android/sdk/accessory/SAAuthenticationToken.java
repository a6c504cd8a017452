// Stand-in for the Samsung Accessory SDK (vendor jar, not served): the result of authenticating a peer.
package com.samsung.android.sdk.accessory;

public class SAAuthenticationToken {
}
