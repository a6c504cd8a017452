/*
 * Pairs an event kind from a fixed set with an arbitrary payload, and compares by value so that
 * two events with the same kind and equal payloads are equal and hash alike.
 */
package pa.sher.common.shome;

import java.util.Objects;

public class BluetoothEvent {

    public static enum TYPE {
        DEVICE_LIST, NETWORK_LIST, DEVICE_NOT_CONFIGURED, DEVICE_CONFIGURED, DEVICE_DETECTED, DEVICE_MODIFIED, TOKEN_ERROR
    }

    private TYPE type;
    /**
     * Untyped, so readers get it back as Object and must cast it themselves.
     */
    private Object payload;

    public BluetoothEvent(TYPE type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public TYPE getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check means an instance of a subclass never equals a plain
        // BluetoothEvent, even with the same type and payload.
        if (obj == null || getClass() != obj.getClass()) return false;
        BluetoothEvent that = (BluetoothEvent) obj;
        return type == that.type &&
                Objects.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, payload);
    }
}
