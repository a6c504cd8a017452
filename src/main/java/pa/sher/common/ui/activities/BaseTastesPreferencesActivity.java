/*
 * Shows the interests menu with four category containers. Each click is throttled, logged to
 * Tracker2 with the category ordinal, and opens the activity that AppRouter returns for that
 * category with its own request code. The on-screen and system back both log the back event before
 * leaving. Subclasses can override setMenuItemsVisibility, which runs on every resume.
 */
package pa.sher.common.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import pa.sher.common.R;
import pa.sher.common.core.AppRouter;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.ui.util.ClickThrottle;
import pa.sher.common.util.Category;
import pa.sher.common.util.AppUtil;

public class BaseTastesPreferencesActivity extends SherpaActivity {

  /**
   * Shared by all four category clicks, so a fast second tap on any container is dropped while
   * allow() returns false.
   */
  protected ClickThrottle debouncer = new ClickThrottle();

  protected LinearLayout containerFood;
  protected LinearLayout containerSports;
  protected LinearLayout containerStock;
  protected LinearLayout containerOthers;

  /**
   * Logs the back event; the on-screen back button routes here too, so both paths are tracked the
   * same way.
   */
  @Override
  public void onBackPressed() {
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_BACK_MYINTEREST, null, null, null, 0, null);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView adds content, so this call has to
    // stay above it. It is skipped below Lollipop, where activity transitions are unavailable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
    }
    setContentView(R.layout.f0);
    if (AppUtil.isTablet(this)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
    else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // These lookups must follow setContentView, since findViewById searches the layout it
    // inflated.
    containerFood = findViewById(R.id.Y0);
    containerSports = findViewById(R.id.l1);
    containerStock = findViewById(R.id.m1);
    containerOthers = findViewById(R.id.j1);

    findViewById(R.id.Z).setOnClickListener(v -> onBackClick(v));

    containerSports.setOnClickListener(v -> onSportsClick(v));
    containerFood.setOnClickListener(v -> onFoodClick(v));
    containerStock.setOnClickListener(v -> onStockClick(v));
    containerOthers.setOnClickListener(v -> onOthersClick(v));

  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs before the render event on every resume, so subclasses can refresh which entries show,
    // for example after returning from a category screen.
    setMenuItemsVisibility();
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_MYINTERESTS, null, null, null, 0, null);
  }

  /**
   * Empty hook that subclasses override to adjust visibility.
   */
  protected void setMenuItemsVisibility() {
  }

  private void onSportsClick(View view) {
    if (!debouncer.allow()) return;
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_MYINTERESTS_CATEGORY,
        null, String.valueOf(Category.SPORTS.ordinal()), null, 0, null);
    // Each category uses its own request code (600, 603, 605, 609), so results returning to this
    // activity can be told apart.
    startActivityForResultTransitionAnimation(new Intent(getApplicationContext(), AppRouter.getInstance().getSportsPreferencesActivity()),
        600);
  }

  private void onFoodClick(View view) {
    if (!debouncer.allow()) return;
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_MYINTERESTS_CATEGORY,
        null, String.valueOf(Category.FOOD.ordinal()), null, 0, null);

    startActivityForResultTransitionAnimation(new Intent(getApplicationContext(), AppRouter.getInstance().getGastronomyPreferencesActivity()),
        603);
  }

  private void onStockClick(View view) {
    if (!debouncer.allow()) return;
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_MYINTERESTS_CATEGORY,
        null, String.valueOf(Category.STOCK.ordinal()), null, 0, null);
    startActivityForResultTransitionAnimation(new Intent(getApplicationContext(), AppRouter.getInstance().getStockValuesPreferencesActivity()),
        605);
  }

  private void onOthersClick(View view) {
    if (!debouncer.allow()) return;
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_MYINTERESTS_CATEGORY,
        null, String.valueOf(Category.OTHERS.ordinal()), null, 0, null);
    startActivityForResultTransitionAnimation(new Intent(getApplicationContext(), AppRouter.getInstance().getInterestsPreferencesActivity()), 609);
  }
}
