/*
 * Turns numeric icon reference codes into drawable resource ids through a fixed map built once
 * when the class loads. getIconResource converts the number to its decimal string and defers to
 * lookupIcon.
 */
package pa.sher.common.util;

import java.util.HashMap;
import java.util.Map;

import pa.sher.common.R;

/**
 * Maps icon reference codes to drawable resources.
 */
public final class IconResolver {

    /**
     * Keys are decimal strings; codes 6 and 37 map to the same drawable.
     */
    private static final Map<String, Integer> ICON_MAP = buildIconMap();

    /**
     * For example, 34 becomes "34" and finds its entry, while 5 has no entry.
     */
    public static int getIconResource(int iconReference) {
        return lookupIcon(String.valueOf(iconReference));
    }

    // Returns -1 when the reference has no icon.
    public static int lookupIcon(String iconReference) {
        return ICON_MAP.containsKey(iconReference) ? ICON_MAP.get(iconReference) : -1;
    }

    private static Map<String, Integer> buildIconMap() {
        Map<String, Integer> iconMap = new HashMap<>();

        iconMap.put(String.valueOf(3), R.drawable.v);
        iconMap.put(String.valueOf(4), R.drawable.s);
        iconMap.put(String.valueOf(7), R.drawable.w);
        iconMap.put(String.valueOf(2), R.drawable.t);
        iconMap.put(String.valueOf(6), R.drawable.r);
        iconMap.put(String.valueOf(34), R.drawable.u);
        iconMap.put(String.valueOf(36), R.drawable.x);
        iconMap.put(String.valueOf(35), R.drawable.y);
        iconMap.put(String.valueOf(37), R.drawable.r);

        return iconMap;
    }
}
