/*
 * Card holder for a UV weather layout, plus three static lookups that turn a UV index into
 * drawable or string resource ids. The constructor only finds views and exposes them as public
 * final fields. The static methods need no instance and return ids that suit uva_arrow, uva_meter
 * and uva_text.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class UvaWeatherViewHolder extends CardViewHolder {

    public final TextView title, subTitle, city, temperature, uva_value, uva_text;
    public final ImageView weatherIcon, uva_arrow, uva_meter;
    public final RelativeLayout uva_arrow_frame;

    public UvaWeatherViewHolder(View view, CardType cardType) {
        super(view, cardType);
        title = view.findViewById(R.id.title);
        subTitle = view.findViewById(R.id.subtitle);
        city = view.findViewById(R.id.city);
        weatherIcon = view.findViewById(R.id.weather_icon);
        temperature = view.findViewById(R.id.temperature);
        uva_value = view.findViewById(R.id.uva_value);
        uva_arrow = view.findViewById(R.id.uva_arrow);
        uva_meter = view.findViewById(R.id.uva_meter);
        uva_text = view.findViewById(R.id.uva_text);
        uva_arrow_frame = view.findViewById(R.id.uva_arrow_frame);
    }

    /**
     * Method to get the correct UVA arrow image
     *
     * @param uva_index the uva index
     * @return the image resource
     */
    public static int getUvaArrowResource(int uva_index) {
        // Fallback for every index outside 6 to 14, including negatives and values above 14: for
        // example, 3 or 15 both return this id, while 9 returns the case 9 id.
        int res_id = 2131165291;

        switch (uva_index) {
            case 6:
                res_id = 2131165282;
                break;
            case 7:
                res_id = 2131165283;
                break;
            case 8:
                res_id = 2131165284;
                break;
            case 9:
                res_id = 2131165285;
                break;
            case 10:
                res_id = 2131165286;
                break;
            case 11:
                res_id = 2131165287;
                break;
            case 12:
                res_id = 2131165288;
                break;
            case 13:
                res_id = 2131165289;
                break;
            case 14:
                res_id = 2131165290;
                break;


        }

        return res_id;
    }

    /**
     * Method to get the correct UVA meter image
     *
     * @param uva_index uva_index the uva index
     * @return the image resource
     */
    public static int getUvaMeterResource(int uva_index) {
        // Same mapping shape as the arrow lookup: indices 6 through 14 each get their own
        // drawable, and every other value falls back to this one.
        int res_id = 2131165317;

        switch (uva_index) {
            case 6:
                res_id = 2131165308;
                break;
            case 7:
                res_id = 2131165309;
                break;
            case 8:
                res_id = 2131165310;
                break;
            case 9:
                res_id = 2131165311;
                break;
            case 10:
                res_id = 2131165312;
                break;
            case 11:
                res_id = 2131165313;
                break;
            case 12:
                res_id = 2131165314;
                break;
            case 13:
                res_id = 2131165315;
                break;
            case 14:
                res_id = 2131165316;
                break;


        }

        return res_id;
    }

    /**
     * Method to get the correct UVA meter text resource
     *
     * @param uva_index uva_index the uva index
     * @return the string resource, or 0 below index 6
     */
    public static int getUvaMeterTextResource(int uva_index) {
        // 0 marks no text and is what indices below 6 get; it is not a valid resource id, so it
        // must be checked before being passed to a resource lookup.
        int res_id = 0;

        // Bands are checked from the highest down so each index lands in exactly one: 12 or 15
        // give the first id, 8 or 9 the second, 6 or 7 the third. Unlike the two image lookups
        // there is no upper cut-off, so 15 gets the top text while the arrow and meter fall back
        // to their defaults.
        if (uva_index >= 10) {
            res_id = 2131690246;
        } else if (uva_index >= 8) {
            res_id = 2131690245;
        } else if (uva_index >= 6) {
            res_id = 2131690244;
        }

        return res_id;
    }
}
