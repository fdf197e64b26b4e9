// Stand-in for com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener: row taps and opening a
// row's swipe options. Only the calls the app makes: no swipe gesture, rows open through
// openSwipeOptions. Opening shows the row's background view and hides its foreground; the previously
// opened row is closed again (foreground shown, background gone).
package com.nikhilpanju.recyclerviewenhanced;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        /**
         * This stub never calls this method because it has no setIndependentViews. The library
         * reports taps on views registered that way through this method.
         */
        void onIndependentViewClicked(int independentViewID, int position);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    private final RecyclerView recyclerView;
    private final GestureDetector detector;
    private int[] optionViews = new int[0];
    private int foregroundId, backgroundId;
    private OnSwipeOptionsClickListener swipeListener;
    private OnRowClickListener rowListener;
    private View openRow;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap((int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    public RecyclerTouchListener setSwipeOptionViews(int... viewIds) {
        optionViews = viewIds;
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
        swipeListener = listener;
        return this;
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        rowListener = listener;
        return this;
    }

    public void openSwipeOptions(int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        if (openRow != null && openRow != holder.itemView) {
            openRow.findViewById(foregroundId).setVisibility(View.VISIBLE);
            openRow.findViewById(backgroundId).setVisibility(View.GONE);
        }
        openRow = holder.itemView;
        openRow.findViewById(backgroundId).setVisibility(View.VISIBLE);
        openRow.findViewById(foregroundId).setVisibility(View.INVISIBLE);
    }

    /** A tap on an option view of the open row goes to the swipe listener, any other to the row listener. */
    private void onTap(int x, int y) {
        View row = recyclerView.findChildViewUnder(x, y);
        if (row == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(row);
        if (row == openRow && swipeListener != null) {
            Rect hit = new Rect();
            for (int id : optionViews) {
                View option = row.findViewById(id);
                if (option != null && option.isShown()) {
                    option.getDrawingRect(hit);
                    recyclerView.offsetDescendantRectToMyCoords(option, hit);
                    if (hit.contains(x, y)) {
                        swipeListener.onSwipeOptionClicked(id, position);
                        return;
                    }
                }
            }
        }
        if (rowListener != null) {
            rowListener.onRowClicked(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only watches; the row's own views still get the touch.
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
