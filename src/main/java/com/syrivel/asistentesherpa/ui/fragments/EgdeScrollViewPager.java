package com.syrivel.asistentesherpa.ui.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.syrivel.asistentesherpa.log.SherpaLog;

public class EgdeScrollViewPager extends ViewPager {

    // CONSTRUCTORS

    /**
     * Crea un nuevo EgdeScrollViewPager.
     *
     * @param context Contexto de la aplicación.
     */
    public EgdeScrollViewPager(final Context context) {
        super(context);
    }

    /**
     * Crea un nuevo EgdeScrollViewPager.
     *
     * @param context Contexto de la aplicación.
     * @param attrs   Atributos de la vista.
     */
    public EgdeScrollViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

// METHODS

    /**
     * Solo delega en el comportamiento por defecto cuando la página actual es un
     * {@link BrowserFragment} y SlidingMenu.isMenuAuthority() es verdadero; en otro caso devuelve TRUE.
     */
    @Override
    protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
        final FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) getAdapter();
        final Fragment fragment = adapter.getItem(getCurrentItem());

        if (fragment instanceof BrowserFragment) {
            if (!SlidingMenu.isMenuAuthority()) {
                return true;
            }
            return super.canScroll(v, checkV, dx, x, y);
        }
        return true;
    }

    /**
     * Dibuja la vista; si se produce un StackOverflowError lo registra y vuelve a invalidar la vista.
     */
    @Override
    public void draw(final Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (StackOverflowError e) {
            SherpaLog.logError("Error on view pager", e);

            postDelayed(new Runnable() {
                public void run() {
                    invalidate();
                }
            }, 0);
        }
    }

}
