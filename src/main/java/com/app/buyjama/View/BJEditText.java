package com.app.buyjama.View;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

// The app's edit text; a TextInputEditText so the TextInputLayout around it shows its hint
public class BJEditText extends TextInputEditText {

    public BJEditText(Context context) {
        super(context);
    }

    public BJEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
