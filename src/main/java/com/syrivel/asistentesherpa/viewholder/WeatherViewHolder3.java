/*
 * Holds the background, blurred background, temperature text and up and down temperature image
 * views of a weather card. They are found once by id after the CardViewHolder parent is set up,
 * for binding code elsewhere.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class WeatherViewHolder3 extends CardViewHolder {

  /**
   * The background_image and background_blur ids are the same ones CommuteViewHolder looks up.
   */
  public final ImageView backGroundImage;
  public final ImageView blurredBackGroundImage;
  public final TextView temp;
  public final ImageView temp_up;
  public final ImageView temp_down;

  public WeatherViewHolder3(View view, CardType card) {
    super(view, card);
    // These assignments fail at construction if the layout uses other view types for these ids.
    backGroundImage = view.findViewById(R.id.background_image);
    blurredBackGroundImage =
        view.findViewById(R.id.background_blur);
    temp = view.findViewById(R.id.apple_weather_temp);
    temp_up = view.findViewById(R.id.apple_weather_temp_up);
    temp_down = view.findViewById(R.id.apple_weather_temp_down);
  }
}
