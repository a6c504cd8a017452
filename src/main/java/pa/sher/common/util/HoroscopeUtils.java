/*
 * Maps sign numbers 1 to 12 to drawable resource ids and saves a chosen sign to shared
 * preferences. Saving also resets the stored request time and shows a long toast.
 */
package pa.sher.common.util;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import pa.sher.common.R;

public final class HoroscopeUtils {

  /**
   * Built once when the class is initialised. Each key is a sign number and each value a drawable
   * id.
   */
  private static final SparseArray<Integer> SIGN_ICONS = buildIconMap();

  @Deprecated
  public static void saveSign(Context context, int sign) {
    final SharedPrefs sharedPrefs = new SharedPrefs(context);
    // -1 is written as the request time beside the new sign.
    sharedPrefs.putLong("HOROSCOPE_REQUEST_TIME", -1);
    sharedPrefs.putInt("HOROSCOPE", sign);

    ToastUtils.showToast(context, R.string.H1, Toast.LENGTH_LONG);
  }

  @Deprecated
  public static int getIconResId(int sign) {
    // Any number outside 1..12 returns 0 rather than a resource id.
    return SIGN_ICONS.get(sign, 0);
  }

  @Deprecated
  private static SparseArray<Integer> buildIconMap() {
    final SparseArray<Integer> iconMap = new SparseArray<>();
    iconMap.put(1, R.drawable.b);
    iconMap.put(2, R.drawable.j);
    iconMap.put(3, R.drawable.c);
    iconMap.put(4, R.drawable.l);
    iconMap.put(5, R.drawable.g);
    iconMap.put(6, R.drawable.d);
    iconMap.put(7, R.drawable.h);
    iconMap.put(8, R.drawable.m);
    iconMap.put(9, R.drawable.i);
    iconMap.put(10, R.drawable.f);
    iconMap.put(11, R.drawable.k);
    iconMap.put(12, R.drawable.e);
    return iconMap;
  }

}
