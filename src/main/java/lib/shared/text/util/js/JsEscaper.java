package lib.shared.text.util.js;

/**
 * Makes a value safe to embed inside a quoted JavaScript string literal.
 */
public final class JsEscaper {

    private JsEscaper() {
    }

    /**
     * Null stays null. Backslashes are escaped first so the escapes added after them are not doubled.
     */
    public static String escape(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }
}
