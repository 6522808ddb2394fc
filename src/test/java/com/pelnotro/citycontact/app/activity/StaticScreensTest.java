/*
 * Runs one check over two text-only screens: each shows its string resource in exactly one view,
 * its location button opens area selection, and its back button finishes it. The category is
 * seeded as "4" and checked again after the tap.
 */
package com.pelnotro.citycontact.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import com.pelnotro.citycontact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    private void check(Class<? extends Activity> screen, int textId) {
        SharedPreferences pref =
                RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Seeding a known value lets the later check show that the location tap leaves the
        // category unchanged.
        pref.edit().putString("category", "4").commit();
        Activity activity = Robolectric.buildActivity(screen).setup().get();

        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches a TextView whose text contains the string, ignoring case,
        // so a count of 1 means the resource text appears in exactly one view.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        activity.findViewById(R.id.de_action_bar_location).performClick();
        assertEquals(AreaSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Still "4" after the tap: these screens open area selection without writing a category of
        // their own.
        assertEquals("4", pref.getString("category", null));

        activity.findViewById(R.id.action_bar_back).performClick();
        // isFinishing becomes true once the back button's handler has called finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsAndInfoShowTheirTextAndOpenAreaSelection() {
        check(TermsActivity.class, R.string.terms_text);
        check(WhyCityActivity.class, R.string.why_city_text);
    }
}
