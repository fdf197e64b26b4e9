// Stand-in for com.rd.PageIndicatorView: one dot per page of a ViewPager, the current one darker.
// The pager it follows is named in the layout with android:labelFor; without it, the first
// ViewPager among its siblings is followed.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius is fixed at 3 dp here, while the library reads it from the piv_radius
     * attribute.
     */
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private ViewPager pager;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            requestLayout();
            invalidate();
        }
    };

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View found = getLabelFor() != View.NO_ID ? getRootView().findViewById(getLabelFor()) : null;
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; found == null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof ViewPager) {
                found = parent.getChildAt(i);
            }
        }
        pager = (ViewPager) found;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager.removeOnAdapterChangeListener(adapterListener);
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // each dot takes 4 radii: its diameter and as much space again
        int width = (int) (count() * 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float x = (getWidth() - count * 4 * radius) / 2 + 2 * radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The colours are fixed here and the switch is not animated. The library takes them
            // from piv_selectedColor and piv_unselectedColor and animates the change.
            paint.setColor(i == pager.getCurrentItem() ? 0xFF555555 : 0xFFCCCCCC);
            canvas.drawCircle(x + i * 4 * radius, y, radius, paint);
        }
    }
}
