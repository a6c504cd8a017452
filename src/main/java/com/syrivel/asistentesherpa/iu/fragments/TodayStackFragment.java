/*
 * Shows cards in a two-column staggered grid with swipe-to-refresh. A swipe sends a broadcast with
 * the injected reload action when there is a connection. Changes arrive from DataManager as an
 * Observer, from EventBus Marker events and from WidgetStackManager. All of them go through
 * loadData, which on the UI thread stops the spinner and refreshes the adapter. EventBus and
 * WidgetStackManager registrations last from onStart to onStop, and the DataManager observer from
 * onCreateView to onDestroyView. Refresh gestures and mid-list scrolls are recorded as analytics
 * events.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.cards.CardAdapter;
import com.syrivel.asistentesherpa.cards2.CardWidget;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.holders.DatabaseHolder;
import com.syrivel.asistentesherpa.holders.Marker;
import com.syrivel.asistentesherpa.iu.views.SpacingItemDecoration;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.DebugLog;

public class TodayStackFragment extends TodayStackFragmentBase implements Observer, CardWidget.WidgetListener, WidgetStackManager.WidgetsChangeListener
{
	/**
	 * Created in onCreateView; callbacks that use it need the view to exist.
	 */
	protected CardAdapter mItemAdapter;
	private DataManager dataManager;
	private StaggeredGridLayoutManager gridLayoutManager;

	/**
	 * Set by TodayStackFragment_MembersInjector before launchRefresh can use it.
	 */
	@Inject
	ActionNames intentActionManager;

	@Override
	public void cardChanged(int position, Object data)
	{
		mItemAdapter.refresh();
	}

	public void launchRefresh()
	{
		// Without a connection no broadcast is sent, but the gesture is still recorded.
		if (checkConnection())
		{
			Intent launchIntent = new Intent();
			launchIntent.setAction(intentActionManager.reloadAction());

			getContext().sendBroadcast(launchIntent);
		}

		Tracker2.getInstance()
				.registerNewEvent(AnalyticsEvent.GESTURE_TODAY_REFRESH, null, categoryCode, null, 0, null);
	}

	@Override
	public void loadData()
	{
		// Loads nothing itself; it runs finishRefresh on the UI thread and drops it when the
		// fragment is detached or its activity is finishing.
		executeInUI(this::finishRefresh);
	}

	@Subscribe
	public void onCardStatusUpdated(DatabaseHolder holder)
	{
		mItemAdapter.onPinChanged(holder);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.category_linear_layout, container, false);
		itemListView = rootView.findViewById(R.id.category_cards_listView);

		DebugLog.logMessage("RecyclerView created on TodayStackFragment: " + itemListView.toString());

		// The fragment needs arguments, or getArguments() returns null and this throws.
		categoryCode = getArguments().getString("CATEGORY_CODE_KEY");

		SimpleItemAnimator animator = (SimpleItemAnimator) itemListView.getItemAnimator();
		// Turns off the change cross-fade, so refreshed cards redraw in place.
		animator.setSupportsChangeAnimations(false);

		swipeContainer = rootView.findViewById(R.id.category_swipe_refresh);
		swipeContainer.setOnRefreshListener(this::onSwipeRefresh);
		swipeContainer.setEnabled(true);

		gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

		itemListView.setHasFixedSize(false);
		SpacingItemDecoration cardSpacingItemDecoration = new SpacingItemDecoration(
				(int) getResources().getDimension(R.dimen.standard_card_layout_padding));
		itemListView.addItemDecoration(cardSpacingItemDecoration);
		itemListView.setLayoutManager(gridLayoutManager);
		mItemAdapter = new CardAdapter(getActivity());
		itemListView.setAdapter(mItemAdapter);

		itemListView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				// Logged only when scrolling stops with room to scroll both ways, that is, away
				// from both the top and the bottom.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && itemListView.canScrollVertically(DIRECTION_DOWN) && itemListView.canScrollVertically(DIRECTION_UP))
				{
					Tracker2.getInstance()
							.registerNewEvent(AnalyticsEvent.GESTURE_SCROLL_CATEGORY, null, categoryCode, null, 0, null);
				}
			}
		});

		dataManager = DataManager.getInstance();
		// DataManager notifications reach update, which calls loadData.
		dataManager.addObserver(this);
		loadData();

		return rootView;
	}

	@Subscribe
	public void onRefreshStackInfoEvent(Marker marker)
	{
		loadData();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Registered only while started, so events and widget changes are not handled while
		// stopped.
		EventBus.getDefault()
				.register(this);
		WidgetStackManager.getInstance()
				.addListener(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EventBus.getDefault()
				.unregister(this);
		WidgetStackManager.getInstance()
				.removeListener(this);
	}

	@Override
	public void onDestroyView()
	{
		// dataManager stays null if onCreateView never ran.
		if (dataManager != null)
		{
			dataManager.deleteObserver(this);
		}
		super.onDestroyView();
	}

	private void executeInUI(Runnable code)
	{
		Activity activity = getActivity();

		if (activity != null && !activity.isFinishing() && isAdded())
		{
			activity.runOnUiThread(code);
		}
	}

	private void finishRefresh()
	{
		swipeContainer.setRefreshing(false);
		mItemAdapter.refresh();
	}

	private void onSwipeRefresh()
	{
		launchRefresh();
	}

	@Override
	public void update(Observable o, Object arg)
	{
		loadData();
	}

	@Override
	public void widgetChanged()
	{
		mItemAdapter.refresh();
	}

	@Override
	public void widgetLoaded(boolean hasChanges)
	{
	}

	@Override
	public void widgetsChanged()
	{
		loadData();
	}

	/**
	 * Per-range card callbacks are ignored; cardChanged refreshes the whole adapter instead.
	 */
	@Override
	public void cardsAdded(int position, int count)
	{
	}

	@Override
	public void cardsChanged(int position, int count, Object data)
	{
	}

	@Override
	public void cardsRemoved(int position, int count)
	{
	}
}
