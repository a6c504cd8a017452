// Stand-in for the Samsung Accessory SDK (vendor jar, not served): a service connection to a peer.
// Without the accessory framework no socket is ever connected, so send() fails.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {
    private final String name;

    protected SASocket(String name) {
        this.name = name;
    }

    public abstract void onError(int channelId, String message, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);

    public void send(int channelId, byte[] data) throws IOException {
        throw new IOException(name + " is not connected");
    }
}
