/*
 * Card holder for a weather layout: the constructor finds a title block, alarm and weather icons,
 * city and temperature text, and four recommended clothing image slots. It then sets fonts on the
 * five text views, and the getters return these same views for binding code.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class WeatherViewHolder extends CardViewHolder {

    private final TextView title, subTitle, cityData, city, temperature;
    /**
     * There are exactly four clothing slots, each with its own getter, matching the layout ids
     * recommended_clothes_1 to recommended_clothes_4.
     */
    private final ImageView alarmIcon, weatherIcon, recommendedClotes1, recommendedClotes2, recommendedClotes3, recommendedClotes4;

    public WeatherViewHolder(View view, CardType cardType) {
        super(view, cardType);
        title = view.findViewById(R.id.title);
        subTitle = view.findViewById(R.id.subtitle);
        alarmIcon = view.findViewById(R.id.icon);
        cityData = view.findViewById(R.id.city_data);
        city = view.findViewById(R.id.city);
        weatherIcon = view.findViewById(R.id.weather_icon);
        temperature = view.findViewById(R.id.temperature);
        recommendedClotes1 = view.findViewById(R.id.recommended_clothes_1);
        recommendedClotes2 = view.findViewById(R.id.recommended_clothes_2);
        recommendedClotes3 = view.findViewById(R.id.recommended_clothes_3);
        recommendedClotes4 = view.findViewById(R.id.recommended_clothes_4);
        // Title and temperature get the Demi face, and subtitle, city and city data get Regular;
        // the image views take no font. These calls read through getters, so they must stay after
        // the field assignments above, or they would receive null.
        TextUtil.setFont(view.getContext(), getTitle(), "fonts/AvenirNextLTPro-Demi.otf");
        TextUtil.setFont(view.getContext(), getSubTitle(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(view.getContext(), getTemperature(), "fonts/AvenirNextLTPro-Demi.otf");
        TextUtil.setFont(view.getContext(), getCity(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(view.getContext(), getCityData(), "fonts/AvenirNextLTPro-Regular.otf");
    }


    public ImageView getAlarmIcon() {
        return alarmIcon;
    }

    public TextView getCity() {
        return city;
    }

    public TextView getCityData() {
        return cityData;
    }

    public ImageView getRecommendedClotes1() {
        return recommendedClotes1;
    }

    public ImageView getRecommendedClotes2() {
        return recommendedClotes2;
    }

    public ImageView getRecommendedClotes3() {
        return recommendedClotes3;
    }

    public ImageView getRecommendedClotes4() {
        return recommendedClotes4;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public TextView getTemperature() {
        return temperature;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getWeatherIcon() {
        return weatherIcon;
    }
}
