/*
 * Seeds an area, an area code and a specific category in "MyPref", builds the surrounding-area
 * dealer list, and checks its rows through the adapter and what a row tap stores. The expected
 * dealers and their fields follow from those seeded values.
 */
package com.pelnotro.citycontact.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnotro.citycontact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurroundingAreaListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSurroundingDealersOnceAndATapOpensTheDealer() {
        SharedPreferences pref =
                RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        pref.edit().putString("areaName", "Riverside").putString("areaCode", "13")
                .putString("specCatName", "Plumbers").commit();
        SurroundingAreaListActivity activity =
                Robolectric.buildActivity(SurroundingAreaListActivity.class).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Exactly two rows means each matching dealer is listed once, with no duplicates.
        assertEquals(2, adapter.getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, so row contents can be
        // read without a layout pass.
        View first = adapter.getView(0, null, list);
        assertEquals("Asha Plumbing", text(first, R.id.txtDealerName));
        assertEquals("5550101", text(first, R.id.txtDealerPhNo));
        assertEquals("Central", text(first, R.id.txtArea));
        assertEquals("3 km", text(first, R.id.txtDistance));
        // A visible phone image means the first dealer's model carries a nonzero image id.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgPhone).getVisibility());
        View second = adapter.getView(1, null, list);
        assertEquals("Bright Pipes", text(second, R.id.txtDealerName));
        // The second dealer has no distance, and its row shows empty text rather than a leftover
        // value.
        assertEquals("", text(second, R.id.txtDistance));

        // The tap stores the dealer's name, phone, address and landmark under the same keys
        // SingleDealerActivityTest seeds, then opens that screen.
        list.performItemClick(first, 0, 0);

        assertEquals("Asha Plumbing", pref.getString("dealerName", null));
        assertEquals("5550101", pref.getString("dealerPhno", null));
        assertEquals("4 Mill Road", pref.getString("address", null));
        assertEquals("Near the post office", pref.getString("landmark", null));
        // The started intent is read from this activity's shadow, since the tap's handler starts
        // it from the list screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleDealerActivity.class.getName(), started.getComponent().getClassName());
    }
}
