/*
 * Null-tolerant emptiness checks: a null collection or map counts as empty, so callers need no
 * separate null test.
 */
package text.util;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

public final class CollectionUtils {

    static {
        new Random(System.currentTimeMillis());
    }

    public static boolean isNotEmpty(Collection<?> data) {
        return data != null && !data.isEmpty();
    }

    public static boolean isEmpty(Collection<?> data) {
        return data == null || data.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> data) {
        return data == null || data.isEmpty();
    }
}
