/*
 * Shows one category's card stack in a two-column staggered grid, filled from the stack that
 * WidgetStackManager holds for the CATEGORY_CODE_KEY argument. onCreateView builds the list,
 * adapter and swipe-to-refresh, then fills it with loadData(), which also runs on stack changes
 * and Marker events. Swipe refresh only sends a reload broadcast whose action comes from the
 * injected ActionNames. For NEWS_CATEGORY, scrolling near or to the bottom asks DataManager for
 * more and shows a loading footer. DatabaseHolder events redraw only the matching card rows.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.cards.CardListAdapter;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.holders.DatabaseHolder;
import com.syrivel.asistentesherpa.holders.Marker;
import com.syrivel.asistentesherpa.iu.views.SpacingItemDecoration;
import com.syrivel.asistentesherpa.cards2.CardListWidget;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.DebugLog;

import timber.log.Timber;

public class WidgetStackFragment extends WidgetStackFragmentBase implements WidgetStackManager.WidgetsChangeListener {
    private final static String NEWS_CATEGORY = "15";
    /**
     * Package-private so WidgetStackFragment_MembersInjector can assign it during inject() on
     * attach; launchRefresh() reads the reload action from it.
     */
    ActionNames intentActionManager;
    /**
     * Looked up on the first loadData() that finds a stack and reused afterwards; stays null if
     * the category has none.
     */
    private CardListWidget widget;
    private StaggeredGridLayoutManager gridLayoutManager;

    protected CardListAdapter mItemAdapter;

    private void onSwipeRefresh() {
        launchRefresh();
    }

    private void reloadData() {
        loadData();
    }

    /**
     * Both scroll callbacks can call this, so it may run repeatedly near the end; the footer stays
     * until the next loadData() hides it.
     */
    private void loadMoreData() {
        DataManager.getInstance().updateCache(DataManager.ItemType.NEWS, 1);
        mItemAdapter.showLoadingFooter();
    }

    /**
     * Pins expanded cards first: each gets Integer.MIN_VALUE as its interval, then the caller's
     * list is sorted ascending in place. For example, intervals 300, expanded and 60 become
     * MIN_VALUE, 60, 300. The return value tells whether any card was expanded.
     */
    protected boolean checkReorderConditions(List<CardPresenter> cards) {
        boolean orderChanged = false;

        for (CardPresenter card : cards) {
            if (card.isExpanded()) {
                orderChanged = true;
                card.setUpdateInterval(Integer.MIN_VALUE);
            }
        }

        if (orderChanged) {
            //Reordenamos las tarjetas en base a su updateInterval
            Collections.sort(cards, (lhs, rhs) -> {
                long interval1 = lhs.getUpdateInterval();
                long interval2 = rhs.getUpdateInterval();
                // Collections.sort is stable, so cards with equal intervals, such as several
                // expanded ones, keep their relative order.
                return interval1 < interval2 ? -1 : interval1 > interval2 ? 1 : 0;
            });
        }

        return orderChanged;
    }

    /**
     * Does not touch the list itself; it only broadcasts the reload action when connected, and it
     * records the analytics event either way.
     */
    public void launchRefresh() {
        if (checkConnection()) {
            Intent intent = new Intent();
            intent.setAction(intentActionManager.reloadAction());
            getContext().sendBroadcast(intent);
        }
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.GESTURE_TODAY_REFRESH, null, categoryCode, null, 0, null);
    }

    @Override
    public void loadData() {
        // Stops both progress indicators first, so they clear even when no stack is found.
        mItemAdapter.hideLoadingFooter();
        swipeContainer.setRefreshing(false);

        String category = categoryCode;

        if (widget == null) {
            // Parses categoryCode as the stack id; a non-numeric code throws NumberFormatException
            // here.
            widget = WidgetStackManager.getInstance().findStack(Integer.parseInt(category));
        }

        if (widget != null) {
            List<CardPresenter> cards = widget.getCardList();
            checkReorderConditions(cards);
            mItemAdapter.setCards(cards);
        }
        // Runs even when widget is null, redrawing whatever the adapter already holds.
        mItemAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCardStatusUpdated(DatabaseHolder event) {
        if (widget==null)
            return; //por si no se ha cargado el widget

        for (CardPresenter cardBase : widget.getCards()) {
            if (event.database.equals(cardBase.getEntity())) {
                mItemAdapter.notifyItemChanged(widget.getCards().indexOf(cardBase));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister and removeListener in onDestroy. Both subscriptions last for the
        // fragment, not for its view; the stacks' listener is added once the view's adapter exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_stack, container, false);
        itemListView = rootView.findViewById(R.id.listaStack);

        DebugLog.logMessage("RecyclerView created on WidgetStackFragment: " + itemListView.toString());

        // categoryCode feeds the stack lookup, the analytics events and the NEWS_CATEGORY checks.
        categoryCode = getArguments().getString("CATEGORY_CODE_KEY");

        ((SimpleItemAnimator) itemListView.getItemAnimator()).setSupportsChangeAnimations(false);

        swipeContainer = rootView.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this::onSwipeRefresh);
        swipeContainer.setEnabled(true);
        // Because the grid has two columns, findLastVisibleItemPositions returns one position per
        // column.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        itemListView.setHasFixedSize(false);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration((int) getResources().getDimension(R.dimen.card_list_spacing));
        itemListView.addItemDecoration(itemDecoration);
        itemListView.setLayoutManager(gridLayoutManager);

        // The adapter must exist before addListener and loadData(), since both paths use
        // mItemAdapter.
        mItemAdapter = new CardListAdapter(this);
        itemListView.setAdapter(mItemAdapter);
        WidgetStackManager.getInstance().addListener(this);
        itemListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Logs a scroll only when the list rests between its top and bottom.
                    if (itemListView.canScrollVertically(DIRECTION_DOWN) && itemListView.canScrollVertically(DIRECTION_UP))
                        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.GESTURE_SCROLL_CATEGORY, null, categoryCode, null, 0, null);
                    if (NEWS_CATEGORY.equals(categoryCode)) {
                        if (!itemListView.canScrollVertically(DIRECTION_DOWN)) {
                            loadMoreData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (NEWS_CATEGORY.equals(categoryCode)) {
                    if (dy > 0) {
                        int totalItemCount = gridLayoutManager.getItemCount();
                        int[] lastVisibleItemPositions = gridLayoutManager.findLastVisibleItemPositions(new int[gridLayoutManager.getSpanCount()]);
                        if (lastVisibleItemPositions.length > 0) {
                            // Only the first column's position is used. With 30 items and position
                            // 23, the gap is 7, which is within 8, so more news is requested; at
                            // position 21 the gap of 9 does nothing.
                            int lastVisibleItemPosition = lastVisibleItemPositions[0];
                            // Request more news while scrolling down near the end of the list
                            if (totalItemCount - lastVisibleItemPosition <= 8) {
                                loadMoreData();
                            }
                        }
                    }
                }
            }
        });

        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WidgetStackManager.getInstance().removeListener(this);
    }

    @Subscribe
    public void onRefreshStackInfoEvent(Marker marker) {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On every resume, the cache for the item type mapped from this category is refreshed;
            // a non-numeric code is logged and skipped.
            int currentCategory = Integer.parseInt(categoryCode);
            DataManager.getInstance().updateCache(DataManager.ItemType.fromTopicId(currentCategory));
        } catch (NumberFormatException e) {
            Timber.e("Couldn't parse the category code in the widget stack fragment");
        }
    }

    @Override
    public void widgetsChanged() {
        // Moves reloadData() onto the main thread for the adapter, and drops the callback when
        // there is no activity or it is finishing.
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().runOnUiThread(this::reloadData);
    }
}
