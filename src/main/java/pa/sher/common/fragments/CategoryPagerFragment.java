/*
 * Hosts a ViewPager of category pages from the subclass's createAdapter, tied to a
 * SlidingTabLayout, with a collapsible info banner above them. Swipes between pages are logged
 * through Tracker2 with the new and old category codes. Between onResume and onPause, LabeledFlag
 * events from EventBus can also select a tab. showInfoLayout grows the banner and a delayed
 * runnable shrinks it again; the shared runningAnimation flag and queuedUpdateEvent allow one
 * banner animation at a time and replay one waiting message afterwards. Clicking the banner opens
 * a system settings screen chosen by its IntValue tag.
 */
package pa.sher.common.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.CodedItem;
import pa.sher.common.model.IntValue;
import pa.sher.common.model.LabeledFlag;
import pa.sher.common.ui.adapter.CategoryPagerAdapter;
import pa.sher.common.ui.view.SlidingTabLayout;
import pa.sher.common.ui.view.TextViewExtended;

/**
 * Controla el intercambio de los controles de interfaz de pantalla de la categoría en función
 * de la tabulación presionada.
 */

public abstract class CategoryPagerFragment extends Fragment {

    /**
     * Delay in milliseconds between selecting a tab from a LabeledFlag event and calling
     * scrollCategoryToTop.
     */
    private static final long SCROLL_TO_TOP_DELAY = 100L;

    /**
     * Sentinel for initialPageScroll meaning no drag is being tracked; it has the same value as
     * CATEGORY_NOT_FOUND but serves only this purpose.
     */
    private static final int INITIAL_PAGE_SCROLL = -1;

    public static final int CATEGORY_NOT_FOUND = -1;

    private CategoryPagerAdapter pagerAdapter;
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Shrinks the banner from full height to 0 and clears runningAnimation when the shrink ends.
     * It is kept as a single field instance so onPageSelected can cancel the pending 3000 ms hide
     * with removeCallbacks. When the fragment is detached the target height stays 0, nothing
     * animates and runningAnimation is left unchanged.
     */
    private Runnable runnableInfoLayout = new Runnable() {
        private void resetRunningAnimation() {
            runningAnimation = false;
        }

        @Override
        public void run() {
            int targetHeight = 0;
            if (isAdded() && getActivity() != null) {
                targetHeight = getResources().getDimensionPixelSize(R.dimen.k);
            }
            if (targetHeight != 0) {
                runHeightAnimation(targetHeight, 0, () -> resetRunningAnimation());
            }
        }
    };
    private TextViewExtended infoLayoutText;
    /**
     * Holds at most one waiting update event and is filled only while empty, so further events
     * that arrive during the wait are dropped.
     */
    private IntValue queuedUpdateEvent;
    /**
     * True from the start of a show animation until a hide animation ends; while it is set,
     * showInfoLayout queues instead of showing.
     */
    private boolean runningAnimation;
    /**
     * Page index where the current user drag began, or INITIAL_PAGE_SCROLL when no drag is
     * tracked; onPageScrolled sets it and every onPageSelected clears it.
     */
    private int initialPageScroll = INITIAL_PAGE_SCROLL;

    public CategoryPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_pager_fragment, container, false);
    }

    public CategoryPagerAdapter getAdapter() {
        return pagerAdapter;
    }

    /**
     * @return the value of the currently category selected or null if no
     * category has been selected
     */
    public String getCurrentCategoryCodeSelected() {
        // Needs onViewCreated to have run, because mViewPager and pagerAdapter are assigned there;
        // a null category from the adapter gives null.
        int currentItem = mViewPager.getCurrentItem();
        CodedItem item = pagerAdapter.getCategory(currentItem);
        return item == null ? null : item.getCode();
    }

    protected SlidingTabLayout getSlidingTabLayout() {
        return mSlidingTabLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mViewPager = view.findViewById(R.id.O2);
        infoLayoutText = view.findViewById(R.id.o0);
        mSlidingTabLayout = view.findViewById(R.id.f2);

        // createAdapter runs on every view creation, and its result becomes the pager's adapter.
        pagerAdapter = createAdapter();
        // Establece el adaptador del paginador
        mViewPager.setAdapter(pagerAdapter);

        // Only a selection preceded by a drag has initialPageScroll set, so selections reached
        // without a drag are not reported as swipes.
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

            private int scrollState;

            private void resetRunningAnimation() {
                runningAnimation = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Only the first scroll callback of a drag records the start page; dragging from
                // page 2 to 3 stores 2, and later callbacks in that drag leave it alone.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (INITIAL_PAGE_SCROLL == initialPageScroll) {
                        initialPageScroll = mViewPager.getCurrentItem();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                CodedItem current = pagerAdapter.getCategory(position);
                CodedItem initial = pagerAdapter.getCategory(initialPageScroll);
                // Logged only when both indexes resolve to categories; the new page's code is
                // passed before the starting page's code.
                if (INITIAL_PAGE_SCROLL != initialPageScroll && current != null && initial != null) {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.GESTURE_SWIPE_CATEGORIES,
                            null, current.getCode(), initial.getCode(), 0, null);

                    if (runningAnimation) {
                        // A message other than a settings prompt is shown: slide it out now
                        // and drop the pending callback that would hide it later
                        IntValue tag = (IntValue) infoLayoutText.getTag();
                        // Tags -3, -2 and -1 are the ones whose click opens a settings screen in
                        // onInfoLayoutClick, so those banners stay until the normal 3000 ms hide.
                        if (tag.getValue() != -3
                                && tag.getValue() != -2
                                && tag.getValue() != -1) {
                            infoLayoutText.removeCallbacks(runnableInfoLayout);
                            int targetHeight = 0;
                            if (isAdded() && getActivity() != null) {
                                targetHeight = getResources().getDimensionPixelSize(R.dimen.k);
                            }
                            if (targetHeight != 0) {
                                runHeightAnimation(targetHeight, 0,
                                        () -> resetRunningAnimation());
                            }
                        }
                    }
                }
                // Reset after every selection, swipe or not, so the next drag records its own
                // start page.
                initialPageScroll = INITIAL_PAGE_SCROLL;
            }
        };
        // The listener goes to the tab layout, not the pager, and is set before setViewPager links
        // the two.
        mSlidingTabLayout.setOnPageChangeListener(listener);

        // Vincula las pestañas con el paginador
        mSlidingTabLayout.setViewPager(mViewPager);
        infoLayoutText.setOnClickListener(v -> onInfoLayoutClick(v));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so LabeledFlag events are delivered only while
        // the fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onNavigateToCategoryEvent(final LabeledFlag event) {
        if (getActivity() != null && mViewPager != null) {
            int selectedIndex = CATEGORY_NOT_FOUND;

            List<CodedItem> categoryList = new LinkedList<>(pagerAdapter.getCategories());

            for (int i = 0; i < categoryList.size(); i++) {
                // The first category whose code equals the label wins; with no match,
                // selectedIndex stays CATEGORY_NOT_FOUND and that -1 goes to selectTab as is.
                if (event.getLabel().equals(categoryList.get(i).getCode())) {
                    selectedIndex = i;
                    break;
                }
            }

            mSlidingTabLayout.selectTab(selectedIndex);

            if (event.getEnabled()) {
                // Scrolls the selected category to its top after a short delay
                mSlidingTabLayout.postDelayed(() -> scrollCategoryToTop(event),
                        SCROLL_TO_TOP_DELAY);
            }
        }
    }

    /**
     * Scrolls the category to its top if it's already selected
     */
    private void scrollCategoryToTop(LabeledFlag selectedCategory) {
        String categoryCode = selectedCategory.getLabel();

        // The page's own code is checked again before scrolling, so a null result or another
        // page's fragment leads to no scroll.
        CategoryFragment categoryFragment = pagerAdapter.getFragment(categoryCode);
        if (categoryFragment != null && categoryFragment.getCategoryCode().equals(categoryCode)) {
            categoryFragment.scrollToTop();
        }
    }

    protected abstract CategoryPagerAdapter createAdapter();

    /**
     * A message is shown only when no banner animation runs, the text view exists and the subclass
     * returns a non-null message; in every other case the event is queued, but only if the queue
     * is empty. The text and tag are set even when the height check below then skips the
     * animation, for example when the banner is already measured taller than 0.
     */
    public void showInfoLayout(final IntValue updateEvent) {
        String infoLayoutMessage = getInfoLayoutMessage(updateEvent);
        if (!runningAnimation && infoLayoutText != null && infoLayoutMessage != null) {
            infoLayoutText.setText(infoLayoutMessage);
            infoLayoutText.setTag(updateEvent);
            int targetHeight = 0;
            if (isAdded() && getActivity() != null) {
                targetHeight = getResources().getDimensionPixelSize(R.dimen.k);
            }
            if (targetHeight != 0 && infoLayoutText.getMeasuredHeight() <= 0) {
                // The message is only shown if the layout is not currently visible
                runningAnimation = true;
                // With no callback, runningAnimation stays true while the banner is visible; only
                // a hide from runnableInfoLayout or onPageSelected clears it.
                runHeightAnimation(0, targetHeight, null);
                // Hides the message again after a delay
                infoLayoutText.postDelayed(runnableInfoLayout, 3000);
            }
        } else if (queuedUpdateEvent == null) {
            queuedUpdateEvent = updateEvent;
        }
    }

    protected abstract String getInfoLayoutMessage(IntValue updateEvent);

    /**
     * Writes each frame's value into the banner's layout height, and at the frame that reaches
     * targetHeight runs the callback and then replays any queued event. For example, at the end of
     * a show from 0 to full height the callback is null and runningAnimation is still true, so the
     * replayed event goes straight back into the queue and is shown only after the hide to 0
     * resets the flag.
     */
    private void onHeightAnimationUpdate(int targetHeight, final Runnable callback,
                                         android.animation.ValueAnimator valueAnimator) {
        int animatedHeight = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams lp = infoLayoutText.getLayoutParams();
        lp.height = animatedHeight;
        infoLayoutText.setLayoutParams(lp);
        if (animatedHeight == targetHeight) {
            if (callback != null) {
                callback.run();
            }
            if (queuedUpdateEvent != null) {
                IntValue updateEvent = queuedUpdateEvent;
                queuedUpdateEvent = null;
                showInfoLayout(updateEvent);
            }
        }
    }

    private void runHeightAnimation(int fromHeight, int toHeight, final Runnable callback) {
        // Animates between the two heights over 600 ms, passing toHeight to every frame as the
        // completion value.
        android.animation.ValueAnimator valueAnimator = android.animation.ValueAnimator.ofInt(fromHeight, toHeight);
        valueAnimator.addUpdateListener(animator ->
                onHeightAnimationUpdate(toHeight, callback, animator));
        valueAnimator.setDuration(600L);
        valueAnimator.start();
    }

    private void onInfoLayoutClick(View view) {
        Context context = getContext();
        if (context != null) {
            IntValue tag = (IntValue) view.getTag();
            Intent intent = null;
            // The tag set by showInfoLayout picks the screen: -3 opens this app's details page, -2
            // the location settings, -1 the main settings, and any other value opens nothing.
            switch (tag.getValue()) {
                case -3:
                    // Opens this application's details settings
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    break;
                case -2:
                    // Opens the location settings
                    intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    break;
                case -1:
                    intent = new Intent("android.settings.SETTINGS");
                    break;
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public abstract boolean onBackPressed();
}
