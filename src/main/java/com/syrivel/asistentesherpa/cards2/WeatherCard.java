/*
 * Presents a weather card with a UV index meter, stamps each entity it receives with the list
 * position given at construction, and saves changes through the weather DAO's update. Taps are
 * forwarded to the host with the card type's numeric id as the action. bindDetails fills in the
 * text, temperature and icon, then places the UV arrow and value along the meter and picks the
 * arrow, meter and caption resources for the index.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardIcons;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.UvaWeatherViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.WeatherItem;

import pa.sher.common.events.Section;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.TemperatureConverter;

public class WeatherCard extends CardPresenter<WeatherItem>
{
   private final int sortIndex;

   public WeatherCard(CardActionListener host, CardWidget widget, int position)
   {
      super(host, widget);
      // sortIndex is fixed here and copied onto every non-null entity passed to setEntity, so a
      // replaced entity keeps the card's position.
      this.sortIndex = position;
   }

   @Override
   public void persist()
   {
      SherpaDatabase.getInstance().getWeatherDao().update(getEntity());
   }

   @Override
   public void setEntity(WeatherItem data)
   {
      super.setEntity(data);

      if (data != null)
         data.setSortIndex(sortIndex);
   }

   @Override
   public CardType resolveCardType()
   {
      return CardType.CARD_WEATHER_ALARM_UVA;
   }

   @Override
   public boolean isSameEntity(Object object)
   {
      WeatherItem entity = getEntity();

      if (entity != null)
      {
         // The checks run from cheapest to fullest: same reference, exact class, id, then equals.
         // A null entity matches only null.
         if (entity == object)
            return true;

         if (object == null || entity.getClass() != object.getClass())
            return false;

         if (entity.getId() != ((WeatherItem) object).getId())
            return false;

         return entity.equals(object);
      }
      else
         return object == null;
   }

   @Override
   public boolean onClick(View view, Section origin)
   {
      WeatherItem entity = getEntity();
      if (getHost() != null && entity != null)
      {
         // The action string is the card type id written as text; with no host or no entity,
         // nothing is sent and false is returned.
         getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, origin);
         return true;
      }
      return false;
   }

   @Override
   public void bindDetails(CardViewHolder holder)
   {
      UvaWeatherViewHolder uvaHolder = (UvaWeatherViewHolder) holder;

      WeatherItem entity = getEntity();
      if (entity == null)
         return;

      try
      {
         if (uvaHolder.title != null)
            uvaHolder.title.setText(entity.getTitle());

         if (uvaHolder.subTitle != null)
            uvaHolder.subTitle.setText(entity.getText());

         if (uvaHolder.city != null)
            uvaHolder.city.setText(entity.getCity());

         if (uvaHolder.temperature != null)
            uvaHolder.temperature.setText(TemperatureConverter.formatTemperature(uvaHolder.itemView.getContext(), entity.getTempActual()));

         if (uvaHolder.weatherIcon != null)
            uvaHolder.weatherIcon.setImageDrawable(CardIcons.getCardDrawable(uvaHolder.itemView.getContext(), entity.getWeatherIcon()));

         // A UV index that is not a whole number makes parseInt throw; the catch below logs it,
         // the fields set above are kept, and the meter is skipped.
         int uva = Integer.parseInt(entity.getUvIndex());
         final Resources res = getContext().getResources();
         final float arrow_width = res.getDimension(R.dimen.weather_uva_arrow_width);
         // the meter scale ends at 15
         float pos = arrow_width / 15.f * (uva <= 15 ? uva : 15);

         // pos is the index's share of the arrow width, capped at 15, and subtracting half the
         // value width centres the arrow frame and the value on it. For example, a width of 300,
         // an index of 6 and a value width of 40 give pos 120 and a left margin of 100; an index
         // of 20 is clamped to pos 300.
         float uva_value_w = res.getDimension(R.dimen.weather_uva_value_width) / 2.f;

         ((ViewGroup.MarginLayoutParams) uvaHolder.uva_arrow_frame.getLayoutParams()).leftMargin = (int) (pos - uva_value_w);
         ((ViewGroup.MarginLayoutParams) uvaHolder.uva_value.getLayoutParams()).leftMargin = (int) (pos - uva_value_w);

         uvaHolder.uva_arrow.setImageResource(UvaWeatherViewHolder.getUvaArrowResource(uva));
         uvaHolder.uva_value.setText(entity.getUvIndex());

         uvaHolder.uva_meter.setImageResource(UvaWeatherViewHolder.getUvaMeterResource(uva));

         int textId = UvaWeatherViewHolder.getUvaMeterTextResource(uva);
         // A resource id of 0 or less leaves the caption text as it was.
         if (textId > 0)
            uvaHolder.uva_text.setText(getContext().getResources().getText(textId));
      }
      catch (Exception | OutOfMemoryError ex)
      {
         // OutOfMemoryError is caught as well, so a failure at any step here is logged and the
         // rest of the binding is skipped.
         FileLogger.logCrash("Error in weather card.", ex);
      }
   }

}
