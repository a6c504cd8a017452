/*
 * Base for activities with a left sliding menu. onCreate attaches the menu to the content, fills
 * it with SettingsMenuFragment and registers the activity as the menu's open and close listener.
 * Each resume reports a "Settings" screen view to the application's analytics tracker. When the
 * menu finishes closing, the subclass's reloadMainInformation runs; subclasses also supply the
 * page and favorite hooks.
 */
package com.syrivel.asistentesherpa.iu.settings;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnCloseListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;
import com.syrivel.asistentesherpa.BitmapHolder;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.activities.CapturableActivity;

/**
 * Clase SettingsActivity
 * Funcionalidad: Clase padre de todos los Activity que posean un Menu Lateral.
 */

public abstract class SettingsActivity extends CapturableActivity implements
        OnOpenListener, OnClosedListener, OnCloseListener {

    private SlidingMenu slidingMenu;

    private int previousTouchMode;
    private Animation showAnimation;
    private Animation hideAnimation;

    private final SettingsMenuFragment settingsFragment = new SettingsMenuFragment();

    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		/* Obtain the shared Tracker instance */
        BitmapHolder application = (BitmapHolder) getApplication();
        // The application must be a BitmapHolder, or this cast fails during onCreate.
        mTracker = application.getTracker();

        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.sliding_menu_shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // A scroll scale of 0 keeps the menu still while the content slides over it.
        slidingMenu.setBehindScrollScale(0.0f);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The menu layout is set before the fragment transaction below because it contains the
        // frame the fragment is placed into.
        slidingMenu.setMenu(R.layout.sliding_submenu_frame);
        slidingMenu.setOnOpenListener(this);
        slidingMenu.setOnClosedListener(this);
        slidingMenu.setOnCloseListener(this);

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.slinding_submenu_frame, settingsFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName("Settings");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onClosed() {
        // The reload happens only after the close completes, not when closing starts.
        reloadMainInformation();
    }

    public void openSettings(View view) {
        // Closes the menu if it is open before calling slidingMenu.showMenu().
        checkAndhideAllMenus();
        slidingMenu.showMenu();
    }

    protected abstract void swapFavorite();

    protected abstract boolean isCurrentPageFavorite();

    protected abstract boolean onHomePage();

    protected abstract boolean onWebsite();

    protected abstract void openHomePage();

    protected abstract void reloadMainInformation();

    /**
     * Returns true only when the menu was showing and has been asked to close; otherwise it does
     * nothing and returns false.
     */
    public boolean checkAndhideAllMenus() {
        boolean wasOpened = false;

        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            wasOpened = true;
        }

        return wasOpened;
    }

    public void disableSlidingMenu() {
        // Touch mode none turns off the swipe gesture over the content, but openSettings can still
        // open the menu through showMenu.
        setMenuTouchMode(SlidingMenu.TOUCHMODE_NONE);
    }

    private void setMenuTouchMode(int touchMode) {
        slidingMenu.setTouchModeAbove(touchMode);
    }
}
