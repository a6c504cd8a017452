/*
 * Loads typefaces from the app's assets and keeps each one in a static map keyed by asset path.
 * Later requests for the same path get the cached instance instead of a new createFromAsset call.
 * Callers name a font either by path or by its position in FONT_PATHS, and isValidIndex checks a
 * position first.
 */
package pa.sher.common.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.TreeMap;

public final class FontLoader {
  /**
   * A TreeMap is not thread-safe. Both loaders are static synchronized, so check-then-put runs
   * under the class lock and a path is never created twice at once.
   */
  private static final TreeMap<String, Typeface> cache = new TreeMap<>();

  public static final String FONT_PATHS[] = {
    "fonts/Roboto-Light.ttf",
    "fonts/Roboto-Light-Italic.ttf",
    "fonts/AvenirNextLTPro-Demi.otf",
    "fonts/AvenirNextLTPro-DemiCn.otf",
    "fonts/AvenirNextLTPro-Regular.otf",
    "fonts/AvenirNextLTPro-MediumCn.otf",
    "fonts/AvenirNextLTPro-BoldCn.otf",
    "fonts/BebasNeue Regular.ttf",
    "fonts/BebasNeue Bold.ttf"
  };

  /**
   * The index must be from 0 to 8. Any other index throws before the cache is reached, so check it
   * with isValidIndex first.
   */
  public static synchronized Typeface loadByIndex(Context context, int fontIndex) {
    return loadByPath(context, FONT_PATHS[fontIndex]);
  }

  public static synchronized Typeface loadByPath(Context context, String fontPath) {
    Typeface typeFace;
    if (cache.containsKey(fontPath)) {
      typeFace = cache.get(fontPath);
    } else {
      typeFace = Typeface.createFromAsset(context.getAssets(), fontPath);
      cache.put(fontPath, typeFace);
    }
    return typeFace;
  }

  public static boolean isValidIndex(int index) {
    // True for 0 through FONT_PATHS.length - 1, which is 0 through 8 for the nine paths listed.
    return (index >= 0) && (index < FONT_PATHS.length);
  }

}
