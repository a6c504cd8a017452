/*
 * Lets the user manage sports interests. On creation it locks the orientation, starts a
 * TasteFetchTask whose listener fills the list with saved tastes and recommendations and stores
 * the notification flag, and wires an autocomplete adapter backed by the server's sports search
 * URL. Picks from the autocomplete are added to the list and logged to Tracker2. The inherited
 * list screen receives the add and remove action names given in setRequestActions.
 */
package pa.sher.common.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import pa.sher.common.R;
import pa.sher.common.jobs.tasks.TasteFetchTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.RespuestaGustos;
import pa.sher.common.network.model.SportsTeam;
import pa.sher.common.network.model.TasteItem;
import pa.sher.common.onboarding.state.OptionData;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.ui.adapter.SolrValuesAdapter;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.util.Category;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.IconResolver;
import text.util.CollectionUtils;

import java.util.List;

public class BaseSportsPreferencesActivity extends PreferencesListSelectionActivity implements TaskListener<List<SportsTeam>> {

  @Override
  public Category getTasteType() {
    return Category.SPORTS;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tablets follow the landscape sensor, and every other device is locked to portrait.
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
        // A null holder or value skips all list filling, but finishLoading below still runs, so
        // loading ends even when the fetch fails.
        if (result != null && result.getValue() != null) {
          final List<TasteItem> tastes = result.getValue().getTastes();
          if (CollectionUtils.isNotEmpty(tastes)) {
            for (TasteItem tasteItem : tastes) {
              // Saved tastes pass false as the last argument, while autocomplete picks below pass
              // true. The icon is looked up from the category id as a string, so category 3
              // becomes "3".
              addItem(tasteItem.getName(), tasteItem.getId(), IconResolver.lookupIcon(String.valueOf(tasteItem.getCategoryId())), false);
            }
          }
          else {
            // An empty or missing taste list shows the empty-state view instead, and
            // recommendations are still added afterwards.
            final View noItemsLabel = findViewById(R.id.R);
            noItemsLabel.setVisibility(View.VISIBLE);
          }

          if (result.getValue().getRecomendations() != null) {
            for (TasteItem recomendation : result.getValue().getRecomendations()) {
              addRecommendedItem(recomendation.getName(), recomendation.getId(),
                  IconResolver.lookupIcon(String.valueOf(recomendation.getCategoryId())));
            }
          }

          // Only the exact value 1 enables sports notifications; 0, 2 or any other value stores
          // false.
          if (result.getValue().getNotificaciones() == 1) {
            new SharedPrefs(getApplicationContext()).putBoolean("SPORTS_NOTIFICATIONS_ENABLE", true);
          } else {
            new SharedPrefs(getApplicationContext()).putBoolean("SPORTS_NOTIFICATIONS_ENABLE", false);
          }
        }
        finishLoading();
      }
    }, this, "get_items").execute();


    setTexts(R.string.N2, R.string.A2, R.string.O0);
    final String solrAutoCompleteUrl = Servers.getInstancia(this).getUrlCloudSearchSport();
    final SolrValuesAdapter adapter = new SolrValuesAdapter(
        this,
        R.layout.h,
        solrAutoCompleteUrl, new ItemFilterListener() {
      @Override
      public void filterReady(int displayed) { }

      @Override
      public void viewReady(int result) {
        // When suggestions are ready and the dropdown view is not visible, the dropdown is
        // expanded so they appear without further typing.
        if (getTextDropDownView().getVisibility() != View.VISIBLE) {
          getSpeechText().expandDropDown();
        }
      }

      @Override
      public void itemSelected(int selectedIndex) {
        // The index is resolved through the activity's adapter and cast to OptionData, and a null
        // item is ignored. The option's value becomes the item key and its position picks the
        // icon.
        final OptionData selectedOption = (OptionData)getAdapter().getItem(selectedIndex);
        if (selectedOption != null) {
          final String key = selectedOption.getValue();
          addItem(selectedOption.getLabel(), key,
              IconResolver.lookupIcon(String.valueOf(selectedOption.getPosition())), true);
          // Logs the addition with the category ordinal and the new key.
          Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_ADDCATEGORY,
              null, String.valueOf(getTasteType().ordinal()), key, 1, null);
        }
      }
    });
    setAutoCompleteAdapter(adapter);
    setRequestActions("alta_notificaciones_item", "baja_notificaciones_item");
  }

  @Override
  protected void onResume() {
    super.onResume();
    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_MYINTERESTS_CATEGORY,
        null, null, null, 0, null);
  }

  @Override
  public void informationReady(ResultHolder<List<SportsTeam>> result) {

  }

  /**
   * Handles a List<SportsTeam> result: loading is ended first, then each team is added with its
   * numeric code as a string key, so code 42 becomes "42".
   */
  @Override
  public void taskFinished(ResultHolder<List<SportsTeam>> result) {
    finishLoading();
    if (result != null && result.getValue() != null) {
      for (SportsTeam team : result.getValue()) {
        addItem(team.getName(), String.valueOf(team.getCode()), IconResolver.getIconResource(team.getCategoryId()), false);
      }
    }
  }

}
