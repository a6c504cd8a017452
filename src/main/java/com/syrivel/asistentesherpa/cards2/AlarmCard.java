/*
 * Shows an alarm entity on a card: a day label, the alarm's label and its time, all read from the
 * entity's timestamp and label. The two date formatters are built on the first bind from string
 * resources and the default locale, then reused by later binds. Every step of binding runs inside
 * one try block, so any failure is logged and the card keeps whatever the views already showed.
 * Clicks are not forwarded to the host, and persisting does nothing.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.ForecastViewHolder;
import com.syrivel.db.entity.AlarmEvent;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmCard extends CardPresenter<AlarmEvent> {

    /**
     * Built on the first bindDetails call, not in the constructor, because it needs getContext();
     * timeFormat is always assigned alongside it, so checking this field alone covers both.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat timeFormat;

    public AlarmCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    /**
     * Intentionally empty, so the call in bindDetails leaves header visibility as it is for alarm
     * cards.
     */
    public void setHeaderVisible(boolean visible) {
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_ALARM;
    }

    @Override
    public void bindDetails(CardViewHolder rawHolder) {
        if(dayFormat == null){
            dayFormat = new SimpleDateFormat(getContext().getString(R.string.date_format_day), Locale.getDefault());
            timeFormat = new SimpleDateFormat(getContext().getString(R.string.date_format_time), Locale.getDefault());
        }

        try{

            final AlarmEvent entity = getEntity();

            // With no entity the holder keeps its previous contents and nothing is logged.
            if (entity == null)
                return;

            setHeaderVisible(true);

            Date date = new Date(entity.getTimestamp());

            // A holder of any other type throws ClassCastException here, and the catch below logs
            // it.
            final ForecastViewHolder holder = (ForecastViewHolder)rawHolder;

            // Today hides the day view, tomorrow shows the string resource, and any other date
            // shows dayFormat's output, including past dates.
            if(DateUtils.isToday(date)){
                holder.getDay().setVisibility(View.GONE);
            }else if(DateUtils.isTomorrow(date)){
                holder.getDay().setText(R.string.general_tomorrow);
                holder.getDay().setVisibility(View.VISIBLE);
            }else {
                holder.getDay().setText(dayFormat.format(date));
                holder.getDay().setVisibility(View.VISIBLE);
            }

            // A blank label hides the description view. A non-blank label sets the text and
            // shows the view.
            if(!TextMatcher.isBlankString(entity.getLabel())){
                holder.getDescription().setText(entity.getLabel());
                holder.getDescription().setVisibility(View.VISIBLE);
            }else{
                holder.getDescription().setVisibility(View.GONE);
            }

            holder.getTime().setText(timeFormat.format(date));
        }catch (Exception e){
            // Views set before the failure stay set; for example, the day may be updated while the
            // time keeps an older value.
            FileLogger.logErrorWithException("CardAlarmEvent exception", e);
        }
    }

    @Override
    public void persist() {}

    @Override
    public boolean onClick(View view, Section section) {
        // Returns false without calling the host, whereas the race and tourist cards return true
        // even when they skip the host.
        return false;
    }
}
