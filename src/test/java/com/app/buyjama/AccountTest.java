package com.app.buyjama;

import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Utility.Pref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    @Test
    public void logInWritesTheUserAndGoesHome() {
        logIn();
        assertEquals("Nimal Perera", prefs().getString(Pref.USER_FULL_NAME, ""));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
