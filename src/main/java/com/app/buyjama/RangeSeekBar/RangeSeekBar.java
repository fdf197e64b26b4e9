/*
 * setRange and setValue store their numbers as given and call invalidate, so the next onDraw maps
 * them to pixels. onMeasure sizes the view from the thumb radius. onDraw draws a grey full track,
 * then the accent segment between the thumbs, then the two thumbs.
 */
package com.app.buyjama.RangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.app.buyjama.R;

/**
 * FilterActivity's price slider: draws a track with the chosen [left, right] part of [min, max]
 * between two thumbs. Its values are set from code only.
 */
public class RangeSeekBar extends View {

    /**
     * These defaults show the whole range selected until a setter runs.
     */
    private float min = 0, max = 100, left = 0, right = 100;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setValue(float left, float right) {
        this.left = left;
        this.right = right;
        invalidate();
    }

    /**
     * 10dp in pixels, e.g. 20 at density 2.
     */
    private float thumb_radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a height of four radii (40dp); resolveSize keeps an exact height or caps it at
        // an at-most limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (4 * thumb_radius()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = thumb_radius();
        float y = getHeight() / 2f;
        float width = getWidth() - 2 * radius;
        // With view width 300px, radius 30 and range 0 to 100, the track is 240 wide, so left 25
        // lands at 30 + 60 = 90. Values outside [min, max] are drawn past the track ends.
        float x_left = radius + width * (left - min) / (max - min);
        float x_right = radius + width * (right - min) / (max - min);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        // The grey track goes first, so the accent segment drawn after it covers it.
        canvas.drawLine(radius, y, radius + width, y, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        canvas.drawLine(x_left, y, x_right, y, paint);
        canvas.drawCircle(x_left, y, radius, paint);
        canvas.drawCircle(x_right, y, radius, paint);
    }
}
