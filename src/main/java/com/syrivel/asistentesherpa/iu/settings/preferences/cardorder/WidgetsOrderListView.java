/*
 * Reorders the category list in place as the finger moves over rows. A down records the touched
 * row, each move onto another row moves that item into the same list object given to
 * setWidgetsList, and up or cancel hands the list to the listener. The adapter must wrap that same
 * list for the rows to redraw in the new order. Until setWidgetsList is called, or while the view
 * is inactive, touches go only to ListView.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.cardorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrivel.db.entity.WidgetCategory;

import java.util.List;

/**
 * List of card categories that the user reorders by dragging a row while the list is active.
 * The listener gets the new order when the row is dropped.
 */
public class WidgetsOrderListView extends ListView {

    public interface OrderChangedListener {
        void onOrderChanged(List<WidgetCategory> orderedCats);
    }

    private List<WidgetCategory> widgets;
    private OrderChangedListener orderChangedListener;
    private boolean active = true;
    private int dragPosition = INVALID_POSITION;

    public WidgetsOrderListView(Context context) {
        super(context);
    }

    public WidgetsOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidgetsList(List<WidgetCategory> widgets) {
        this.widgets = widgets;
    }

    public void setOrderChangedListener(OrderChangedListener listener) {
        this.orderChangedListener = listener;
    }

    public void setActive(boolean active) {
        this.active = active;
        setEnabled(active);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!active || widgets == null) {
            return super.onTouchEvent(ev);
        }
        // This is the row under the finger, or INVALID_POSITION over a divider, a gap or the space
        // below the last row.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position;
                break;
            case MotionEvent.ACTION_MOVE:
                // With [A,B,C,D], dragging B from 1 straight to 3 does remove(1), giving [A,C,D],
                // then add(3,B), giving [A,C,D,B], and dragPosition follows the item to 3.
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
                    widgets.add(position, widgets.remove(dragPosition));
                    dragPosition = position;
                    if (getAdapter() instanceof ArrayAdapter) {
                        ((ArrayAdapter<?>) getAdapter()).notifyDataSetChanged();
                    }
                }
                // Each move is consumed while active, so ListView doesn't scroll during a drag.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without a move also reports, with the order unchanged.
                if (dragPosition != INVALID_POSITION && orderChangedListener != null) {
                    orderChangedListener.onOrderChanged(widgets);
                }
                dragPosition = INVALID_POSITION;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
