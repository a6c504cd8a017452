/*
 * Binds a weather-alarm card from a WeatherItem: recommendation title and text, a place or time
 * line, city, weather icon, formatted temperature, four clothing icons and the alarm icon. In
 * setEntity, the variant given at construction is stamped onto each entity as its sort index.
 * isSameEntity compares that index, so the same item under different variants is treated as
 * different. Taps go to the host only when both host and entity exist.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardIcons;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.WeatherViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.WeatherItem;

import pa.sher.common.events.Section;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.TemperatureConverter;
import pa.sher.common.util.image.ImageLoader;

import text.util.TextMatcher;

public class WeatherAlarmCardAdapter extends CardPresenter<WeatherItem> {

    /**
     * Fixed for the adapter's lifetime; it is copied into each entity's sort index and makes no
     * layout choice here.
     */
    private final int variant;

    public WeatherAlarmCardAdapter(CardActionListener listener,
                                   CardWidget cardWidget, int variant) {
        super(listener, cardWidget);
        this.variant = variant;
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getWeatherDao().update(getEntity());
    }

    @Override
    public void setEntity(WeatherItem item){
        super.setEntity(item);
        if(item != null) {
            // The stamp is written into the item object itself, so any other holder of the same
            // object sees the new sort index.
            item.setSortIndex(variant);
        }
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_WEATHER_ALARM;
    }

    @Override
    public boolean isSameEntity(Object other) {
        // The same object always matches; otherwise class and sort index must match before equals
        // decides. With no entity, only null counts as the same.
        WeatherItem item = getEntity();
        if(item != null) {
            if (item == other) {
                return true;
            }
            if (other == null || item.getClass() != other.getClass()) {
                return false;
            }
            if (item.getSortIndex() != ((WeatherItem) other).getSortIndex()) {
                return false;
            }
            return item.equals(other);
        }
        return other == null;
    }


    @Override
    public boolean onClick(View v, Section section) {
        WeatherItem item = getEntity();

        if(getHost() != null && item != null) {
            getHost().onCardAction(Integer.toString(getCardType().getId()),getEntity(), v,section);
            return true;
        }
        // False tells the caller the tap was not handled.
        return false;
    }


    @Override
    public void bindDetails(CardViewHolder viewHolder) {
        WeatherViewHolder holder = (WeatherViewHolder) viewHolder;
        WeatherItem weatherItem = getEntity();
        if (weatherItem == null) return;

        // Any exception or out-of-memory error while binding is logged and swallowed, leaving the
        // views bound up to the failing step.
        try {
            holder.getTitle().setText(weatherItem.getWeatherRecommendText());
            holder.getSubTitle().setText(weatherItem.getRecommendText());
            // Alarm type 5 shows the place line; every other type shows the time line. If the
            // chosen value is blank, cityData is left empty.
            holder.getCityData().setText("");
            if(5 == weatherItem.getEventId()) {
                if(!TextMatcher.isBlankString(weatherItem.getInfo())) {
                    // 15 is only the builder's initial capacity, and it grows as needed; the text
                    // is the label, ": ", the value, then a trailing ", ".
                    StringBuilder cityBuilder = new StringBuilder(15);
                    cityBuilder.append(getContext().getText(R.string.city))
                            .append(": ").append(weatherItem.getInfo()).append(", ");
                    holder.getCityData().setText(cityBuilder.toString());
                }
            } else {
                if(!TextMatcher.isBlankString(weatherItem.getHour())) {
                    StringBuilder cityBuilder = new StringBuilder(15);
                    cityBuilder.append(getContext().getText(R.string.time))
                            .append(": ").append(weatherItem.getHour()).append(", ");
                    holder.getCityData().setText(cityBuilder.toString());
                }
            }
            holder.getCity().setText(weatherItem.getCity());
            holder.getWeatherIcon().setImageDrawable(CardIcons.getCardDrawable(
                    holder.itemView.getContext(), weatherItem.getWeatherIcon()));
            holder.getTemperature().setText(TemperatureConverter.formatTemperature(
                    holder.itemView.getContext(), weatherItem.getTempActual()));
            // Clothing icons load from their URLs with hide-on-failure enabled and no placeholder.
            loadIcon(weatherItem.getClothesUrl1(),holder.getRecommendedClotes1());
            loadIcon(weatherItem.getClothesUrl2(),holder.getRecommendedClotes2());
            loadIcon(weatherItem.getClothesUrl3(),holder.getRecommendedClotes3());
            loadIcon(weatherItem.getClothesUrl4(),holder.getRecommendedClotes4());

            holder.getAlarmIcon().setImageResource(weatherItem.getAlarmIconId());


        } catch (Exception | OutOfMemoryError ex) {
            FileLogger.logErrorWithException("Error in weather card.", ex);
        }
    }

    private void loadIcon(String icon, ImageView imageView){
        ImageLoader imageLoader = ImageLoader.with(getContext());
        imageLoader.url(icon);
        imageLoader.hideOnFailureEnabled();
        imageLoader.into(imageView);
    }
}
