/*
 * Maps app sections to the string identifiers "0" to "3", which getValue returns.
 */
package pa.sher.common.events;

public enum Section {
    CATEGORY("0"),
    TODAY("1"),
    CHAT("2"),
    NOTIFICACION("3");

    private final String value;

    Section(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
