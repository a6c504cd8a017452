/*
 * RecyclerView whose children are drawn in reverse index order unless turned off, so the child at
 * index 0 is drawn last and ends up on top where children overlap.
 */
package com.syrivel.asistentesherpa.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that by default draws its children in reversed order.
 */
public class TodayListView extends RecyclerView {

    private boolean reversedOrder = true;


    public TodayListView(Context context) {
        super(context);
        // Without this, RecyclerView never calls getChildDrawingOrder, and the reversal has no
        // effect.
        setChildrenDrawingOrderEnabled(true);
    }

    public TodayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public TodayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int iteration) {
        if (reversedOrder) {
            // With three children, iterations 0, 1 and 2 draw children 2, 1 and 0.
            return (childCount - 1) - iteration;
        }
        return super.getChildDrawingOrder(childCount, iteration);
    }

    /**
     * Nothing here requests a redraw, so the new order shows on the next draw pass.
     */
    public void setReversedOrder(boolean reversed) {
        this.reversedOrder = reversed;

    }

}
