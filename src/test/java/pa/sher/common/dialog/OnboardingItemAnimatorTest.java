/*
 * Builds a RecyclerView in a bare activity with OnboardingItemAnimator and an
 * OnboardingDialogAdapter over two WEB items, then changes the shared items list, notifies the
 * adapter and lays out again. Each test checks that the affected holders are recyclable
 * afterwards, which holds once their animations are finished, or, for a removal, that the row has
 * gone.
 */
package pa.sher.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.iu.onboarding.OnboardingDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pa.sher.common.data.model.ScreenType;
import pa.sher.common.network.model.OnboardingDialogItem;

/**
 * The assistant's chat list with its animator: rows that get no animation (answer pages) are finished at once
 * when added, moved, changed or removed, so they can be recycled and a removed one leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingItemAnimatorTest {

    /**
     * The adapter is given this list; tests change it directly and then notify, so the list and
     * the notification must agree.
     */
    private final List<OnboardingDialogItem> items = new ArrayList<>();
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setItemAnimator(new OnboardingItemAnimator(activity, 0));
        items.add(page("<p>Uno</p>"));
        items.add(page("<p>Dos</p>"));
        list.setAdapter(new OnboardingDialogAdapter(activity, items, null, false, null));
        activity.setContentView(list);
        // A first layout pass gives rows 0 and 1 their holders before any test changes the data.
        layout();
    }

    private static OnboardingDialogItem page(String html) {
        OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.WEB);
        item.setMessage(html);
        return item;
    }

    private void layout() {
        // Measuring and laying out by hand at a fixed 1080 by 4000 size runs the RecyclerView's
        // layout pass, which is where pending changes reach the item animator.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private RecyclerView.ViewHolder row(int position) {
        // Returns null when that position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addedPageIsFinished() {
        items.add(page("<p>Tres</p>"));
        list.getAdapter().notifyItemInserted(2);
        layout();
        assertTrue(row(2).isRecyclable());
    }

    @Test
    public void pagesMovedByAnInsertAreFinished() {
        // The holders are kept before the insert so the same objects can be checked after they
        // shift down by one position.
        RecyclerView.ViewHolder first = row(0);
        RecyclerView.ViewHolder second = row(1);
        items.add(0, page("<p>Cero</p>"));
        list.getAdapter().notifyItemInserted(0);
        layout();
        assertEquals(1, first.getAdapterPosition());
        assertTrue(first.isRecyclable());
        assertTrue(second.isRecyclable());
    }

    @Test
    public void changedPageIsFinished() {
        items.get(1).setMessage("<p>Dos y medio</p>");
        list.getAdapter().notifyItemChanged(1);
        layout();
        assertTrue(row(1).isRecyclable());
    }

    @Test
    public void removedPageLeavesTheList() {
        items.remove(1);
        list.getAdapter().notifyItemRemoved(1);
        layout();
        // With the removal finished at once only one child is left; a removal still animating
        // would keep the old view attached.
        assertEquals(1, list.getChildCount());
    }
}
