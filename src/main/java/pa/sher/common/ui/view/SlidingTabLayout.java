package pa.sher.common.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.CodedItem;
import pa.sher.common.ui.adapter.CategoryPagerAdapter;
import pa.sher.common.fragments.CategoryFragment;
import pa.sher.common.util.FontLoader;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant
 * feedback as to the user's scroll progress.
 *
 * To use the component, simply add it to your view hierarchy and call
 * {@link #setViewPager(ViewPager)} providing it with the ViewPager.
 * The tabs are created from the page titles of the pager's adapter.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final SlidingTabStrip tabStrip;
    private int tabLayoutRes, tabTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the text color of a tab and makes its text bold or normal.
     *
     * @param view the tab.
     * @param color color resource for the text.
     * @param styleBold whether should or not be bold the text.
     */
    private void setTabSelected(View view, int color, boolean styleBold) {
        if (view != null && TextView.class.isInstance(view)) {
            TextView tab = (TextView) view;
            int accentColor = ContextCompat.getColor(getContext(), color);
            tab.setTextColor(accentColor);
            if (styleBold) {
                tab.setText(Html.fromHtml("<b>" + tab.getText() + "</b>"));
            } else {
                // toString drops the bold span set by Html.fromHtml. The replace calls remove any
                // literal tags still in the text.
                tab.setText(tab.getText().toString().replace("<b>", "").replace("</b>", ""));
            }
        }
    }

    /**
     * Manages the scale of a TextView acting as Tab.
     *
     * @param x the position offset of a page from 0 to 1
     * @param view to be re-sized.
     * @param enable whether it is the enabled Tab.
     */
    private void scaleTab(final float x, final View view, final boolean enable) {
        float scale = getResources().getDisplayMetrics().density;
        // Density cancels out, so this is always 4/23, about 0.174. A tab at rest therefore scales
        // between 1 and about 0.826.
        final float from = 4 * scale * 100 / (scale * 23) / 100;
        final float fraction = x * from;
        if (TextView.class.isInstance(view)) {
            TextView tab = (TextView) view;
            float size = 1;
            if (enable) {
                if (x > 0) {
                    size = Math.max(1 - from, Math.min(1, 1 - fraction));
                } else {
                    size = 1 - from;
                }
            } else {
                if (x > 0) {
                    size = Math.min(1, Math.max(1 - from, fraction + 1 - from));
                }
            }
            tab.setScaleX(size);
            tab.setScaleY(size);
        }
    }

    /**
     * Styles the given tab View as selected or not.
     *
     * @param tab being styled.
     * @param selected whether the tab is the current one.
     */
    private void styleTab(View tab, boolean selected) {
        if (selected) {
            setTabSelected(tab, R.color.tab_selected, true);
            scaleTab(0, tab, false);
            // Runs 1000 ms later and reads the pager's current item at that time, not this tab's
            // index.
            postDelayed(() -> scrollToCurrentTab(), 1000);
        } else {
            scaleTab(0, tab, true);
        }
    }

    /**
     * Scrolls the component to display the selected tab.
     */
    private void scrollToCurrentTab() {
        scrollToTab(viewPager.getCurrentItem(), 0);
    }

    /**
     * Loads the view pager style on Tabs.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            styleTab(tabStrip.getChildAt(i), i == viewPager.getCurrentItem());
        }
    }

    /**
     * Sets the "normal" style on one tab and the "accent" style on another, depending on the
     * current page and the last scrolled position.
     */
    private void resetTabs(int currentlySelectedPage, int lastHealthyPosition) {
        View selectedTextView = null;
        View unselectedTextView = null;
        // -1 means no page scroll has been seen yet, so only the current tab is styled. When the
        // current page is below lastHealthyPosition the tab at lastHealthyPosition is set back to
        // normal.
        if (lastHealthyPosition == -1) {
            selectedTextView = tabStrip.getChildAt(currentlySelectedPage);
        } else if (currentlySelectedPage == lastHealthyPosition) {
            selectedTextView = tabStrip.getChildAt(lastHealthyPosition);
            unselectedTextView = tabStrip.getChildAt(lastHealthyPosition + 1);
        } else if (currentlySelectedPage > lastHealthyPosition) {
            selectedTextView = tabStrip.getChildAt(currentlySelectedPage);
            unselectedTextView = tabStrip.getChildAt(lastHealthyPosition);
        } else {
            selectedTextView = tabStrip.getChildAt(currentlySelectedPage);
            unselectedTextView = tabStrip.getChildAt(lastHealthyPosition);
        }
        setTabSelected(unselectedTextView, R.color.tab_unselected, false);
        setTabSelected(selectedTextView, R.color.tab_selected, true);
    }

    private void updateTabScale(int currentlySelectedPageIndex, int lastHealthyPageIndex, float positionOffset) {
        View normalTab = null;
        View enlargedTab = null;
        // Same cases as resetTabs. Views that stay null are skipped by scaleTab, since isInstance
        // is false for null.
        if (lastHealthyPageIndex == -1) {
            normalTab = tabStrip.getChildAt(currentlySelectedPageIndex);
        } else if (currentlySelectedPageIndex == lastHealthyPageIndex) {
            if (positionOffset > 0) {
                enlargedTab = tabStrip.getChildAt(lastHealthyPageIndex);
                normalTab = tabStrip.getChildAt(lastHealthyPageIndex + 1);
            } else if (positionOffset == 0) {
                enlargedTab = tabStrip.getChildAt(lastHealthyPageIndex + 1);
                normalTab = tabStrip.getChildAt(lastHealthyPageIndex);
            }
        } else if (currentlySelectedPageIndex > lastHealthyPageIndex) {
            if (positionOffset > 0) {
                enlargedTab = tabStrip.getChildAt(lastHealthyPageIndex);
                normalTab = tabStrip.getChildAt(currentlySelectedPageIndex);
            } else if (positionOffset == 0) {
                enlargedTab = tabStrip.getChildAt(lastHealthyPageIndex);
                normalTab = tabStrip.getChildAt(currentlySelectedPageIndex);
            }
        } else if (positionOffset == 0) {
            enlargedTab = tabStrip.getChildAt(lastHealthyPageIndex);
            normalTab = tabStrip.getChildAt(currentlySelectedPageIndex);
        }
        scaleTab(positionOffset, enlargedTab, true);
        scaleTab(positionOffset, normalTab, false);
    }

    private void scrollToTab(int tabIndex, float positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            Point size = new Point();
            Display display = getDisplay();
            if (display != null) {
                display.getSize(size);
                // Centres the tab on the display width, not this view's width. For example, left
                // 600, width 200 and a display 1080 wide give 600 - 540 + 100 = 160.
                int targetScrollX = (int) (selectedChild.getLeft() - (size.x / 2.) + (selectedChild.getWidth() / 2.));
                if (positionOffset == 0.0f) {
                    // No positionOffset, so we can just smooth scroll to the newly selected tab
                    smoothScrollTo(targetScrollX, 0);
                } else {
                    int nextTabIndex = tabIndex + 1;
                    View nextTab = tabStrip.getChildAt(nextTabIndex);
                    if (nextTab != null) {
                        // During a swipe the target moves by half this tab plus half the next,
                        // times the offset. Widths 200 and 300 at offset 0.4 add 100. On the last
                        // tab with an offset, no scroll happens.
                        double nextScrollX = selectedChild.getWidth() / 2. + nextTab.getWidth() / 2.;
                        int updatedScrollX = targetScrollX + (int) (nextScrollX * positionOffset);
                        smoothScrollTo(updatedScrollX, 0);
                    }
                }
            }
        }
    }

    /**
     * @return the index of the current selected view pager item.
     */
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Create the default view to be used for tabs. This is used when no custom tab layout is set.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        Typeface typeface = FontLoader.loadByPath(getContext(), "fonts/BebasNeue Regular.ttf");
        textView.setTypeface(typeface);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text));
        textView.setAllCaps(true);
        float scale = getResources().getDisplayMetrics().density;
        int pv = (int) (18 * scale);
        int ph = (int) (15 * scale);
        textView.setPadding(ph, pv, ph, pv);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Re-applies styles a second after attaching, using the pager's current item at that
            // time.
            tabStrip.postDelayed(() -> updateTabStyles(), 1000);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Tracker2 tracker = Tracker2.getInstance();
            tracker.registerNewEvent(AnalyticsEvent.GESTURE_SCROLL_CATEGORIES, null, null, null, 0, null);
        }
        return super.onTouchEvent(event);
    }

    /**
     *
     * Changes the selected Tab and moves the view pager to the given page.
     * @param position of the selected page.
     */
    public void selectTab(int position) {
        View newSelectedTab = tabStrip.getChildAt(position);
        View oldSelectedTab = tabStrip.getChildAt(viewPager.getCurrentItem());
        // Re-selecting the current tab does nothing. An out-of-range position also does nothing
        // when the current item has no tab, because both lookups return null.
        if (newSelectedTab != oldSelectedTab) {
            setTabSelected(oldSelectedTab, R.color.tab_unselected, false);
            setTabSelected(newSelectedTab, R.color.tab_selected, true);
            scaleTab(0, newSelectedTab, false);
            scaleTab(0, oldSelectedTab, true);
            viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} which will be invoked when
     * this ViewPager page is changed.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Sets the associated view pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Replaces any listener already on the pager. Other listeners must be passed to
            // setOnPageChangeListener, which forwards every callback to them.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabs();
        }
    }

    /**
     * Creates one tab for each page of the view pager's adapter.
     */
    public void populateTabs() {
        // Requires a pager whose adapter is set, since both are dereferenced here.
        tabStrip.removeAllViews();
        PagerAdapter viewPagerAdapter = viewPager.getAdapter();
        TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {

            View tabView = null;
            TextView textView = null;

            if (tabLayoutRes != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, tabStrip, false);
                textView = tabView.findViewById(tabTextViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (textView == null && TextView.class.isInstance(tabView)) {
                textView = (TextView) tabView;
            }

            if (textView != null) {
                textView.setText(viewPagerAdapter.getPageTitle(i));
            }

            tabView.setOnClickListener(tabClickListener);

            // textView can be null if a custom layout has no matching TextView; setTabSelected and
            // scaleTab both skip null.
            styleTab(textView, i == viewPager.getCurrentItem());

            tabStrip.addView(tabView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    int oldIndex = viewPager.getCurrentItem();
                    // Analytics and the scroll-to-top reload happen only for a
                    // CategoryPagerAdapter that has a category at this index. The pager still
                    // moves to the tapped page in every case.
                    if (viewPager.getAdapter() != null && viewPager.getAdapter() instanceof CategoryPagerAdapter) {
                        CategoryPagerAdapter adapter = (CategoryPagerAdapter) viewPager.getAdapter();
                        CodedItem item = adapter.getCategory(i);
                        if (item != null) {
                            String category = item.getCode();
                            if (i != oldIndex) {
                                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CATEGORY, null, category, null, 0, null);
                                selectTab(i);
                            } else {
                                CategoryFragment fragment = adapter.getFragment(category);
                                if (fragment != null) {
                                    fragment.scrollToTopAndReload();
                                }
                            }
                        }
                    }
                    viewPager.setCurrentItem(i, true);
                    return;
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * lastPosition stays -1 until the first in-range onPageScrolled.
         */
        private int scrollState, lastPosition = -1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }

            lastPosition = position;

            tabStrip.setScrollPosition(position, positionOffset);

            // While settling the strip is not scrolled here; onPageSelected posts a scroll after
            // 400 ms instead.
            if (scrollState != ViewPager.SCROLL_STATE_SETTLING) {
                scrollToTab(position, positionOffset);
            }

            // Tab scale follows the finger only while dragging.
            if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                updateTabScale(viewPager.getCurrentItem(), lastPosition, positionOffset);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                // Text styles are reset once, when the pager starts settling.
                resetTabs(viewPager.getCurrentItem(), lastPosition);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            tabStrip.setScrollPosition(position, 0f);

            View selectedTab = tabStrip.getChildAt(position);
            setTabSelected(selectedTab, R.color.tab_selected, true);
            scaleTab(0, selectedTab, false);

            postDelayed(() -> scrollToTabDelayed(position), 400);

            if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                updateTabScale(viewPager.getCurrentItem(), lastPosition, 0f);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        private void scrollToTabDelayed(int pagerPosition) {
            scrollToTab(pagerPosition, 0);
        }

    }
}
