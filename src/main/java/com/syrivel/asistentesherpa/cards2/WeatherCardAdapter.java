/*
 * Binds a weather card in one of two layouts chosen by the variant fixed at construction. Variant
 * 0 shows the city, temperature with description and six hourly forecast slots. Any other variant
 * shows recommendation texts and up to six clothing icons. setEntity stamps the variant onto the
 * entity's sort index and isSameEntity compares it; getEntityId also mixes in the variant, so one
 * WeatherItem can back several distinct cards. Binding errors are logged, not thrown.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardIcons;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.WeatherViewHolder2;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.WeatherItem;

import pa.sher.common.events.Section;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.TemperatureConverter;
import pa.sher.common.util.image.ImageLoader;

public class WeatherCardAdapter extends CardPresenter<WeatherItem> {

    /**
     * 0 selects the forecast layout; every other value selects the recommendation layout.
     */
    private final int variant;

    public WeatherCardAdapter(CardActionListener listener, CardWidget cardWidget, int variant) {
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
        // Writes into the item object itself, so whichever adapter set it last decides its sort
        // index.
        if(item != null) {
            item.setSortIndex(variant);
        }
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_WEATHER;
    }

    @Override
    public boolean isSameEntity(Object other) {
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
        // False when the host or entity is missing, so the caller sees the tap as unhandled.
        return false;
    }


    @Override
    public void bindDetails(CardViewHolder viewHolder) {
        WeatherViewHolder2 holder = (WeatherViewHolder2) viewHolder;
        WeatherItem weatherItem = getEntity();
        // A null entity leaves the holder as it was, including values from a previous bind.
        if (weatherItem == null) return;

        try {
            holder.getIcon().setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(), weatherItem.getWeatherIcon()));
            // Both branches set the visibility of the same seven sections, so a holder reused
            // across variants ends with only the chosen layout's sections visible.
            if(variant == 0) {
                holder.paintImage(weatherItem.getImageUrl(),R.drawable.bg_clear);
                bindHours(holder, weatherItem);
                bindIcons(holder, weatherItem);
                // Temperature and the lower-cased description share one line; if the formatter
                // returned "21°" and the text were "Sunny", the line would read "21° sunny".
                holder.getTemperature().setText(TemperatureConverter.formatTemperature(holder.itemView.getContext(), weatherItem.getTempActual()).concat(" ").concat(weatherItem.getText().toLowerCase()));
                // Names over 36 characters are cut to their first 35 plus "...", so a 40-character
                // name becomes 38 characters; a name of exactly 36 is kept whole.
                if (weatherItem.getCity().length() > 36) {
                    holder.getCity().setText(weatherItem.getCity().substring(0, 35).concat("..."));
                } else {
                    holder.getCity().setText(weatherItem.getCity());
                }
                holder.getCity().setVisibility(View.VISIBLE);
                holder.getRecommendWeather().setVisibility(View.GONE);
                holder.getRecommendText().setVisibility(View.GONE);
                holder.getTemperature().setVisibility(View.VISIBLE);
                holder.getWeatherPredictions().setVisibility(View.VISIBLE);
                holder.getRecommendedClotes().setVisibility(View.GONE);
                holder.getRecomendWeatherContainer().setVisibility(View.GONE);
            }
            else{
                // The recommendation layout paints the background URL with the night placeholder,
                // instead of the forecast layout's image URL and clear placeholder.
                holder.paintImage(weatherItem.getBackgroundUrl(),R.drawable.bg_clear_night);
                holder.getRecommendWeather().setText(weatherItem.getWeatherRecommendText());
                holder.getRecommendText().setText(weatherItem.getRecommendText());
                holder.getWeather().setText(weatherItem.getWeatherText());
                loadIcon(weatherItem.getClothesUrl1(),holder.getRecommendedClotes1(), holder.getRecommendedClotesContainer1());
                loadIcon(weatherItem.getClothesUrl2(),holder.getRecommendedClotes2(), holder.getRecommendedClotesContainer2());
                loadIcon(weatherItem.getClothesUrl3(),holder.getRecommendedClotes3(), holder.getRecommendedClotesContainer3());
                loadIcon(weatherItem.getClothesUrl4(),holder.getRecommendedClotes4(), holder.getRecommendedClotesContainer4());
                loadIcon(weatherItem.getClothesUrl5(),holder.getRecommendedClotes5(), holder.getRecommendedClotesContainer5());
                loadIcon(weatherItem.getClothesUrl6(),holder.getRecommendedClotes6(), holder.getRecommendedClotesContainer6());
                // The row is divided into as many weight shares as there are clothing URLs; with 4
                // URLs, each child of weight 1 takes a quarter of the width.
                holder.getRecommendedClotes().setWeightSum (weatherItem.getClothesUrlCount());
                holder.getCity().setVisibility(View.GONE);
                holder.getRecommendWeather().setVisibility(View.VISIBLE);
                holder.getRecommendText().setVisibility(View.VISIBLE);
                holder.getTemperature().setVisibility(View.GONE);
                holder.getRecommendedClotes().setVisibility(View.VISIBLE);
                holder.getRecomendWeatherContainer().setVisibility(View.VISIBLE);
                holder.getWeatherPredictions().setVisibility(View.GONE);
            }

        } catch (Exception | OutOfMemoryError ex) {
            // Any exception or out-of-memory error is logged and swallowed, so the card keeps
            // whatever was bound before the failure.
            FileLogger.logErrorWithException("Error in weather card.", ex);
        }
    }

    private void bindHours(WeatherViewHolder2 holder, WeatherItem weatherItem){
        holder.getHour1().setText(weatherItem.getHour1());
        holder.getHour2().setText(weatherItem.getHour2());
        holder.getHour3().setText(weatherItem.getHour3());
        holder.getHour4().setText(weatherItem.getHour4());
        holder.getHour5().setText(weatherItem.getHour5());
        holder.getHour6().setText(weatherItem.getHour6());
    }

    /**
     * Forecast icon names are mapped to drawables through CardIcons with the holder's context.
     */
    private void bindIcons(WeatherViewHolder2 holder, WeatherItem weatherItem){
        holder.getIcon1().setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(),
                weatherItem.getForecastIcon1()));
        holder.getIcon2().setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(),
                weatherItem.getForecastIcon2()));
        holder.getIcon3().setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(),
                weatherItem.getForecastIcon3()));
        holder.getIcon4().setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(),
                weatherItem.getForecastIcon4()));
        holder.getIcon5().setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(),
                weatherItem.getForecastIcon5()));
        holder.getIcon6().setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(),
                weatherItem.getForecastIcon6()));
    }

    /**
     * Visibility follows the load result: the container and image show once the image is ready,
     * and both hide on error, so an icon with a bad URL gives up its slot. Both callbacks are
     * registered before into starts the load.
     */
    private void loadIcon(String icon, ImageView imageView, RelativeLayout relativeLayout){

        ImageLoader imageLoader = ImageLoader.with(imageView.getContext());
        imageLoader.url(icon);
        imageLoader.addReadyCallback(() -> {
            relativeLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        });
        imageLoader.addErrorCallback(() -> {
            imageView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        });
        imageLoader.into(imageView);
    }

    @Override
    public long getEntityId() {
        // Hashes the id, card type name and variant joined by colons, such as "7:CARD_WEATHER:1",
        // so the same item in two variants gets different ids; distinct strings can still share a
        // hash, and getEntity must be non-null here.
        return (getEntity().getId() + ":" + getCardType().name() + ":" + variant).hashCode();
    }
}
