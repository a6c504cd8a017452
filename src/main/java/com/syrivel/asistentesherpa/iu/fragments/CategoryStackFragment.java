/*
 * Abstract base for category screens that list items in a RecyclerView inside a
 * SwipeRefreshLayout; subclasses supply loadData and fill the protected view fields and
 * categoryCode that the shared methods read. checkConnection calls swipeContainer unguarded when
 * offline, so that field must be set before it runs, while scrollToTop accepts a null list.
 * Becoming visible and category clicks are both sent to Tracker2 as analytics events keyed by the
 * category code.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.util.CardActionListener;

import org.greenrobot.eventbus.EventBus;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.model.IntValue;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.fragments.CategoryFragment;

public abstract class CategoryStackFragment extends CategoryFragment {

    /**
     * Step signs for subclasses, in the sign convention of RecyclerView.canScrollVertically, where
     * a positive value checks downward and a negative one upward.
     */
    protected static final int DIRECTION_DOWN = 1;
    protected static final int DIRECTION_UP = -1;

    //Protected attributes
    protected View rootView;
    protected SwipeRefreshLayout swipeContainer;
    protected RecyclerView itemListView;
    /**
     * When null, setUserVisibleHint sends no render event, and scrollToTopAndReload sends a null
     * code.
     */
    protected String categoryCode;

    /**
     * Each subclass defines how its items are fetched and bound.
     */
    public abstract void loadData();

    protected boolean checkConnection() {

        // When offline, the refresh spinner stops and an IntValue of -1 goes to the default
        // EventBus through post. The false result tells the caller to skip loading.
        if (!new ControladorConexion(getActivity()).isOnline()) {
            swipeContainer.setRefreshing(false);
            EventBus.getDefault().post(new IntValue(-1));
            return false;
        }
        return true;
    }


    @Override
    public String getCategoryCode() {
        return this.categoryCode;
    }

    @Override
    public boolean scrollToTop() {
        if (this.itemListView != null) {
            // For a LinearLayoutManager, smoothScrollToPosition(0) runs only when findFirstCompletelyVisibleItemPosition() is not 0. True means a scroll
            // was requested.
            if (this.itemListView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) this.itemListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
                this.itemListView.smoothScrollToPosition(0);
                return true;
            } else if (this.itemListView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // Stays false unless some span already shows item 0 in full.
                boolean top = false;
                // Sized by getSpanCount() and filled by findFirstCompletelyVisibleItemPositions. If any entry is 0, the list counts as already at
                // the top and no scroll happens.
                int[] firstCompletelyVisibleIndexs = new int[((StaggeredGridLayoutManager) this.itemListView.getLayoutManager()).getSpanCount()];
                ((StaggeredGridLayoutManager) this.itemListView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleIndexs);
                for (int currentIndex : firstCompletelyVisibleIndexs) {
                    if (currentIndex == 0) {
                        top = true;
                        break;
                    }
                }
                if (!top) {
                    this.itemListView.smoothScrollToPosition(0);
                    return true;
                }
            }
        }
        // Reached when the list is null, its layout manager is neither type, or item 0 is already
        // fully shown.
        return false;
    }

    @Override
    public void scrollToTopAndReload() {
        // The scroll result is ignored, so CLICK_CATEGORY is logged with value 1 whether or not a
        // scroll started, and no data load is started here.
        scrollToTop();
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CATEGORY, null, categoryCode, null, 1, null);
    }

    public CardActionListener getEventSender() {
        // Returns null under any other host activity, so callers must check the result before use.
        if (!(getActivity() instanceof ActSherpa))
            return null;
        return ((ActSherpa) getActivity()).getEventSender();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change to visible with a known code logs RENDER_CATEGORY with value 0; hiding the
        // page logs nothing.
        if (getCategoryCode() != null && isVisibleToUser) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_CATEGORY, null, getCategoryCode(), null, 0, null);
        }
    }
}
