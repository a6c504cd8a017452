/*
 * Tests the card-order list's drag reordering by feeding it touch events at row centres. setUp
 * builds three categories and hands the same list to the view and to an ArrayAdapter. It registers
 * a listener that stores what it is told, then lays the list out at 400 by 1200 so the rows have
 * positions. drag sends a down on the start row, one move per row passed and an up on the last
 * row. The tests then check what the listener got and how the shared list was rearranged.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.cardorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.syrivel.db.entity.WidgetCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsOrderListViewTest {

    private final List<WidgetCategory> cats = new ArrayList<>();
    /**
     * One-slot array so the lambda can assign the reported order; it stays null if the listener is
     * never called.
     */
    private final List<WidgetCategory>[] reported = new List[1];
    private WidgetsOrderListView list;

    private void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String t : new String[] {"News", "Sports", "Weather"}) {
            WidgetCategory c = new WidgetCategory();
            c.setTitle(t);
            cats.add(c);
        }
        list = new WidgetsOrderListView(activity);
        list.setWidgetsList(cats);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cats));
        // Copying the reported list keeps the assertion on what was reported at that moment,
        // whatever later happens to the list passed in.
        list.setOrderChangedListener(ordered -> reported[0] = new ArrayList<>(ordered));
        // Layout must run before drag, because rowY reads child positions through getChildAt and
        // needs laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1200);
    }

    private void drag(int fromRow, int toRow) {
        long t = SystemClock.uptimeMillis();
        float x = 10;
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, rowY(fromRow), 0));
        // One move per row, e.g. drag(0, 2) sends down at row 0, moves at rows 1 and 2, then up at
        // row 2.
        for (int r = fromRow + 1; r <= toRow; r++) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, rowY(r), 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, rowY(toRow), 0));
    }

    private float rowY(int row) {
        View child = list.getChildAt(row);
        return child.getTop() + child.getHeight() / 2f;
    }

    @Test
    public void draggingARowDownReportsTheNewOrder() {
        setUp();
        drag(0, 2);
        // The view reorders cats in place, so the report must match the list's new order, with
        // News moved from first to last.
        assertEquals(Arrays.asList(cats.get(0), cats.get(1), cats.get(2)), reported[0]);
        assertEquals("Sports,Weather,News", cats.get(0).getTitle() + "," + cats.get(1).getTitle() + "," + cats.get(2).getTitle());
    }

    @Test
    public void inactiveListKeepsTheOrder() {
        setUp();
        list.setActive(false);
        drag(0, 2);
        // Once setActive(false) is called, the same drag must report nothing and leave News first.
        assertNull(reported[0]);
        assertEquals("News", cats.get(0).getTitle());
    }
}
