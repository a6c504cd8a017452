/*
 * Presents a calendar event as a card. setEntity turns the event's data into display strings,
 * stores them in the event's title, notes, subtitle and footer fields, and picks the card's
 * timestamp. bindDetails later copies those same fields into an EventViewHolder, so setEntity must
 * run before any bind. Clicking opens the calendar at the event's id and time span.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.TextUtils;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.EventViewHolder;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.CalendarEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import pa.sher.common.events.Section;
import pa.sher.common.util.CalendarUtil;
import pa.sher.common.util.DateUtils;

public class CalendarCard extends CardPresenter<CalendarEvent> {

	public CalendarCard(CardActionListener host, CardWidget view) {
		super(host, view);
	}

	/**
	 * Returns the upper-cased "today" or "tomorrow" resource string, or else the upper-cased
	 * weekday name. Tomorrow is found by moving the current instant forward one day, so an event
	 * three days out gets its weekday name instead.
	 */
	private String formatDayLabel(Calendar calendar) {

		Calendar today = Calendar.getInstance();

		if (DateUtils.isSameDay(today, calendar)) {
			return getContext().getString(R.string.today).toUpperCase();
		}

		today.add(Calendar.DAY_OF_MONTH, 1);

		if (DateUtils.isSameDay(today, calendar)) {
			return getContext().getString(R.string.tomorrow).toUpperCase();
		}

		// @todo localize
		return new SimpleDateFormat("EEEE").format(calendar.getTime()).toUpperCase();
	}

	@Override
	public void persist() {
	}

	@Override
	public void setEntity(CalendarEvent event) {

		super.setEntity(event);

		// All-day events take a timestamp one less than the one already held after
		// super.setEntity, rather than their start time.
		if (event.isAllDay()) {
			setTimestamp(getTimestamp() - 1);
		} else {
			setTimestamp(event.getStart());
		}

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(event.getStart());

		DateFormat hourMinuteFormat = new SimpleDateFormat(getContext().getString(R.string.date_format_hhmm),
															Locale.getDefault());

		// A blank title is replaced by a default resource string, so the description view never
		// shows empty text.
		event.setTitle(TextUtils.isEmpty(event.getTitle()) ? getContext().getResources().getString(R.string.default_cal_title_empty) : event.getTitle());
		// The notes field carries the start time formatted with the hour-minute pattern, and
		// bindDetails shows it in the day view.
		event.setNotes(hourMinuteFormat.format(cal.getTime()));
		// The separator is already appended here, so the subtitle reads, for example, "TOMORROW,
		// ".
		event.setSubtitle(formatDayLabel(cal) + ", ");

		if (event.isAllDay()) {
			event.setFooter(getContext().getString(R.string.all_day));
		} else {

			// Timed events use their start time, formatted with the mini date pattern and
			// lower-cased, as the footer.
			DateFormat format = new SimpleDateFormat(getContext().getString(R.string.calendar_date_miniformat),
														Locale.getDefault());

			if (!event.isAllDay()) {
				event.setFooter(format.format(event.getStart()).toLowerCase());
			} else {
				event.setFooter(getContext().getString(R.string.until_end_of_the_day) + " " + format.format(event.getEnd()).toLowerCase());
			}
		}


	}

	public void setLoading(boolean loading) {
	}

	@Override
	public CardType resolveCardType() {
		return CardType.CARD_CALENDAR;
	}

	@Override
	public boolean onClick(View view, Section section) {

		CalendarEvent event = getEntity();

		// When no context or entity is available, opening is skipped, yet the click is still
		// reported as handled.
		if (getContext() != null && event != null) {
			CalendarUtil.openCalendar(getContext(), event.getCalendarId(), event.getStart(), event.getEnd());
		}

		return true;
	}

	@Override
	public void bindDetails(CardViewHolder holder) {

		CalendarEvent event = getEntity();

		setLoading(true);

		EventViewHolder view = (EventViewHolder)holder;

		view.getDescription().setText(event.getTitle());
		view.getLocation().setText(event.getLocation());
		view.getDay().setText(event.getNotes());
		view.getDayDescription().setText(event.getSubtitle());
		view.getTime().setText(event.getFooter());

	}


}
