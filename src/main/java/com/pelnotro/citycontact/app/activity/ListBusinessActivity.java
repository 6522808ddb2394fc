/*
 * Collects a business's details in a form, checks the required fields, asks for confirmation and
 * then sends the details as one SMS text. On creation it reads the area name and code from the
 * private "MyPref" preferences and sets the "firstTime" flag to 1. It also wires up the toolbar:
 * back goes to the previous screen, and both the title and the location button store category "3"
 * through ManagePreferences before opening AreaSelectionActivity. The send button copies the
 * fields into member strings when it is tapped. The dialog's OK listener later builds the message
 * from those members and passes it to sendSMS, which reports the result in a toast.
 */
package com.pelnotro.citycontact.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnotro.citycontact.R;
import com.pelnotro.citycontact.app.controller.ManagePreferences;

public class ListBusinessActivity extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ManagePreferences managePreferences;
    Context context;

    EditText etName, etContact, etArea, etPin, etType, etEmail;
    Button btnSend;

    /**
     * These strings are fields rather than locals because the confirmation dialog's listener runs
     * after onClick has returned and still has to read them.
     */
    String name, phno, area, pin, type, email, msg,areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_business);

        pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = pref.edit();
        managePreferences = new ManagePreferences(this);
        context = getApplicationContext();
        final String areaName = pref.getString("areaName", null);
        areaCode = pref.getString("areaCode", null);
        // commit writes synchronously, so the flag is stored before the rest of setup runs, and it
        // is set to 1 on every creation of this screen.
        editor.putInt("firstTime", 1);
        editor.commit();

        setTitle("");
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(areaName);
        ImageButton imgBtnBack = (ImageButton) mToolbar.findViewById(R.id.action_bar_back);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageButton imgBtnChange = (ImageButton) mToolbar.findViewById(R.id.de_action_bar_location);
        // The title tap and the location button do the same thing, storing category "3" and then
        // opening AreaSelectionActivity, so a change to one usually has to be made in both.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent refreshAreaIntent = new Intent(ListBusinessActivity.this,AreaSelectionActivity.class);
                managePreferences.savePreferences("category", "3", context);
                startActivity(refreshAreaIntent);
            }
        });
        imgBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent refreshAreaIntent = new Intent(ListBusinessActivity.this,AreaSelectionActivity.class);
                managePreferences.savePreferences("category", "3", context);
                startActivity(refreshAreaIntent);
            }
        });
        setSupportActionBar(mToolbar);
        etName = (EditText) findViewById(R.id.etCoName);
        etContact = (EditText) findViewById(R.id.etContactNumber);
        etArea = (EditText) findViewById(R.id.etArea);
        etPin = (EditText) findViewById(R.id.etPin);
        etType = (EditText) findViewById(R.id.etType);
        etEmail = (EditText) findViewById(R.id.etEmail);
        btnSend = (Button) findViewById(R.id.btnRequest);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = etName.getText().toString();
                phno = etContact.getText().toString();
                area = etArea.getText().toString();
                pin = etPin.getText().toString();
                type = etType.getText().toString();
                // Email is read with the others, but none of the checks below test it, so it may
                // be empty.
                email = etEmail.getText().toString();

                // The checks stop at the first empty field, so each tap shows only one error.
                // Because the text is trimmed, a field holding only spaces counts as empty. For
                // example, with a blank name and a blank pincode, only the name error appears.
                if (name.trim().equals("")) {
                    etName.setError("Company Name is required!");
                    etName.setHint("please enter Company Name");
                } else if (phno.trim().equals("")) {
                    etContact.setError("Phone Number is required!");
                    etContact.setHint("please enter Phone Number");
                } else if (area.trim().equals("")) {
                    etArea.setError("Area is required!");
                    etArea.setHint("please enter Area");
                } else if (pin.trim().equals("")) {
                    etPin.setError("Pincode is required!");
                    etPin.setHint("please enter Pincode");
                } else if (type.trim().equals("")) {
                    etType.setError("Type of Business is required!");
                    etType.setHint("please enter Type of Business");
                }else{
                    // Nothing is sent until OK is pressed. Cancel has a null listener, so it only
                    // closes the dialog.
                    new AlertDialog.Builder(v.getContext())
                            .setTitle("Confirmation")
                            .setMessage("SMS will be sent to  City Contact")
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The message uses the untrimmed values captured on the last
                                    // tap, including an email that may be empty.
                                    msg= "Name : " + name + "\nContact no: " + phno + "\nEmail:" + email +"\nArea: "+area+"\nPin:"+pin +"\nFor Business: "+type+"\nWants to advertise with City Contact please contact ASAP";
                                    sendSMS(msg);
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    protected void sendSMS(String msg) {
        // No sent or delivery intents are passed, so the success toast means only that
        // sendTextMessage returned without throwing, not that the text arrived.
        try {
            //Sending SMS to company
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage("5550100000", null, msg, null, null);
            Toast.makeText(getApplicationContext(),
                    "SMS has been sent to City Contact our representive will contact u ASAP",
                    Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            // Any failure here, such as a missing SMS permission, tells the user it was not sent.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "SMS could not be sent, please try again",
                    Toast.LENGTH_LONG).show();
        }
    }
}
