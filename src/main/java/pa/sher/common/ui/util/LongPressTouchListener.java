/*
 * Tells taps from long presses on a view and shows a circular ripple for taps. ACTION_DOWN
 * schedules onLongPress on a main-thread handler after the system long-press timeout. ACTION_UP
 * cancels that callback and either runs the long-press action, when the press outlasted the
 * timeout, or draws the ripple at the touch point and restores the background 300 ms later through
 * resetBackground. The caller's AtomicLong holds the last tap time, so it can be shared across
 * listeners to suppress ripples for rapid taps. ACTION_CANCEL stops a pending long press.
 */
package pa.sher.common.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicLong;

import pa.sher.common.R;
import pa.sher.common.animation2.CircleRevealDrawable;
import pa.sher.common.util.Clock;

public class LongPressTouchListener implements View.OnTouchListener {

    private static final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private boolean longPressFired = false;
    private long downTime = 0;
    /**
     * Shared with the caller; reset to 0 after a long press so the next tap is never suppressed by
     * it.
     */
    private final AtomicLong lastClickTime;
    private boolean cancelled = false;
    private Runnable longPressAction;
    private Runnable resetAction;
    private Handler handler;
    /**
     * Captured once here, so resetBackground replaces any background set on the view later.
     */
    private Drawable originalBackground;
    private final CircleRevealDrawable rippleDrawable;
    private Runnable pendingLongPress;

    public LongPressTouchListener(Context context, AtomicLong lastClickTime, View v, Runnable resetAction, Runnable longPressAction) {
        super();
        this.resetAction = resetAction;
        this.longPressAction = longPressAction;
        this.lastClickTime = lastClickTime;
        handler = new Handler(Looper.getMainLooper());
        originalBackground = v.getBackground();
        // Ripple tinted with touch_highlight and anchored at a point that each tap sets.
        rippleDrawable = new CircleRevealDrawable(context, ContextCompat.getColor(context, R.color.touch_highlight), CircleRevealDrawable.RevealAnchor.POINT, 300);
    }

    private void onLongPress() {
        // A cancel that arrives after the callback was posted still blocks the action.
        if (cancelled) return;
        longPressFired = true;
        longPressAction.run();
    }

    private void resetBackground(View v) {
        resetAction.run();
        v.setBackground(originalBackground);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelled = false;
                longPressFired = false;
                downTime = Clock.currentTimeMillis();
                // A new Runnable for each press; removeCallbacks matches by identity, so only this
                // press's pending callback is removed.
                pendingLongPress = this::onLongPress;
                handler.postDelayed(pendingLongPress, longPressTimeout);
                return true;
            case MotionEvent.ACTION_UP:
                // Once the long press has fired, the UP is consumed with no tap handling.
                if (!longPressFired) {
                    handler.removeCallbacks(pendingLongPress);
                    // Catches presses held past the timeout whose callback has not run yet, e.g.
                    // timeout 500 and release at 520 ms before the handler ran; the action runs
                    // here instead.
                    if (Clock.currentTimeMillis() - downTime > ViewConfiguration.getLongPressTimeout()) {
                        longPressAction.run();
                        lastClickTime.set(0);
                    } else {
                        // getAndSet stores now even when the tap is suppressed, so each rapid tap
                        // restarts the window, e.g. last 1000, now 1300: 1500 < 1300 is false, no
                        // ripple, and last becomes 1300.
                        long now = Clock.currentTimeMillis();
                        //ignore clicks within 500 ms of the previous one
                        if (lastClickTime.getAndSet(now) + 500 < now) {
                            rippleDrawable.setCenterX(event.getX());
                            rippleDrawable.setCenterY(event.getY());
                            v.setBackgroundDrawable(rippleDrawable);
                            handler.postDelayed(() -> resetBackground(v), 300);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelled = true;
                handler.removeCallbacks(pendingLongPress);
                return true;
        }
        // Other actions, such as moves, are left unconsumed.
        return false;
    }

}
