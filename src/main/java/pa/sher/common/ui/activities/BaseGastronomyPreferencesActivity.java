/*
 * Food-preferences screen built on the shared list-selection activity. On creation it fixes the
 * orientation by device kind and starts a background fetch of the user's saved food tastes and
 * recommendations, adding each to the lists before calling finishLoading. It also installs an
 * autocomplete adapter on the gastronomy search URL, whose selections add items and log analytics,
 * and sets the request action names used for adding and removing.
 */
package pa.sher.common.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import text.util.CollectionUtils;

import java.util.List;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.TasteFetchTask;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.RespuestaGustos;
import pa.sher.common.network.model.TasteItem;
import pa.sher.common.ui.util.ItemFilterListener;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Category;
import pa.sher.common.ui.adapter.SolrValuesAdapter;
import pa.sher.common.onboarding.state.OptionData;

public class BaseGastronomyPreferencesActivity extends PreferencesListSelectionActivity {

    @Override
    protected Category getTasteType() {
        // This category's ordinal is sent as an analytics parameter when the user picks an item
        // from the search.
        return Category.FOOD;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets follow the sensor between the two landscape orientations; phones stay in
        // portrait.
        boolean isTablet = AppUtil.isTablet(this);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Only taskFinished acts on the result; the task is tagged "get_food_preferences".
        new TasteFetchTask(new TaskListener<RespuestaGustos>() {
            @Override
            public void taskFinished(ResultHolder<RespuestaGustos> result) {
                // A null holder or value skips the adding, but finishLoading below still runs, so
                // loading always ends.
                if (result != null && result.getValue() != null) {
                    final List<TasteItem> tastes = result.getValue().getTastes();
                    if (CollectionUtils.isNotEmpty(tastes)) {
                        for (TasteItem item : tastes) {
                            addItem(item.getName(), item.getId(), false);
                        }
                    } else {
                        // Shown when the saved-taste list is null or empty.
                        findViewById(R.id.R).setVisibility(View.VISIBLE);
                    }
                    if (result.getValue().getRecomendations() != null) {
                        for (TasteItem item : result.getValue().getRecomendations()) {
                            // Recommendations are only checked for null; an empty list simply adds
                            // nothing.
                            addRecommendedItem(item.getName(), item.getId(), -1);
                        }
                    }
                }
                finishLoading();
            }

            @Override
            public void informationReady(ResultHolder<RespuestaGustos> result) {

            }
        }, this, "get_food_preferences").execute();

        setTexts(R.string.K2, R.string.f1, R.string.i2);
        String searchUrl = Servers.getInstancia(this).getUrlCloudSearchGastronomy();
        SolrValuesAdapter local = new SolrValuesAdapter(this, R.layout.h, searchUrl,
                new ItemFilterListener() {
                    @Override public void itemSelected(final int id) {
                        // The id is used as the adapter position, and a null item is ignored.
                        final OptionData item = (OptionData) getAdapter().getItem(id);
                        if (item != null) {
                            final String value = item.getValue();
                            addItem(item.getLabel(), value, -1, true);
                            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_ADDCATEGORY, null,
                                    String.valueOf(getTasteType().ordinal()), value, 1, null);                        }
                    }

                    @Override
                    public void viewReady(int id) {
                        // Expands the dropdown only when it is not already visible.
                        if (getTextDropDownView().getVisibility() != View.VISIBLE) {
                            getSpeechText().expandDropDown();
                        }
                    }

                    @Override
                    public void filterReady(int id) {

                    }
                });
        // Configured before the adapter is handed to the activity.
        local.setUseCode(true);
        setAutoCompleteAdapter(local);

        // Names of the add and remove actions for this category.
        setRequestActions("add_food_preference", "remove_food_preference");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a render event on every resume, not only on the first display.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_MYINTERESTS_CATEGORY, null, null, null, 0, null);

    }
}
