/*
 * An AppCompatButton subclass with the three standard view constructors, each passing straight to
 * its parent, so layouts can inflate it without any added behaviour.
 */
package com.app.buyjama.View;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

// The app's button
public class BJButton extends AppCompatButton {

    public BJButton(Context context) {
        super(context);
    }

    public BJButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
