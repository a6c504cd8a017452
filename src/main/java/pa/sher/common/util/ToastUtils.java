/*
 * Shows toasts only when the context is an Activity that is not finishing. Any other context is
 * ignored silently.
 */
package pa.sher.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class ToastUtils {

  public static void showToast(Context context, int messageResId, int duration) {
    final Resources resources = context.getResources();
    final String message = resources.getString(messageResId);
    showToast(context, message, duration);
  }

  /**
   * The resource-id overload resolves its string and then comes here, so both follow the same
   * rules.
   */
  public static void showToast(Context context, final String message, final int duration) {
    if (!(context instanceof Activity)) {
      return;
    }
    final Activity activity = (Activity) context;
    if (activity.isFinishing()) {
      return;
    }
    activity.runOnUiThread(
        () -> {
          // Checked again on the UI thread, because the activity can start finishing between
          // posting and running.
          if (activity.isFinishing()) {
            return;
          }
          Toast.makeText(activity, message, duration).show();
        });
  }
}
