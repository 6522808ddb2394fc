/*
 * Exercises the list-your-business form: validation on the request button, the confirmation dialog
 * and the SMS it sends, and the toolbar's location button. setUp stores an area name before
 * building the activity, because the toolbar title already shows it once setup returns.
 */
package com.pelnotro.citycontact.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnotro.citycontact.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListBusinessActivityTest {

    private ListBusinessActivity activity;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("areaName", "Central").commit();
        activity = Robolectric.buildActivity(ListBusinessActivity.class).setup().get();
    }

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // The dialog's button handler runs its listener from the main looper.
    private void tapInConfirmation(int button) {
        // With every required field filled, this click opens the confirmation dialog, and the
        // latest dialog is the one it opened.
        activity.findViewById(R.id.btnRequest).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Without idling, the SMS and toast checks would run before the button's listener had.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowSmsManager sms() {
        // The shadow of the default SmsManager records sent texts instead of sending them, so sent
        // messages are read from it.
        return shadowOf(SmsManager.getDefault());
    }

    @Test
    public void sendWithAnEmptyRequiredFieldMarksOnlyTheFirstAndSendsNothing() {
        // Only the area is filled, which leaves Company Name as the first empty required field.
        fill(R.id.etArea, "Central");
        activity.findViewById(R.id.btnRequest).performClick();

        EditText name = (EditText) activity.findViewById(R.id.etCoName);
        // The empty field gets both an error message and a replacement hint.
        assertEquals("Company Name is required!", name.getError().toString());
        assertEquals("please enter Company Name", name.getHint().toString());
        // The contact number is empty too but has no error, which shows that validation stops at
        // the first empty field.
        assertNull(((EditText) activity.findViewById(R.id.etContactNumber)).getError());
        // A failed validation opens no confirmation dialog, so nothing is there to confirm.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(sms().getLastSentTextMessageParams());
    }

    @Test
    public void confirmedRequestSendsOneSmsAndCancelSendsNone() {
        // Email is left empty; the dialog still opens, and the sent text carries "Email:" with
        // nothing after it.
        fill(R.id.etCoName, "Crust Co");
        fill(R.id.etContactNumber, "5550199");
        fill(R.id.etArea, "Central");
        fill(R.id.etPin, "400001");
        fill(R.id.etType, "Bakery");

        // Cancel comes first and confirm second. Each call clicks the request button again, so
        // each acts on a new dialog.
        tapInConfirmation(DialogInterface.BUTTON_NEGATIVE);
        assertNull(sms().getLastSentTextMessageParams());

        tapInConfirmation(DialogInterface.BUTTON_POSITIVE);
        ShadowSmsManager.TextSmsParams sent = sms().getLastSentTextMessageParams();
        // The destination is a fixed number the form sends to, not the contact number typed into
        // the form.
        assertEquals("5550100000", sent.getDestinationAddress());
        // The message lists the fields one per line in this order, with the area taken from the
        // form field, followed by a fixed closing sentence.
        assertEquals("Name : Crust Co\nContact no: 5550199\nEmail:\nArea: Central\nPin:400001"
                + "\nFor Business: Bakery\nWants to advertise with City Contact please contact ASAP", sent.getText());
        // Only the start is compared, so the rest of the toast text is free to vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("SMS has been sent"));
    }

    @Test
    public void toolbarShowsTheAreaAndLocationOpensAreaSelectionAsCategory3() {
        // The title comes from the areaName stored in setUp.
        assertEquals("Central", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // The location tap stores category "3" before opening area selection, and that value is
        // how AreaSelectionActivity later returns to this form.
        activity.findViewById(R.id.de_action_bar_location).performClick();

        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        assertEquals("3", pref.getString("category", null));
        assertEquals(AreaSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
