/*
 * Builds a tab pager where the first tab is a NamedCode made from string resources and the other
 * tabs are card stacks collected from WidgetStackManager. loadWidgetStacks rebuilds that list and
 * repopulates the tabs only when it differs. It runs from onViewCreated, from EventBus Marker
 * events and from widget-change callbacks, and the last two move to the UI thread first. The
 * adapter reads categoryList directly and builds a TodayStackFragment or WidgetStackFragment for
 * each entry. onResume asks DataManager to refresh its caches.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.holders.Marker;
import com.syrivel.asistentesherpa.preferences.NamedCode;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.feedback.CodedItem;
import pa.sher.common.model.IntValue;
import pa.sher.common.ui.adapter.CategoryPagerAdapter;
import pa.sher.common.fragments.CategoryFragment;
import pa.sher.common.ui.view.SlidingTabLayout;

public class SlidingTabFragment extends SlidingTabFragmentBase implements WidgetStackManager.WidgetsChangeListener
{
	private DataManager dataManager;
	/**
	 * The adapter returns this list itself, so it is changed in place, under its own lock, rather
	 * than replaced.
	 */
	private LinkedList<CodedItem> categoryList = new LinkedList<>();
	private NamedCode todayCategory;

	@Subscribe
	public void onRefreshStackInfoEvent(Marker marker)
	{
		getActivity().runOnUiThread(this::reloadStacksFromEvent);
	}

	private void reloadStacksFromEvent()
	{
		loadWidgetStacks();
	}

	private void reloadStacksOnWidgetChange()
	{
		loadWidgetStacks();
	}

	private void loadWidgetStacks()
	{
		synchronized (categoryList)
		{
			LinkedList<CodedItem> newStacks = new LinkedList<>();
			// The NamedCode always goes first, so it sits at tab index 0.
			newStacks.add(todayCategory);
			WidgetStackManager.getInstance()
					.collectCardStacks(newStacks);

			//check to see if both categories are equal
			if (!newStacks.equals(categoryList))
			{
				categoryList.clear();
				categoryList.addAll(newStacks);

				getSlidingTabLayout().populateTabs();
				getAdapter().notifyDataSetChanged();
			}
		}
	}

	@Override
	protected CategoryPagerAdapter createAdapter()
	{
		return new CategoryPagerAdapter(getChildFragmentManager())
		{
			@Override
			protected CategoryFragment createFragment(CodedItem item)
			{
				// The NamedCode entry gets the TodayStackFragment, and every other entry gets a
				// WidgetStackFragment.
				return (item instanceof NamedCode) ? new TodayStackFragment() : new WidgetStackFragment();
			}

			@Override
			public List<? extends CodedItem> getCategories()
			{
				return categoryList;
			}
		};
	}

	@Override
	protected String getInfoLayoutMessage(IntValue status)
	{
		String message = null;
		Activity activity = getActivity();
		if (isAdded() && activity != null)
		{
			int value = status.getValue();
			// -3 and -2 share the empty message and -1 means failure; any other value, or a
			// detached fragment, gives null.
			if (value == -3)
			{
				message = activity.getString(R.string.message_empty_category);
			}
			else if (value == -2)
			{
				message = activity.getString(R.string.message_empty_category);
			}
			else if (value == -1)
			{
				message = activity.getString(R.string.message_failed);
			}
		}
		return message;
	}

	@Override
	public boolean onBackPressed()
	{
		SlidingTabLayout stackTabs = getSlidingTabLayout();

		// Back from any later tab returns to the first tab and consumes the press; on the first
		// tab, the caller handles it.
		if (stackTabs.getCurrentIndex() > 0)
		{
			stackTabs.selectTab(0);
			return true;
		}

		return false;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Removes the listener added in onViewCreated.
		WidgetStackManager.getInstance()
				.removeListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The stack cache is updated first, then all caches.
		dataManager.updateCache(DataManager.ItemType.STACKS);
		dataManager.updateCaches();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Assumes the fragment's view sits in a FrameLayout, or this cast throws.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
		final Resources resources = getResources();
		lp.topMargin = resources.getDimensionPixelSize(R.dimen.category_menu_topmargin);
		view.setLayoutParams(lp);


		getSlidingTabLayout().setBackgroundResource(R.drawable.background_dark_drawable);

		dataManager = DataManager.getInstance();
		WidgetStackManager.getInstance()
				.addListener(this);
		String code = getContext().getString(R.string.sherpa_code_today);
		String name = getContext().getString(R.string.custom_category_today);
		// Must exist before loadWidgetStacks, which puts it first in the list.
		todayCategory = new NamedCode(name, code);

		loadWidgetStacks();
	}

	@Override
	public void widgetsChanged()
	{
		// Callbacks that arrive while detached or finishing are dropped.
		if (getActivity() != null && !getActivity().isFinishing())
		{
			getActivity().runOnUiThread(this::reloadStacksOnWidgetChange);
		}
	}
}
