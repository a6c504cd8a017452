/*
 * Card holder for a forecast layout: the constructor finds the day, time and description text
 * views once and sets their fonts, time in the Demi face and the other two in Regular. The getters
 * hand these same view instances to binding code and return null for any view missing from the
 * layout.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class ForecastViewHolder extends CardViewHolder {

    private final TextView day,time,description;

    public ForecastViewHolder(View view, CardType cardType) {
        super(view, cardType);
        day = view.findViewById(R.id.day);
        time = view.findViewById(R.id.time);
        description = view.findViewById(R.id.description);
        TextUtil.setFont(view.getContext(), time, "fonts/AvenirNextLTPro-Demi.otf");
        TextUtil.setFont(view.getContext(), day, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(view.getContext(), description, "fonts/AvenirNextLTPro-Regular.otf");
    }

    public TextView getDay() {
        return day;
    }

    public TextView getDescription() {
        return description;
    }

    public TextView getTime() {
        return time;
    }
}
