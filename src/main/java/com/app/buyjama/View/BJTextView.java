/*
 * An AppCompatTextView subclass that adds no behaviour: each of its three constructors hands its
 * arguments straight to the matching parent constructor.
 */
package com.app.buyjama.View;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

// The app's text view
public class BJTextView extends AppCompatTextView {

    public BJTextView(Context context) {
        super(context);
    }

    public BJTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
