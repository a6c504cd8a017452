// Stand-in for the Samsung Accessory SDK (vendor jar, not served): base service of an accessory
// provider. Without the accessory framework no peer is ever found or connected.
package com.samsung.android.sdk.accessory;

import android.app.Service;
import android.util.Log;

public abstract class SAAgent extends Service {
    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_ALREADY_EXIST = 1029;
    private static final int CONNECTION_FAILURE_DEVICE_UNREACHABLE = 1030;

    private final String name;

    protected SAAgent(String name, Class<? extends SASocket> socketClass) {
        this.name = name;
    }

    protected void onFindPeerAgentResponse(SAPeerAgent peerAgent, int result) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        acceptServiceConnectionRequest(peerAgent);
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }

    protected void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken authToken, int code) {
    }

    protected void onError(SAPeerAgent peerAgent, String message, int result) {
        Log.e(name, message + " (" + result + ")");
    }

    /** No connection can be made without the accessory framework; the response reports the peer unreachable. */
    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_DEVICE_UNREACHABLE);
    }
}
