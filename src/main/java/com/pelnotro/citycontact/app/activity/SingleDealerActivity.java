/*
 * Shows one dealer's details from the private "MyPref" preferences: name, phone, area, address and
 * landmark. The screen has a randomly coloured initial, a dial button and an address dialog. Its
 * toolbar mirrors the business form's toolbar, except that the title and location button replace
 * "category" with "4" before opening AreaSelectionActivity. It also holds helpers. sendSMS reports
 * success as a boolean. loadJSONFromAssetArea reads the asset file named after the area code.
 * getSpecificCategories walks that JSON, which maps categories to objects keyed by dealer name,
 * looking for the current dealer.
 */
package com.pelnotro.citycontact.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotro.citycontact.R;
import com.pelnotro.citycontact.app.controller.ManagePreferences;
import com.pelnotro.citycontact.app.model.DealerModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleDealerActivity extends Activity {
    String category,areaCode,customerName;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Dialog dialog;
    ManagePreferences managePreferences;
    DealerModel dModel;
    String dealerName, dealerPhno, specCat, address, landmark;
    TextView tvAlsoListed;
    List<String> catList;
    String message;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_dealer);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        managePreferences = new ManagePreferences(this);
        context = getApplicationContext();
        pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = pref.edit();
        // category falls back to "" when absent, while the other keys fall back to null.
        category = pref.getString("category", "");
        String areaName = pref.getString("areaName", null);
        areaCode = pref.getString("areaCode", null);

        customerName = pref.getString("customerName", null);
        address = pref.getString("address", null);
        landmark = pref.getString("landmark", null);
        setTitle("");
        editor.putInt("firstTime", 1);
        editor.commit();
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

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent refreshAreaIntent = new Intent(SingleDealerActivity.this,AreaSelectionActivity.class);
                // The key is removed first and then saved again, so after both calls "4" is the
                // stored value.
                managePreferences.removePreference("category",context);
                managePreferences.savePreferences("category", "4", context);
                startActivity(refreshAreaIntent);
            }
        });
        imgBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent refreshAreaIntent = new Intent(SingleDealerActivity.this,AreaSelectionActivity.class);
                managePreferences.removePreference("category",context);
                managePreferences.savePreferences("category", "4", context);
                startActivity(refreshAreaIntent);
            }
        });
        // dealerName must already be stored before this screen opens. charAt(0) below throws on a
        // null or empty name, and the lookup in getSpecificCategories compares against it.
        dealerName = pref.getString("dealerName", null);
        dealerPhno = pref.getString("dealerPhno", null);
        specCat = pref.getString("specCatName", null);


        TextView tvDealerName = (TextView) findViewById(R.id.txtDealerName);
        TextView tvDealerPhNo = (TextView) findViewById(R.id.txtDealerPhNo);
        TextView tvArea = (TextView) findViewById(R.id.txtArea);

        TextView tvInitialLetter = (TextView) findViewById(R.id.tvInitialLetter);
        tvInitialLetter.setText(String.valueOf(dealerName.charAt(0)));
        // Semi-transparent random background colour behind the initial
        Random rnd = new Random();
        // The alpha of 155 out of 255 makes the colour about 61% opaque. nextInt(256) gives each
        // channel a value from 0 to 255, so a new colour is picked on each creation.
        int color = Color.argb(155, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        tvInitialLetter.setBackgroundColor(color);
        ImageView ivSendSMS = (ImageView) findViewById(R.id.imgSendSMS);
        ImageView ivReqAddr = (ImageView) findViewById(R.id.imgReqAddr);
        ImageView ivCall = (ImageView) findViewById(R.id.imgCall);
        tvDealerName.setText(dealerName);
        tvDealerPhNo.setText(dealerPhno);
        tvArea.setText(areaName);
        TextView tvAddr = (TextView) findViewById(R.id.txtAddr);

        ivReqAddr.setImageResource(R.drawable.ic_location);
        ivCall.setImageResource(R.drawable.ic_call);
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. NEW_TASK is set because the intent is started from the application
                // context, not from the activity.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + dealerPhno));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
            }
        });
        tvAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // address must not be null here. An empty string shows the "Please Call them"
                // text; otherwise address and landmark are shown on two lines.
                if (address.equals(""))
                    message = "Please Call them for Address";
                else
                    message = "Address: " + address + "\n" + " Landmark:" + landmark;
                // The dialog is built on the activity, whose window it needs, and a new one is
                // made on every tap.
                dialog = new Dialog(SingleDealerActivity.this);
                dialog.setContentView(R.layout.addressdialog);
                dialog.setTitle(dealerName);
                TextView tvDialogAddr = (TextView) dialog.findViewById(R.id.tvAddress);
                tvDialogAddr.setText(message);
                ImageView ivDialogCall = (ImageView) dialog.findViewById(R.id.imgCall);
                ivDialogCall.setImageResource(R.drawable.ic_call);
                ivDialogCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + dealerPhno));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(callIntent);
                    }
                });
                // The OK button only dismisses the dialog. It works through the dialog field,
                // which always holds the most recently built dialog.
                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }
    /** Returns false when the message could not be handed to the SMS manager. */
    protected boolean sendSMS(String custphno,String dealermsg) {
        try {
            // No sent or delivery intents are passed, so true means only that the call did not
            // throw.
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(custphno, null, dealermsg, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Opens the asset named after the stored area code plus ".json". A null area code gives the
     * name "null.json".
     */
    public String loadJSONFromAssetArea() {
        String json = null;
        try {
            InputStream is = getAssets().open(areaCode+".json");

            // The buffer is sized from available() and filled by a single read, and the bytes are
            // decoded as UTF-8. Any IOException is printed and the method returns null.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public ArrayList<DealerModel> getSpecificCategories() {

        ArrayList<DealerModel> specCategories = new ArrayList<DealerModel>();
        try {
            JSONObject obj = new JSONObject(loadJSONFromAssetArea());
            // The outer keys are category names, and each must map to an object. getJSONObject
            // throws if one does not, and the catch then ends the whole walk.
            Iterator catKeys = obj.keys();
            while (catKeys.hasNext()) {
                String currentCat = (String) catKeys.next();
                JSONObject dealerObj = obj.getJSONObject(currentCat);
                Iterator dealerKeys = dealerObj.keys();
                while (dealerKeys.hasNext()) {
                    String currentDealer = (String) dealerKeys.next();
                    dealerObj.getString(currentDealer);
                        catList = new ArrayList<String>();
                    // A match needs exact key equality with dealerName. Each category containing
                    // that dealer is logged and appended to tvAlsoListed on its own line.
                    if(dealerName.equals(currentDealer)){
                        Log.d("Dealers list", currentCat);
                        catList.add(currentCat);
                        // tvAlsoListed is never assigned, so this line throws unless it is set
                        // before this method runs.
                        tvAlsoListed.append(currentCat+"\n");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return specCategories;
    }
}
