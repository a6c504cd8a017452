/*
 * Turns dimension resources and display density into whole-pixel sizes for layout.
 */
package pa.sher.common.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import pa.sher.common.R;

public class DimensionUtils {
	public static int getStatusBarHeight(final Context context) {
		// getDimension returns pixels as a float; the cast drops the fraction.
		return (int) context.getResources().getDimension(R.dimen.status_bar_height);
	}



	public static int getMarginSize(Context context) {
		return (int) context.getResources().getDimension(R.dimen.margin_size);
	}

	/**
	 * Takes the display width in pixels and caps it at max_content_width, then subtracts
	 * content_margin from both sides, e.g. a 1080 display with a 720 cap and 16 margin gives 720 -
	 * 32 = 688.
	 */
	public static int getContentWidth(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		float layoutWidth;
		float margins;

		if (size.x > context.getResources().getDimension(R.dimen.max_content_width)) {
			layoutWidth = context.getResources().getDimension(R.dimen.max_content_width);
			margins = context.getResources().getDimension(R.dimen.content_margin);
		} else {
			layoutWidth = size.x;
			margins = context.getResources().getDimension(R.dimen.content_margin);
		}
		return (int) (layoutWidth - 2 * margins);
	}

	public static int getToolbarHeight(final Context context) {
		return (int) context.getResources().getDimension(R.dimen.toolbar_height);
	}

	public static int dpiScale(Context context, float size) {
		// Scales against the 160 dpi baseline, e.g. size 10 at 480 dpi gives 10 * 3 = 30, rounded
		// to the nearest pixel.
		float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
		return Math.round(size * scale);
	}

	public static int dpToPx(final Context context, int dp) {
		Resources r = context.getResources();
		// Truncates rather than rounds: 3 dp at density 2.625 is 7.875 and returns 7.
		return (int) (dp * r.getDisplayMetrics().density);
	}
}
