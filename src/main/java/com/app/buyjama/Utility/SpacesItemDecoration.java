/*
 * Adds a left gap of space pixels to the first item of a RecyclerView only; every other item gets
 * no offset.
 */
package com.app.buyjama.Utility;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed gets NO_POSITION (-1) here, so it gets no offset.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        final boolean isLastItem = position == itemCount -1;


        if (position == 0) {

            outRect.left = space;

            if(!isLastItem){
                outRect.bottom = 0;
            }
        }
    }
}
