/*
 * Settings screen where the user either keeps automatic card ordering or turns it off and drags
 * widget categories into a custom order. onCreate wires the back button, a gesture-driven switch
 * bound to the AUTOMATIC_CARD_ORDER preference, and the reorderable list. getCategories supplies
 * the list, seeding the database from a localized JSON asset when it holds no user-managed
 * categories. Each order change rewrites all category weights in one database transaction. Both
 * that path and the switch invalidate the STACKS cache so the cards are rebuilt.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.cardorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import com.syrivel.asistentesherpa.R;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.WidgetCategory;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.util.LocaleAssetOpener;
import pa.sher.common.ui.util.SwitchGestureListener;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class CardOrderPreferencesActivity extends Activity {

    WidgetsOrderListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_card_order);

        listView = findViewById(R.id.widgets_listview);
        final Switch toggle = findViewById(R.id.enabled_checkBox);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardOrderPreferencesActivity.this.finish();
            }
        });

        SwitchGestureListener onSwipeTouchListener = new SwitchGestureListener(toggle);
        final GestureDetector gestureDetector = new GestureDetector(this, onSwipeTouchListener);

        // Returning true consumes every touch, so the Switch's own tap handling never sees it and
        // only the gesture detector drives the toggle.
        toggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                gestureDetector.onTouchEvent(ev);
                return true;
            }
        });

        // The listener is attached before the initial setChecked below, so loading the stored
        // value calls switchAutomaticCardOrder, but only if it differs from the state the layout
        // gave the switch.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                switchAutomaticCardOrder(isChecked);
            }
        });

        UserPreferences preferencesManager = new UserPreferences(this);

        // An unset preference counts as true, so automatic ordering is on until the user turns it
        // off.
        if (preferencesManager.getBooleanValue("AUTOMATIC_CARD_ORDER", true)) {
            toggle.setChecked(true);
        } else {
            toggle.setChecked(false);
        }

        List<WidgetCategory> cats = getCategories();

        WidgetCategoryAdapter categoriesAdapter = new WidgetCategoryAdapter(this, R.layout.settings_card_order_item_view, R.id.widget_title, R.id.widget_icon, cats);
        // The list view gets the same list object the adapter shows, and the order it reports back
        // is expected in that list.
        listView.setWidgetsList(cats);
        listView.setAdapter(categoriesAdapter);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOrderChangedListener(new WidgetsOrderListView.OrderChangedListener() {
            @Override
            public void onOrderChanged(List<WidgetCategory> orderedCats) {
                // All weight updates share one transaction: if any update throws,
                // setTransactionSuccessful is skipped and endTransaction discards the earlier
                // updates, so no half-written order is stored.
                SherpaDatabase.getInstance().beginTransaction();
                try {
                    Iterator<WidgetCategory> it = orderedCats.iterator();
                    int i = WidgetCategory.FIRST_USER_WEIGHT;
                    while (it.hasNext()) {
                        WidgetCategory cat = it.next();
                        // The counter is increased before each assignment, so the first category
                        // gets FIRST_USER_WEIGHT + USER_WEIGHT_INC, the second FIRST_USER_WEIGHT +
                        // 2 * USER_WEIGHT_INC, and so on in list order.
                        cat.setWeight(i += WidgetCategory.USER_WEIGHT_INC);
                        SherpaDatabase.getInstance().getWidgetDao().updateCategory(cat);
                    }
                    SherpaDatabase.getInstance().setTransactionSuccessful();
                    // The cache is cleared only after a successful write, so a failed reorder
                    // leaves the cached stacks in place.
                    DataManager.getInstance().invalidateCache(DataManager.ItemType.STACKS);
                } catch (Exception e) {
                    AppLog.errorWithThrowable("error: ", e);
                } finally {
                    SherpaDatabase.getInstance().endTransaction();
                }
            }
        });
    }

    /**
     * Stores the choice, dims the list to half opacity and deactivates it while automatic ordering
     * is on, then drops the stored widget time and location and clears the STACKS cache.
     */
    private void switchAutomaticCardOrder(boolean isChecked) {
        UserPreferences prefssManager = new UserPreferences(this);
        prefssManager.setBooleanPreference("AUTOMATIC_CARD_ORDER", isChecked);

        if (isChecked) {
            findViewById(R.id.widgets_listview).setAlpha(0.5f);
        } else {
            findViewById(R.id.widgets_listview).setAlpha(1f);
        }

        listView.setActive(!isChecked);

        // Clear the stored widget time and location
        prefssManager.removePreference("WIDGETS_TIME");
        prefssManager.removePreference("WIDGETS_LATITUDE");
        prefssManager.removePreference("WIDGETS_LONGITUDE");

        DataManager.getInstance().invalidateCache(DataManager.ItemType.STACKS);
    }

    /**
     * Returns the user-managed categories, seeding them from the localized default asset when the
     * table has none. If the asset read fails, the IOException is logged, the inserts are rolled
     * back, and the null or empty list from the first query can be returned.
     */
    public List<WidgetCategory> getCategories() {
        List<WidgetCategory> tempCategoryList = SherpaDatabase.getInstance().getWidgetDao().getUserManagedCategories();

        if (tempCategoryList == null || tempCategoryList.size() == 0) {
            // populate default categories
            try {
                SherpaDatabase.getInstance().beginTransaction();
                InputStream is = LocaleAssetOpener.create(CardOrderPreferencesActivity.this).openLocalized("default_widget_categories.json");
                LenientObjectMapper mapper = new LenientObjectMapper();
                // The JSON asset must hold an array of WidgetCategory objects; anything else
                // throws before any row is inserted.
                tempCategoryList = mapper.readValue(is, mapper.getTypeFactory().constructCollectionType(List.class, WidgetCategory.class));
                for (WidgetCategory cat : tempCategoryList) {
                    SherpaDatabase.getInstance().getWidgetDao().insertCategory(cat);
                }
                // read back, so each category carries the row id its later weight update names
                tempCategoryList = SherpaDatabase.getInstance().getWidgetDao().getUserManagedCategories();
                // Only reached when every insert and the read-back succeed, so the defaults are
                // stored all together or not at all.
                SherpaDatabase.getInstance().setTransactionSuccessful();
            } catch (IOException e) {
                AppLog.exception(e);
            } finally {
                SherpaDatabase.getInstance().endTransaction();
            }
        }

        return tempCategoryList;
    }
}
