/*
 * Builds a list of dealers for one specialist category across the areas around the area saved in
 * "MyPref". onCreate reads the area code and category name from preferences. It looks the code up
 * in areas.json to get the surrounding area codes and their names, then opens each area's own JSON
 * asset and collects the dealers under the category, dropping repeated phone numbers. When a
 * dealer names a main area, areamapping.json supplies a distance string keyed by the current area
 * code. Tapping a dealer stores its details through ManagePreferences and opens
 * SingleDealerActivity, while tapping the title or location button resets "category" and opens
 * AreaSelectionActivity.
 */
package com.pelnotro.citycontact.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnotro.citycontact.R;
import com.pelnotro.citycontact.app.adapter.DealerAdapter;
import com.pelnotro.citycontact.app.adapter.SurroundingExpandableListAdapter;
import com.pelnotro.citycontact.app.controller.ManagePreferences;
import com.pelnotro.citycontact.app.model.DealerChildModel;
import com.pelnotro.citycontact.app.model.DealerGroupModel;
import com.pelnotro.citycontact.app.model.DealerModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurroundingAreaListActivity extends AppCompatActivity {
	
	ListView listView;
	private DealerAdapter adapter;
	/**
	 * Filled during onCreate after being handed to the adapter; the item click handler and
	 * prepareDataList both index into it.
	 */
	private List<DealerModel> dealerList = new ArrayList<DealerModel>();
	/**
	 * Scratch reference; a new DealerModel is created for each dealer before it is added, so
	 * earlier entries are not overwritten.
	 */
	private DealerModel m_li;
	ImageButton imgCall;
	String areaName;
	String areaCode;
	String categoryName;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
    SurroundingExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    ArrayList<DealerGroupModel> groupModels;
	String specCategory;
	Context context;
	ManagePreferences managePreferences;
	int flag=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_list);
		managePreferences = new ManagePreferences(this);
		context = getApplicationContext();
		// The area name and code are read from this file, so they must be written before this
		// screen starts; a missing areaCode stays null.
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

		editor = pref.edit();
		areaName = pref.getString("areaName", null);
		areaCode = pref.getString("areaCode",null);
        // Written and committed synchronously every time this screen is created.
        editor.putInt("firstTime",1);
        editor.commit();

		setTitle("");
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		TextView t = (TextView)toolbar.findViewById(R.id.toolbar_title);
		t.setText(areaName);
		
		ImageButton btnBack = (ImageButton)toolbar.findViewById(R.id.action_bar_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
		});

        ImageButton iBttn = (ImageButton)toolbar.findViewById(R.id.de_action_bar_location);
        // The title and the location button do the same thing: remove "category", save "4" in its
        // place, then open AreaSelectionActivity on top of this screen.
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SurroundingAreaListActivity.this,AreaSelectionActivity.class);
                managePreferences.removePreference("category",context);
                managePreferences.savePreferences("category","4",context);
                startActivity(intent);
            }
        });
        iBttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SurroundingAreaListActivity.this,AreaSelectionActivity.class);
                managePreferences.removePreference("category",context);
                managePreferences.savePreferences("category","4",context);
                startActivity(intent);
            }
        });

        setSupportActionBar(toolbar);
		listView = (ListView) findViewById(R.id.list);
		adapter = new DealerAdapter(this, dealerList);
		listView.setAdapter(adapter);
		// The detail screen reads the tapped dealer from "MyPref".
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes dealerList directly, so the adapter must show
				// dealers in the order they were added.
				DealerModel dealer = dealerList.get(position);
				managePreferences.savePreferences("dealerName", dealer.getDealerName(), context);
				managePreferences.savePreferences("dealerPhno", dealer.getDealerPhno(), context);
				managePreferences.savePreferences("address", dealer.getAddress(), context);
				managePreferences.savePreferences("landmark", dealer.getLandmark(), context);
				startActivity(new Intent(SurroundingAreaListActivity.this, SingleDealerActivity.class));
			}
		});
		FloatingActionButton fab =  (FloatingActionButton)findViewById(R.id.fab);
		fab.setVisibility(View.GONE);
		TextView description = (TextView)findViewById(R.id.txtDescription);

        // Used as the array key in every surrounding-area file.
        specCategory = pref.getString("specCatName",null);
		// Defaults to an empty string, unlike the area keys; it is only copied onto each dealer.
		categoryName = pref.getString("category","");
		description.setText(specCategory);

		try {
			// One try wraps the whole scan. A JSONException outside the distance lookup stops it,
			// including a dealer entry that lacks name, phone, address, landmark or mainarea, and
			// dealers added before that point stay listed.
			JSONObject obj = new JSONObject(loadJSONFromAssetArea());
            Log.d("First",String.valueOf(areaCode));
			// The current area's entry maps surrounding area codes to display names, e.g.
			// {"A2":"North"} opens A2.json and tags its dealers with code A2 and area "North".
			JSONObject areaObj = obj.getJSONObject(areaCode);
            Log.d("Second",String.valueOf(areaObj.length()));
			Iterator<String> keys = areaObj.keys();
			// Spans all areas, so a dealer found in two areas is listed once, with the code and
			// name of the area where it appeared first.
			ArrayList<String> dealerNumbers = new ArrayList<>();
			while( keys.hasNext() ) {
				String key = keys.next();
				JSONArray m_jArry;
				{
					String value = areaObj.getString(key);
					Log.d("areas-->", key + value);
					// An area without its asset, or without the category in it, is skipped and the
					// remaining areas are still listed.
					String categoryJson = loadJSONFromAsset(key);
					if (categoryJson == null) continue;
					JSONObject category_obj = new JSONObject(categoryJson);
					m_jArry = category_obj.optJSONArray(specCategory);
					if (m_jArry == null) continue;
					Log.d("Json::", m_jArry.toString());
                    // Declared outside the dealer loop but reassigned from every entry before use.
                    String main_areaId = "";
                    String address = "";
					for (int i = 0; i < m_jArry.length(); i++) {
						JSONObject jo_inside = m_jArry.getJSONObject(i);
						String name = jo_inside.getString("name");
						String phNo = jo_inside.getString("phone");
						address = jo_inside.getString("address");
						String landmark = jo_inside.getString("landmark");
						main_areaId = jo_inside.getString("mainarea");
                        // Stays empty when the dealer has no main area or the mapping fails before
                        // any entry is read.
                        String areaValue = "";

                        if(!main_areaId.equals("")){

                            // mapping errors are only logged; the dealer is still listed
                            try {
                                // areamapping.json is read and parsed again for each dealer that
                                // has a main area. Example: with areaCode "A1" and mapping
                                // {"M5":[{"A1":"2 km"},{"A1":"4 km"}]}, mainarea "M5" gives
                                // distance "4 km". If a later entry lacks A1, the value from an
                                // earlier entry is kept.
                                JSONObject area_obj = new JSONObject(loadJSONFromMainArea());
                                JSONArray m_jArry_1 = area_obj.getJSONArray(main_areaId);
                                Log.d(" Area Json::", m_jArry_1.toString());

                                // Only the last entry's value is kept as the distance.
                                for (int a = 0; a < m_jArry_1.length(); a++) {
                                    JSONObject jo_inside_area = m_jArry_1.getJSONObject(a);
                                    Log.d("Main Area:::", jo_inside_area.getString(areaCode));
                                    areaValue = jo_inside_area.getString(areaCode);


                                }
                            } catch (JSONException e) {
                                flag = 0;
                                e.printStackTrace();
                            }
                        }

						Log.d("Address::",address);
						// Only the first dealer with a given phone number is kept; later
						// duplicates are dropped without merging their fields.
						if(!dealerNumbers.contains(phNo)) {
							m_li = new DealerModel();
							m_li.setDealerName(name);
							m_li.setDealerPhno(phNo);
							m_li.setAddress(address);
							m_li.setLandmark(landmark);
							m_li.setDistance(areaValue);
							// Icon resource ids travel with each dealer for the adapter's row
							// layout.
							m_li.setImageId(R.drawable.ic_phone);
							m_li.setAddrImgId(R.drawable.ic_location);
							m_li.setAreaCode(key);
                            m_li.setSpecificCategory(specCategory);
							m_li.setArea(value);
							m_li.setCategory(categoryName);
							dealerNumbers.add(phNo);
							dealerList.add(m_li);
						}
						flag = 1;
					}
				}
			}
		} catch (JSONException e) {
			flag = 0;
			e.printStackTrace();
		}
	}

    /**
     * Turns each dealer into a group holding its name, category, area and specialist category,
     * plus exactly one child (the inner loop runs once) with the phone number and the location,
     * SMS and call icons. An empty dealerList yields an empty list.
     */
    private ArrayList<DealerGroupModel> prepareDataList(){
        ArrayList<DealerGroupModel> groups = new ArrayList<DealerGroupModel>();
        Log.d("dealerList", String.valueOf(dealerList.size()));
        for(int i=0; i<dealerList.size(); i++ )
        {
            DealerGroupModel dealer = new DealerGroupModel();
            dealer.setDealerName(dealerList.get(i).getDealerName());
            dealer.setCategory(dealerList.get(i).getCategory());
            dealer.setArea(dealerList.get(i).getArea());
            dealer.setSpecificCategory(dealerList.get(i).getSpecificCategory());
            ArrayList<DealerChildModel> items = new ArrayList<DealerChildModel>();
            for(int j=0; j<1; j++ ){
                DealerChildModel children = new DealerChildModel();
                children.setAddrImgId(R.drawable.ic_location);
                children.setDealerPhno(dealerList.get(i).getDealerPhno());
                children.setSmsImgId(R.drawable.ic_sms);
                children.setCallImgId(R.drawable.ic_call);
                items.add(children);
            }
            dealer.setItems(items);
            groups.add(dealer);
        }
        return groups;
    }


	/**
	 * Opens the asset named after the area code plus ".json", fills a buffer sized by available()
	 * with a single read, and decodes it as UTF-8.
	 */
	private String loadJSONFromAsset(String tempKey) {
		String json = null;
		try {

			InputStream is = getAssets().open(tempKey+".json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");


		} catch (IOException ex) {
			ex.printStackTrace();
			// Null on any I/O error.
			return null;
		}
		return json;

	}

    /**
     * Same single-read pattern for the main-area distance mapping; returns null on I/O error.
     */
    private String loadJSONFromMainArea() {
        String json = null;
        try {

            InputStream is = getAssets().open("areamapping.json");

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

	/**
	 * Same single-read pattern for areas.json, the index of surrounding areas per area code;
	 * returns null on I/O error.
	 */
	private String loadJSONFromAssetArea() {
		String json = null;
		try {

			InputStream is = getAssets().open("areas.json");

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

}
