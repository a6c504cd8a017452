// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not served): a menu view behind the
// activity content; showMenu() slides the content aside, showContent() brings it back, and a
// horizontal swipe does the same when the touch mode allows it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /** Whether a menu may take horizontal swipes; the app turns it off while its pager owns them. */
    private static boolean sMenuAuthority = true;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private int mTouchModeAbove = TOUCHMODE_FULLSCREEN;
    private int mShadowWidth;
    private Drawable mShadowDrawable;
    private int mBehindOffset;
    private boolean mMenuShowing;
    private float mDownX;
    private boolean mSwiping;
    private OnOpenListener mOpenListener;
    private OnCloseListener mCloseListener;
    private OnClosedListener mClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBehind.setVisibility(INVISIBLE);
        setWillNotDraw(false);
    }

    public static void setMenuAuthority(boolean authority) {
        sMenuAuthority = authority;
    }

    public static boolean isMenuAuthority() {
        return sMenuAuthority;
    }

    /** Only LEFT exists here: the menu is on the left. */
    public void setMode(int mode) {
        if (mode != LEFT) {
            throw new IllegalArgumentException("Only LEFT is supported");
        }
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getContext().getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** Width of content that stays visible while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        if (mMenuShowing) {
            mAbove.setTranslationX(menuWidth());
        }
    }

    /** The menu never scrolls with the content here, which is the scale 0 the app sets. */
    public void setBehindScrollScale(float scale) {
    }

    /** How much the menu is darkened while hidden; with no sliding animation it shows at full strength. */
    public void setFadeDegree(float degree) {
    }

    /** Moves the activity's content view into this menu's content frame and puts the menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored here; the library also accepts SLIDING_WINDOW, which moves the
        // window's decor view instead of the content view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View contentChild = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (contentChild != null) {
            content.removeView(contentChild);
            mAbove.addView(contentChild);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        mBehind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mBehind, true);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mCloseListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        if (mMenuShowing) {
            return;
        }
        if (mOpenListener != null) {
            mOpenListener.onOpen();
        }
        mMenuShowing = true;
        mBehind.setVisibility(VISIBLE);
        // The content jumps straight to its open position; the library scrolls it there with an
        // animation.
        mAbove.setTranslationX(menuWidth());
        invalidate();
    }

    public void showContent() {
        if (!mMenuShowing) {
            return;
        }
        if (mCloseListener != null) {
            mCloseListener.onClose();
        }
        mMenuShowing = false;
        // Closing is likewise instant; in the library onClosed comes only after the closing scroll
        // ends.
        mAbove.setTranslationX(0);
        mBehind.setVisibility(INVISIBLE);
        invalidate();
        if (mClosedListener != null) {
            mClosedListener.onClosed();
        }
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - mBehindOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTouchModeAbove == TOUCHMODE_NONE && !mMenuShowing || !sMenuAuthority) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - mDownX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // One move past the touch slop toggles the menu; the library instead drags the content
            // along with the finger.
            mSwiping = mMenuShowing ? dx < -slop : dx > slop;
            return mSwiping;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mSwiping && (ev.getActionMasked() == MotionEvent.ACTION_MOVE || ev.getActionMasked() == MotionEvent.ACTION_UP)) {
            mSwiping = false;
            if (mMenuShowing) {
                showContent();
            } else {
                showMenu();
            }
            return true;
        }
        // A tap on the shown content is consumed without closing the menu, whereas the library
        // closes it on such a tap.
        return mMenuShowing;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mMenuShowing && mShadowDrawable != null && mShadowWidth > 0) {
            int left = (int) mAbove.getTranslationX() - mShadowWidth;
            mShadowDrawable.setBounds(left, 0, left + mShadowWidth, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }
}
