/*
 * Checks that opening the home screen with no intent extras fills its trending product list from
 * the test store. It also checks that the app runs under MyApplication with vector drawables from
 * resources enabled, and that a seeded product name appears on screen.
 */
package com.app.buyjama;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;

import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Utility.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestCase {

    @Test
    public void startOpensHomeFilledFromTheStore() {
        HomeActivity home = open(HomeActivity.class, null);
        RecyclerView trending = home.findViewById(R.id.trending_product_recycler);
        // The screen text is read below, so this waits for the adapter to be attached and to hold
        // at least one row.
        waitFor(() -> trending.getAdapter() != null && trending.getAdapter().getItemCount() > 0);

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(AppCompatDelegate.isCompatVectorFromResourcesEnabled());
        String screen = texts(home.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Classic Oxford Shirt"));
    }
}
