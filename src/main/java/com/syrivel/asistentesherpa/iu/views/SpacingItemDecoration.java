/*
 * Adds space between the two columns of a staggered grid. Each half-width card gets half the
 * spacing on its inner side, so the two halves meet to give the full gap.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public SpacingItemDecoration(int space) {
        // Integer division drops a remainder: a space of 5 gives 2 per side, a total gap of 4.
        halfSpacing = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Skip views that have no adapter position
        if(parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION){
            return;
        }

        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items such as the loading footer get no side offset.
        if(layoutParams.isFullSpan()) {
            return;
        }
        else if (layoutParams.getSpanIndex() == 1) {
            // Span 1 gets space on its left; every other span gets it on its right.
            outRect.left = halfSpacing;
        }
        else {
            outRect.right = halfSpacing;
        }
    }
}
