/*
 * Holds the views of a weather card so that binding code can fill them. They are a
 * current-conditions icon, the city and the temperature; six hourly forecast slots, each made of
 * an hour label, a temperature label and an icon; a recommendation area with six clothing images
 * in their own containers; and an avatar that can fall back to a default image. The constructor
 * looks up every view once and sets typefaces on some of them, and the getters then return those
 * same instances on every call. paintImage is the only behaviour: it loads an image into the
 * avatar and, through the loader's callbacks, makes either the avatar or the default image
 * visible.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class WeatherViewHolder2 extends CardViewHolder {

    /**
     * Large icon for the current conditions, separate from the six per-hour icons icon1 to icon6.
     */
    private final ImageView icon;
    private final TextView temperature;
    /**
     * Layout wrapping the hourly forecast; an hour, temp and icon field with the same digit belong
     * to one forecast slot.
     */
    private final LinearLayout weatherPredictions;
    private final TextView hour1;
    private final TextView hour2;
    private final TextView hour3;
    private final TextView hour4;
    private final TextView hour5;
    private final TextView hour6;
    private final TextView temp1;
    private final TextView temp2;
    private final TextView temp3;
    private final TextView temp4;
    private final TextView temp5;
    private final TextView temp6;
    private final ImageView icon1;
    private final ImageView icon2;
    private final ImageView icon3;
    private final ImageView icon4;
    private final ImageView icon5;
    private final ImageView icon6;
    private final TextView recommendText;
    private final TextView recommendWeather;
    private final TextView weather;
    /**
     * Row of clothing images; each recommendedClotesN image is paired by its digit with
     * recommendedClotesContainerN.
     */
    private final LinearLayout recommendedClotes;
    private final ImageView recommendedClotes1;
    private final ImageView recommendedClotes2;
    private final ImageView recommendedClotes3;
    private final ImageView recommendedClotes4;
    private final ImageView recommendedClotes5;
    private final ImageView recommendedClotes6;
    private final RelativeLayout recommendedClotesContainer1;
    private final RelativeLayout recommendedClotesContainer2;
    private final RelativeLayout recommendedClotesContainer3;
    private final RelativeLayout recommendedClotesContainer4;
    private final RelativeLayout recommendedClotesContainer5;
    private final RelativeLayout recommendedClotesContainer6;
    private final LinearLayout recomendWeatherContainer;
    private final TextView city;
    /**
     * Target of paintImage's load; unlike defaultImage it is used without a null check, so the
     * layout must define avatar_image.
     */
    private final ImageView avatarImage;
    /**
     * Optional fallback shown when the avatar load fails; every use is null-checked, so layouts
     * without default_image still work.
     */
    private final ImageView defaultImage;


    /**
     * All lookups run before the font calls because those calls read the fields through getters,
     * which would return null if called before assignment.
     */
    public WeatherViewHolder2(View cardView, CardType type) {
        super(cardView, type);
        icon = cardView.findViewById(R.id.icon);
        city = cardView.findViewById(R.id.city);
        temperature = cardView.findViewById(R.id.temperature);
        weatherPredictions = cardView.findViewById(R.id.weatherPredictions);

        hour1 = cardView.findViewById(R.id.hour1);
        hour2 = cardView.findViewById(R.id.hour2);
        hour3 = cardView.findViewById(R.id.hour3);
        hour4 = cardView.findViewById(R.id.hour4);
        hour5 = cardView.findViewById(R.id.hour5);
        hour6 = cardView.findViewById(R.id.hour6);

        temp1 = cardView.findViewById(R.id.temp1);
        temp2 = cardView.findViewById(R.id.temp2);
        temp3 = cardView.findViewById(R.id.temp3);
        temp4 = cardView.findViewById(R.id.temp4);
        temp5 = cardView.findViewById(R.id.temp5);
        temp6 = cardView.findViewById(R.id.temp6);

        icon1 = cardView.findViewById(R.id.icon1);
        icon2 = cardView.findViewById(R.id.icon2);
        icon3 = cardView.findViewById(R.id.icon3);
        icon4 = cardView.findViewById(R.id.icon4);
        icon5 = cardView.findViewById(R.id.icon5);
        icon6 = cardView.findViewById(R.id.icon6);

        recomendWeatherContainer = cardView.findViewById(R.id.recomendWeatherContainer);
        recommendText = cardView.findViewById(R.id.recommendText);
        recommendWeather = cardView.findViewById(R.id.recommendWeather);
        weather = cardView.findViewById(R.id.weather);
        recommendedClotes = cardView.findViewById(R.id.recommendedClotes);
        recommendedClotesContainer1 = cardView.findViewById(R.id.recommendedClotesContainer1);
        recommendedClotesContainer2 = cardView.findViewById(R.id.recommendedClotesContainer2);
        recommendedClotesContainer3 = cardView.findViewById(R.id.recommendedClotesContainer3);
        recommendedClotesContainer4 = cardView.findViewById(R.id.recommendedClotesContainer4);
        recommendedClotesContainer5 = cardView.findViewById(R.id.recommendedClotesContainer5);
        recommendedClotesContainer6 = cardView.findViewById(R.id.recommendedClotesContainer6);
        recommendedClotes1 = cardView.findViewById(R.id.recommendedClotes1);
        recommendedClotes2 = cardView.findViewById(R.id.recommendedClotes2);
        recommendedClotes3 = cardView.findViewById(R.id.recommendedClotes3);
        recommendedClotes4 = cardView.findViewById(R.id.recommendedClotes4);
        recommendedClotes5 = cardView.findViewById(R.id.recommendedClotes5);
        recommendedClotes6 = cardView.findViewById(R.id.recommendedClotes6);

        this.avatarImage = cardView.findViewById(R.id.avatar_image);
        this.defaultImage = cardView.findViewById(R.id.default_image);

        // Only the city, the two recommendation texts, the temperature and the six hour labels get
        // a typeface here; the temp labels, the weather label and all images keep what the layout
        // gives them.
        TextUtil.setFont(cardView.getContext(), getCity(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(cardView.getContext(), getRecommendWeather(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(cardView.getContext(), getRecommendText(), "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(cardView.getContext(), getTemperature(), "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(cardView.getContext(), getHour1(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), getHour2(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), getHour3(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), getHour4(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), getHour5(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), getHour6(), "fonts/AvenirNextLTPro-Regular.otf");
    }

    /**
     * Ready callback for paintImage: shows the loaded avatar and hides the fallback if the layout
     * has one.
     */
    private void showAvatar() {
        avatarImage.setVisibility(View.VISIBLE);

        if (defaultImage != null) {
            defaultImage.setVisibility(View.GONE);
        }
    }

    /**
     * Error callback for paintImage: hides the avatar and shows the fallback, which already holds
     * defaultDrawable if that call passed a non-zero id.
     */
    private void showDefaultImage() {
        avatarImage.setVisibility(View.GONE);

        if (defaultImage != null) {
            defaultImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each getter returns the instance found in the constructor, so state set on a view stays on
     * it for the life of this holder.
     */
    public TextView getCity() {
        return city;
    }

    public TextView getHour1() {
        return hour1;
    }

    public TextView getHour2() {
        return hour2;
    }

    public TextView getHour3() {
        return hour3;
    }

    public TextView getHour4() {
        return hour4;
    }

    public TextView getHour5() {
        return hour5;
    }

    public TextView getHour6() {
        return hour6;
    }

    public ImageView getIcon() {
        return icon;
    }

    public ImageView getIcon1() {
        return icon1;
    }

    public ImageView getIcon2() {
        return icon2;
    }

    public ImageView getIcon3() {
        return icon3;
    }

    public ImageView getIcon4() {
        return icon4;
    }

    public ImageView getIcon5() {
        return icon5;
    }

    public ImageView getIcon6() {
        return icon6;
    }

    public LinearLayout getRecomendWeatherContainer() {
        return recomendWeatherContainer;
    }

    public TextView getRecommendText() {
        return recommendText;
    }

    public TextView getRecommendWeather() {
        return recommendWeather;
    }

    public LinearLayout getRecommendedClotes() {
        return recommendedClotes;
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

    public ImageView getRecommendedClotes5() {
        return recommendedClotes5;
    }

    public ImageView getRecommendedClotes6() {
        return recommendedClotes6;
    }

    public RelativeLayout getRecommendedClotesContainer1() {
        return recommendedClotesContainer1;
    }

    public RelativeLayout getRecommendedClotesContainer2() {
        return recommendedClotesContainer2;
    }

    public RelativeLayout getRecommendedClotesContainer3() {
        return recommendedClotesContainer3;
    }

    public RelativeLayout getRecommendedClotesContainer4() {
        return recommendedClotesContainer4;
    }

    public RelativeLayout getRecommendedClotesContainer5() {
        return recommendedClotesContainer5;
    }

    public RelativeLayout getRecommendedClotesContainer6() {
        return recommendedClotesContainer6;
    }

    public TextView getTemp1() {
        return temp1;
    }

    public TextView getTemp2() {
        return temp2;
    }

    public TextView getTemp3() {
        return temp3;
    }

    public TextView getTemp4() {
        return temp4;
    }

    public TextView getTemp5() {
        return temp5;
    }

    public TextView getTemp6() {
        return temp6;
    }

    public TextView getTemperature() {
        return temperature;
    }

    public TextView getWeather() {
        return weather;
    }

    public LinearLayout getWeatherPredictions() {
        return weatherPredictions;
    }

    /**
     * Loads url into avatarImage with rounded top corners and switches visibility through the
     * callbacks; a defaultDrawable of 0 leaves the fallback's current image untouched, so
     * paintImage(u, 0) changes only which view is visible.
     */
    public void paintImage(String url, int defaultDrawable) {
        // The fallback image is set before the load starts, so it is already in place if the error
        // callback fires.
        if (defaultDrawable != 0 && defaultImage != null) {
            defaultImage.setImageResource(defaultDrawable);
        }

        // The loader takes the item view's context, so the caller does not need to pass one.
        ImageLoader imageLoader = ImageLoader.with(itemView.getContext());
        imageLoader.url(url);
        imageLoader.roundedCorners(CropMode.TOP);

        // Both fit-center and center-crop are requested; which one takes effect is decided by
        // ImageLoader.
        imageLoader.fitCenterEnabled();
        imageLoader.centerCropEnabled();
        // The avatar is shown once loaded; the default image is shown if loading fails
        imageLoader.addReadyCallback(this::showAvatar);
        imageLoader.addErrorCallback(this::showDefaultImage);
        // into is called last, after every option and both callbacks have been set on the loader.
        imageLoader.into(avatarImage);
    }
}
