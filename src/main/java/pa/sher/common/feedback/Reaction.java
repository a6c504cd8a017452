package pa.sher.common.feedback;

/**
 * The user's like status on a card. The old code is the number stored for it in the likes table.
 */
public enum Reaction {
    NEUTRAL(0),
    LIKE(1),
    DISLIKE(2);

    private final int oldCode;

    Reaction(int oldCode) {
        this.oldCode = oldCode;
    }

    public int getOldCode() {
        return oldCode;
    }

    /**
     * An unknown code reads as NEUTRAL.
     */
    public static Reaction getFromCode(int code) {
        for (Reaction reaction : values()) {
            if (reaction.oldCode == code) {
                return reaction;
            }
        }
        return NEUTRAL;
    }
}
