/*
 * Looks up every view of a commute card once, when the holder is built, and exposes each as a
 * public final field. Binding code elsewhere then fills the location, traffic, duration,
 * departure, weather and background views directly. The card type goes unchanged to the
 * CardViewHolder parent.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class CommuteViewHolder extends CardViewHolder {
  /**
   * Final, so callers can change what these views show but cannot replace them; a field is null if
   * the inflated layout has no view with its id.
   */
  public final TextView location, traffic_status, city, duration_time, duration_unit, depart_text,
      depart_time, define_location_text, temperature, extra, background_image_copyright;
  public final ImageView background_image, background_blur, duration_image,
      depart_image, define_location_image, weather;
  public final FrameLayout traffic_img;
  public final LinearLayout lower_card;

  public CommuteViewHolder(View view, CardType card) {
    super(view, card);

    // Each assignment throws at construction if the layout declares a different view class for that id,
    // so the layout and these field types must change together.
    background_image = view.findViewById(R.id.background_image);
    background_blur = view.findViewById(R.id.background_blur);
    // lower_card is bound to the commute_time_and_distance container, so its name does not follow
    // its id.
    lower_card = view.findViewById(R.id.commute_time_and_distance);
    location = view.findViewById(R.id.commute_location);
    // traffic_img is the FrameLayout around the traffic image, not an ImageView, matching its
    // traffic_img_frame id.
    traffic_img = view.findViewById(R.id.traffic_img_frame);
    traffic_status = view.findViewById(R.id.traffic_status);
    city = view.findViewById(R.id.commute_city);
    duration_image = view.findViewById(R.id.commute_duration_image);
    duration_time = view.findViewById(R.id.commute_duration_time);
    duration_unit = view.findViewById(R.id.commute_duration_unit);
    depart_image = view.findViewById(R.id.commute_depart_image);
    depart_time = view.findViewById(R.id.commute_depart_time);
    depart_text = view.findViewById(R.id.commute_depart_text);
    define_location_image = view.findViewById(R.id.commute_define_location_image);
    define_location_text = view.findViewById(R.id.commute_define_location_text);
    background_image_copyright =
        view.findViewById(R.id.background_image_copyright);
    extra = view.findViewById(R.id.commute_extra);
    temperature = view.findViewById(R.id.commute_temperature);
    weather = view.findViewById(R.id.commute_weather);
  }
}
