/*
 * Works like the sports screen, but for stock values. A TasteFetchTask fills the list with saved
 * stock tastes and recommendations, and a StockValuesAdapter supplies autocomplete suggestions.
 * Items are added without icons, and no notification flag is stored.
 */
package pa.sher.common.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import pa.sher.common.R;
import pa.sher.common.jobs.tasks.TasteFetchTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.network.model.RespuestaGustos;
import pa.sher.common.network.model.TasteItem;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.ui.adapter.StockValuesAdapter;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.util.Category;
import pa.sher.common.util.AppUtil;
import text.util.CollectionUtils;

import java.util.List;

public class BaseStockValuesPreferencesActivity extends PreferencesListSelectionActivity {

  @Override
  protected Category getTasteType() {
    return Category.STOCK;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (AppUtil.isTablet(this)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
    else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    new TasteFetchTask(new TaskListener<RespuestaGustos>() {
      @Override
      public void informationReady(ResultHolder<RespuestaGustos> result) {

      }

      @Override
      public void taskFinished(ResultHolder<RespuestaGustos> result) {
        // A null holder or value skips list filling, and finishLoading still runs afterwards.
        if (result != null && result.getValue() != null) {
          final List<TasteItem> tastes = result.getValue().getTastes();
          if (CollectionUtils.isNotEmpty(tastes)) {
            for (TasteItem tasteItem : tastes) {
              // Uses the addItem overload without an icon argument, passing the same false flag
              // the sports screen uses for saved items.
              addItem(tasteItem.getName(), tasteItem.getId(), false);
            }
          }
          else {
            // Only an empty or missing tastes list reveals the empty-state view, and
            // recommendations are still processed afterwards.
            final View noItemsLabel = findViewById(R.id.R);
            noItemsLabel.setVisibility(View.VISIBLE);
          }

          if (result.getValue().getRecomendations() != null) {
            for (TasteItem recomendation : result.getValue().getRecomendations()) {
              // -1 is passed as the icon for every recommendation.
              addRecommendedItem(recomendation.getName(), recomendation.getId(), -1);
            }
          }
        }
        finishLoading();
      }
    }, this, "get_stock_preferences").execute();


    setTexts(R.string.M2, R.string.h1, R.string.k2);

    setAutoCompleteAdapter(new StockValuesAdapter(this, R.layout.i, new ItemFilterListener() {
      @Override
      public void filterReady(int displayed) { }

      @Override
      public void viewReady(int result) {
        // Expands the dropdown once suggestions are ready, if it is not already shown.
        if (getTextDropDownView().getVisibility() != View.VISIBLE) {
          getSpeechText().expandDropDown();
        }
      }

      @Override
      public void itemSelected(int selectedIndex) { }
    }));

    // These are the action names handed to the parent for adding and removing a stock preference.
    setRequestActions("add_stock_preference", "remove_stock_preference");
  }

  @Override
  protected void onResume() {
    super.onResume();
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_MYINTERESTS_CATEGORY,
        null, null, null, 0, null);
  }
}
