/*
 * Sets each grid cell's insets so that every gap between neighbouring columns adds up to spacing
 * and the outer edges get the full spacing. Only the first row gets a top inset, and every row
 * gets a bottom inset.
 */
package com.app.buyjama.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Even spacing around and between the cells of a grid with span_count columns.
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int span_count;

    public GridItemDecoration(int spacing, int span_count) {
        this.spacing = spacing;
        this.span_count = span_count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % span_count;
        // With spacing 12 and span_count 3, columns 0, 1 and 2 get left insets of 12, 8 and 4 and
        // right insets of 4, 8 and 12, so each pair of neighbours sums to 12.
        outRect.left = spacing - column * spacing / span_count;
        outRect.right = (column + 1) * spacing / span_count;
        if (position < span_count) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
