package com.syrivel.asistentesherpa.iu.fragments;

import com.syrivel.asistentesherpa.util.CardActionListener;

/**
 * Operations a host calls on this fragment: skip the next update, load widgets, reload info, and
 * set the card event sender.
 */
public interface IFragmentHoy
{
	void avoidNextUpdate();

	void loadTodayWidgets();

	void reloadInfo(boolean forceCacheUpdate);

	void setEventSender(CardActionListener eventSender);

}
