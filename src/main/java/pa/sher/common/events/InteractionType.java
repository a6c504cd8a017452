/*
 * Lists interaction kinds for tracked events, each carrying a fixed numeric code.
 */
package pa.sher.common.events;

public enum InteractionType {
    RENDER(1),
    CLICK(2),
    GESTURE(3),
    ERROR(4),
    LAUNCH(5),
    TRACK(6),
    SERVER(7);

    public final int code;

    InteractionType(int code) {
        this.code = code;
    }
}
