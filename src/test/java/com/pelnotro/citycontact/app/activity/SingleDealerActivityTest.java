/*
 * Checks the single-dealer screen, which shows a dealer entirely from values stored in "MyPref".
 * open writes all five values before building the activity and varies only the address. The tests
 * cover the displayed fields, dialing from the screen and from the address dialog, and the
 * dialog's text when the address is empty.
 */
package com.pelnotro.citycontact.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.pelnotro.citycontact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SingleDealerActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private SingleDealerActivity open(String address) {
        // All five values must be in place before the build below, since the screen reads them
        // while being set up.
        application.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("areaName", "Central").putString("dealerName", "Asha Plumbing")
                .putString("dealerPhno", "5550101").putString("address", address)
                .putString("landmark", "Near the post office").commit();
        return Robolectric.buildActivity(SingleDealerActivity.class).setup().get();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private void assertDialed() {
        // Reading the application's shadow lets this one check serve both the screen's call button
        // and the dialog's.
        Intent dial = shadowOf(application).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number after "tel:" is the stored dealerPhno, 5550101.
        assertEquals("tel:5550101", dial.getDataString());
    }

    @Test
    public void showsTheStoredDealerAndDials() {
        SingleDealerActivity activity = open("4 Mill Road");

        assertEquals("Asha Plumbing", text(activity.findViewById(R.id.txtDealerName)));
        assertEquals("5550101", text(activity.findViewById(R.id.txtDealerPhNo)));
        assertEquals("Central", text(activity.findViewById(R.id.txtArea)));
        // The initial is the first character of the stored dealer name: "Asha Plumbing" gives "A".
        assertEquals("A", text(activity.findViewById(R.id.tvInitialLetter)));
        activity.findViewById(R.id.imgCall).performClick();
        assertDialed();
    }

    @Test
    public void addressTapShowsTheAddressDialogOnTheActivity() {
        SingleDealerActivity activity = open("4 Mill Road");
        activity.findViewById(R.id.txtAddr).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's context wraps the activity, so the base context shows that the dialog was
        // built on the activity and not on the application.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        // Address and landmark are joined with "\n Landmark:", and the space and the missing space
        // after the colon are exact.
        assertEquals("Address: 4 Mill Road\n Landmark:Near the post office", text(dialog.findViewById(R.id.tvAddress)));
        dialog.findViewById(R.id.imgCall).performClick();
        assertDialed();
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // OK dismisses the dialog instead of leaving the screen.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyAddressAsksToCall() {
        // An empty stored address makes the dialog show a prompt to call in place of the address.
        open("").findViewById(R.id.txtAddr).performClick();

        assertEquals("Please Call them for Address",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tvAddress)));
    }
}
