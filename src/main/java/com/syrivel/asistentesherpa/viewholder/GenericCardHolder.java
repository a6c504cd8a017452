/*
 * Base holder for the generic card layouts that caches the views those layouts may contain and
 * offers helpers to paint stars, category icons and the lateral image. The first instance built
 * with an Activity context computes the static crop ratios that all instances share. paintImage
 * then loads the URL through ImageLoader, and its ready or error callback switches between the
 * loaded avatar and the darkened default logo. Subclasses supply the lateral background drawable
 * and the corner crop mode.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import text.util.TextMatcher;

import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public abstract class GenericCardHolder extends CardViewHolder {
  /**
   * These ratios are shared by all holders. A value of 0 means not yet computed, which is the
   * condition the constructor checks.
   */
  protected static float oneColumnRatio = 0f,
      twoColumnRatio = 0f;

  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageView avatarImage;
  public final ImageView imgFooter;

  public final ImageView starsImage;
  /**
   * Index n - 1 holds the drawable for a rating of n stars, for n from 1 to 10.
   */
  public final int[] stars = new int[] {
      R.drawable.golden_star_1, R.drawable.golden_star_2,
      R.drawable.golden_star_3, R.drawable.golden_star_4,
      R.drawable.golden_star_5, R.drawable.golden_star_6,
      R.drawable.golden_star_7, R.drawable.golden_star_8,
      R.drawable.golden_star_9, R.drawable.golden_star_10
  };

  public final ImageView defaultImage;
  public final View imageBackground;
  public final ImageView horoscopeImage;
  public final ImageView imgProvider;
  public final ImageView loveLevel, healthLevel, wealthLevel;
  public final View horoscopeLayout;

  public final ImageView categoryIcon;
  public final TextView text1;
  public final TextView text2;
  public final TextView text3;

  public final TextView fromView;
  public final TextView toView;
  public final LinearLayout progressBarForm;
  public final ProgressBar progressBar;
  public final FlexboxLayout dataForm;
  public final TextView time1;
  public final TextView time2;
  public final TextView time3;

  public GenericCardHolder(View itemView, CardType type) {
    super(itemView, type);

    // This runs only while the ratio is still 0 and only when the context is an Activity, because
    // the window manager is needed to read the screen width. Otherwise the ratios stay 0.
    if (oneColumnRatio == 0f && itemView.getContext() instanceof Activity) {
      calculateRatios((Activity) itemView.getContext());
    }

    titleView = itemView.findViewById(com.syrivel.asistentesherpa.R.id.title);
    subtitleView = itemView.findViewById(R.id.subtitle);
    avatarImage = itemView.findViewById(R.id.avatar);
    imgFooter = itemView.findViewById(R.id.bottom_image);

    starsImage = itemView.findViewById(R.id.stars);

    defaultImage = itemView.findViewById(R.id.logo);
    imageBackground = itemView.findViewById(R.id.image_container);

    horoscopeImage = itemView.findViewById(R.id.horoscope_image);
    imgProvider = itemView.findViewById(R.id.provider);
    loveLevel = itemView.findViewById(R.id.love_level);
    healthLevel = itemView.findViewById(R.id.health_level);
    wealthLevel = itemView.findViewById(R.id.wealth_level);
    horoscopeLayout = itemView.findViewById(R.id.horoscope_name_layout);

    categoryIcon = itemView.findViewById(R.id.category_icon);
    text1 = itemView.findViewById(R.id.text1);
    text2 = itemView.findViewById(com.syrivel.asistentesherpa.R.id.text2);
    text3 = itemView.findViewById(R.id.text3);

    fromView = itemView.findViewById(R.id.from);
    toView = itemView.findViewById(R.id.to);
    progressBarForm = itemView.findViewById(R.id.progress_bar_container);
    progressBar = itemView.findViewById(com.syrivel.asistentesherpa.R.id.progress_bar);
    dataForm = itemView.findViewById(R.id.data_form);
    time1 = itemView.findViewById(R.id.time1);
    time2 = itemView.findViewById(R.id.time2);
    time3 = itemView.findViewById(R.id.time3);
  }

  public void fillCategoryIcon(String url) {
    fillImage(categoryIcon, url, true);
  }

  /**
   * Hides the sections that only some card types use. Passing -1 falls outside 1 to 10, so it
   * hides the star image as well.
   */
  public void hideNonGenericViews() {
    if (imgFooter != null)
      imgFooter.setVisibility(View.GONE);

    if (horoscopeLayout != null)
      horoscopeLayout.setVisibility(View.GONE);

    if (progressBarForm != null)
      progressBarForm.setVisibility(View.GONE);

    if (dataForm != null)
      dataForm.setVisibility(View.GONE);

    paintStars(-1);
  }

  protected abstract int getLateralBackground();

  protected abstract CropMode getRoundedCornersType();

  public void fillCategoryIcon(int iconResId) {
    if (categoryIcon != null) {
      categoryIcon.setImageResource(iconResId);
      categoryIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A rating from 1 to 10 picks stars[n - 1], so 3 shows golden_star_3. Zero, negative values and
   * values above 10 hide the image instead.
   */
  public void paintStars(int n) {
    if (starsImage != null) {
      if (0 < n && n <= 10) {
        starsImage.setImageResource(stars[n - 1]);
        starsImage.setVisibility(View.VISIBLE);
      } else {
        starsImage.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Needs the avatar, logo and image container views, because none of them is null-checked here. A
   * nonzero lateralDefaultImage is set on the logo and the container is darkened first, so the
   * fallback is ready whatever the load outcome. A blank url skips loading and shows that fallback
   * at once. Otherwise categoryImage true crops with the one-column ratio and false with the
   * two-column ratio.
   */
  public void paintImage(String url, int lateralDefaultImage, boolean categoryImage) {
    final Context context = itemView.getContext();

    if (lateralDefaultImage != 0) {
      imageBackground.setBackgroundColor(Color.parseColor("#66000000"));
      defaultImage.setImageResource(lateralDefaultImage);
    }

    if (!TextMatcher.isBlankString(url)) {
      ImageLoader loader = ImageLoader.with(context);
      loader.url(url);
      loader.ratioCrop(categoryImage ? oneColumnRatio : twoColumnRatio);
      loader.addReadyCallback(() -> showAvatar());
      loader.addErrorCallback(() -> showDefaultAvatar());
      loader.into(avatarImage);
    } else {
      avatarImage.setVisibility(View.GONE);
      imageBackground.setBackgroundColor(Color.parseColor("#66000000"));
      defaultImage.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows the subclass's lateral background drawable as the avatar and hides the default logo,
   * with null checks for layouts that lack either view.
   */
  public void paintImage() {
    if (avatarImage != null) {
      avatarImage.setImageResource(getLateralBackground());
      avatarImage.setVisibility(View.VISIBLE);
    }
    if (defaultImage != null) {
      defaultImage.setVisibility(View.GONE);
    }
  }

  /**
   * Ready callback: it makes the container background fully transparent so the loaded image shows
   * without the dark tint.
   */
  private void showAvatar() {
    avatarImage.setVisibility(View.VISIBLE);
    imageBackground.setBackgroundColor(Color.parseColor("#00000000"));
    defaultImage.setVisibility(View.GONE);
  }

  /**
   * Error callback: it sets the same state as the blank-URL branch, with the avatar hidden and the
   * default logo on a semi-transparent black background.
   */
  private void showDefaultAvatar() {
    avatarImage.setVisibility(View.GONE);
    imageBackground.setBackgroundColor(Color.parseColor("#66000000"));
    defaultImage.setVisibility(View.VISIBLE);
  }

  // Ratios of the usable screen width to the card side size, used to crop loaded images.
  private static void calculateRatios(Activity activity) {
    // Both dimensions come back in pixels, matching widthPixels. For example, a 1080 px wide
    // screen, 16 px margins and a 200 px side size give oneColumnRatio = (1080 - 32) / 200 = 5.24
    // and twoColumnRatio = (540 - 32) / 200 = 2.54.
    float oneColumnSquareness =
        activity.getResources().getDimension(R.dimen.cards_one_column_side_size);
    float halfViewHorizontalMargins =
        activity.getResources().getDimension(R.dimen.card_horizontal_margins);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int screenWidth = displayMetrics.widthPixels;

    oneColumnRatio =
        (screenWidth - halfViewHorizontalMargins * 2) / oneColumnSquareness;
    twoColumnRatio = ((screenWidth / 2f) - halfViewHorizontalMargins * 2) / oneColumnSquareness;
  }
}
