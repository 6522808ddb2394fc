/*
 * Drives AreaSelectionActivity by clicking list rows and checks what lands in "MyPref" and which
 * screen starts. The expected names and codes at positions 1 and 2 come from the app's area
 * arrays.
 */
package com.pelnotro.citycontact.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.pelnotro.citycontact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaSelectionActivityTest {

    private final SharedPreferences pref =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    /**
     * performItemClick with a null view still calls the item listener with the given position.
     */
    private AreaSelectionActivity tapArea(int position) {
        AreaSelectionActivity activity = Robolectric.buildActivity(AreaSelectionActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, position, position);
        return activity;
    }

    private String tapAreaAs(String category) {
        // The category is written before the activity is built and tapped, because the click
        // handler reads it at tap time.
        pref.edit().putString("category", category).commit();
        AreaSelectionActivity activity = tapArea(1);
        assertTrue(activity.isFinishing());
        // Each call builds its own activity, so the intent read here comes only from that call's
        // tap.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tapStoresTheAreaAndReopensTheScreenThatCategoryNames() {
        assertEquals(ListBusinessActivity.class.getName(), tapAreaAs("3"));
        assertEquals("North Side", pref.getString("areaName", null));
        assertEquals("12", pref.getString("areaCode", null));

        assertEquals(SurroundingAreaListActivity.class.getName(), tapAreaAs("4"));
    }

    @Test
    public void tapWithNoCategoryStoresTheAreaAndOnlyCloses() {
        // No category is seeded here, so the handler reads "" and starts nothing.
        AreaSelectionActivity activity = tapArea(2);

        assertEquals("Riverside", pref.getString("areaName", null));
        assertEquals("13", pref.getString("areaCode", null));
        // A null next intent shows that neither branch ran. The finishing check below shows that
        // finish still did.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
