/*
 * ViewPager subclass that limits page swiping to FragmentWebLateral pages, and only while
 * SlidingMenu.isMenuAuthority() holds. It also survives a StackOverflowError thrown during drawing
 * by logging it and queueing a fresh redraw.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.syrivel.asistentesherpa.logging.AppLog;

public class EgdeScrollViewPager extends ViewPager {
    public EgdeScrollViewPager(Context context) {
        super(context);
    }

    public EgdeScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A true result makes the pager leave the drag to the child. Swiping pages happens only on
     * FragmentWebLateral while SlidingMenu.isMenuAuthority() holds. The adapter must be a FragmentStatePagerAdapter, or the cast
     * throws.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // getItem is called on every scroll check to learn the current page's fragment type.
        if(((FragmentStatePagerAdapter)this.getAdapter()).getItem(this.getCurrentItem()) instanceof FragmentWebLateral) {
            if (SlidingMenu.isMenuAuthority()) {
                return super.canScroll(v, checkV, dx, x, y);
            } else {
                // Claiming the child can scroll keeps the pager from starting a page drag.
                return true;
            }
        }else{
            return true;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (StackOverflowError e) {
            AppLog.errorWithThrowable("Error on view pager", e);
            // A zero delay still defers invalidate to a later pass of the main message queue,
            // outside the failed draw call stack.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            }, 0);
        }
    }

}
