/*
 * An AppCompatSeekBar subclass with no logic of its own: its three constructors only forward
 * context, attributes and default style, so max and progress come from the layout or callers.
 */
package com.app.buyjama.View;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

// VerifyOTPActivity's resend countdown bar (the layout sets max 30)
public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
