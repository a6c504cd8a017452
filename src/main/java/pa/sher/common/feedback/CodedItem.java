package pa.sher.common.feedback;

/**
 * An item shown as a category tab: a code that identifies it and a name to show.
 */
public interface CodedItem {
    String getCode();

    String getName();
}
