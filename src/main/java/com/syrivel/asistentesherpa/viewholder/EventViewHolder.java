/*
 * Keeps the text views of an event card (a day label with its description, the time, the
 * description and the location), found once in the constructor, gives each of them a typeface from
 * the font assets, and exposes them through getters for the code that binds event data.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class EventViewHolder extends CardViewHolder {

    private final TextView dayDescription;
    private final TextView day;
    private final TextView time;
    private final TextView description;
    private final TextView location;


    public EventViewHolder(View cardView, CardType type) {
        super(cardView, type);
        dayDescription = cardView.findViewById(R.id.dayDescription);
        day = cardView.findViewById(R.id.day);
        time = cardView.findViewById(R.id.time);
        description = cardView.findViewById(R.id.description);
        location = cardView.findViewById(R.id.location);

        // Typefaces are set once here rather than on every bind, so a reused holder keeps them;
        // location and time share one face, and day and dayDescription share another.
        TextUtil.setFont(cardView.getContext(), location, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), description, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(cardView.getContext(), time, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), day, "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(cardView.getContext(), dayDescription, "fonts/BebasNeue Bold.ttf");
    }

    public TextView getDay() {
        return day;
    }

    public TextView getDayDescription() {
        return dayDescription;
    }

    public TextView getDescription() {
        return description;
    }

    public TextView getLocation() {
        return location;
    }


    public TextView getTime() {
        return time;
    }
}
