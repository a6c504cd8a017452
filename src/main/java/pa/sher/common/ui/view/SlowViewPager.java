/*
 * ViewPager whose page-change animations run for a fixed time taken from the scrollDuration
 * attribute. configureScroller uses reflection to swap ViewPager's private mScroller field for a
 * DurationScroller, which ignores the duration passed to each scroll. Only the attribute
 * constructor does this; a missing or non-positive value keeps the default scroller.
 */
package pa.sher.common.ui.view;

import timber.log.Timber;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import pa.sher.common.R;

public class SlowViewPager extends ViewPager {

    // Replaces the pager's scroller with one using the duration set in the attributes.
    private void configureScroller(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlowViewPager);
        int duration = ta.getInteger(R.styleable.SlowViewPager_scrollDuration, 0);
        ta.recycle();

        if (duration > 0) {
            try {
                // This depends on the support library's private field name; if the field cannot be
                // found or set, the error is logged and the default scroller stays.
                Field scrollField = ViewPager.class.getDeclaredField("mScroller");

                scrollField.setAccessible(true);

                DurationScroller scroller = new DurationScroller(context, new AccelerateDecelerateInterpolator(), duration);

                scrollField.set(this, scroller);
            } catch (NoSuchFieldException e) {
                Timber.e(e, "Could not configure view pager scroller");
            } catch (IllegalAccessException e) {
                Timber.e(e, "Could not configure view pager scroller");
            }
        }
    }

    public SlowViewPager(Context context) {
        super(context);
    }

    public SlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureScroller(context, attrs);
    }

    public class DurationScroller extends Scroller {

        private int duration;

        public DurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        /**
         * Every scroll the pager starts, whether from a swipe settle or setCurrentItem, takes the
         * configured duration.
         */
        @Override
        public void startScroll(int x, int y, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(x, y, dx, dy, this.duration);
        }
    }

}
