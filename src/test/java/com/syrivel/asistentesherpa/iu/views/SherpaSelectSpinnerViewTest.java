/*
 * Checks the select spinner from binding to pick. A ListItemState with a title, a text, two tags,
 * an index of 5 and a callback is bound. A touch-up then opens a dialog, and its list is clicked
 * at position 1. The callback must receive 1 and the state's index must become 1. Binding the
 * state again must show the tag at that index.
 */
package com.syrivel.asistentesherpa.iu.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.callback.number.IntCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SherpaSelectSpinnerViewTest {

    @Test
    public void pickingAnOptionReportsItAndShowsItsTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SherpaSelectSpinnerView spinner = new SherpaSelectSpinnerView(activity);
        // Starts at -1 so that a callback that never fires fails the check below.
        final int[] reported = {-1};
        ListItemState state = new ListItemState();
        state.setTitle("Search");
        state.setText("Pick one");
        state.setTags(new String[] {"Alpha", "Beta"});
        // Index 5 lies beyond the two tags, and with it binding shows the state's text rather than
        // a tag.
        state.setIndex(5);
        state.setSource(new IntCallback() {
            @Override public void onRowBound(int position) { }
            @Override public void onItemPicked(int position) { reported[0] = position; }
            @Override public void onMoved(int position) { }
        });
        spinner.setSelectionBean(state);
        assertEquals("Pick one", spinner.getText().toString());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP opens the dialog that ShadowDialog hands back next.
        spinner.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.preferencesList);
        list.performItemClick(null, 1, 1);

        assertEquals(1, reported[0]);
        assertEquals(1, state.getIndex());
        // The text is read after binding again, so this checks what a fresh bind shows for index
        // 1.
        spinner.setSelectionBean(state);
        assertEquals("Beta", spinner.getText().toString());
    }
}
