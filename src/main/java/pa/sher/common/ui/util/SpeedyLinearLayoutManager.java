package pa.sher.common.ui.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scrolls run at a fixed speed set here. When scrolling is disabled, v() returns false;
 * otherwise it defers to the superclass.
 */
public class SpeedyLinearLayoutManager extends GridLayoutManager {


    /**
     * -1 equals LinearSmoothScroller.SNAP_TO_START.
     */
    private int snapPreference = -1;
    private boolean scrollEnabled = true;

    public SpeedyLinearLayoutManager(Context context, int spancount, int orientation, boolean reverseLayout) {
        super(context, spancount, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            //Snap preference set through setSnapPreference
            @Override
            protected int getVerticalSnapPreference() {
                // Reads the field at call time, so a later setSnapPreference also reaches a
                // scroller that already exists.
                return snapPreference;
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 480 dpi this is about 0.21 ms per pixel, so 1000 px takes about 208 ms.
                return 100f / (float) displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Allows to set the snap preference for scrolling of the layout manager. This
     * allows you to ensure where the newly selected item will appear in the view after
     * a smooth scroll.
     */
    public void setSnapPreference(int snapPreference) {
        this.snapPreference = snapPreference;
    }


    @Override
    public boolean canScrollVertically() {
        // A false flag always yields false; a true flag leaves the answer to the superclass.
        return scrollEnabled ? super.canScrollVertically() : scrollEnabled;
    }
}
