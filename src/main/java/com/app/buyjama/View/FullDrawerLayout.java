/*
 * A DrawerLayout subclass whose three constructors just call the matching parent constructors, so
 * opening, closing and drawer sizing all behave as in DrawerLayout.
 */
package com.app.buyjama.View;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

// DashboardActivity's drawer
public class FullDrawerLayout extends DrawerLayout {

    public FullDrawerLayout(Context context) {
        super(context);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
