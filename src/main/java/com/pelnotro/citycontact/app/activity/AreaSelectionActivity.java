/*
 * Shows the area names from resources as a plain list; a tap writes the matching name and code
 * through ManagePreferences, then reads the stored category back to choose the next screen, and
 * finishes either way. The name and code arrays are paired only by index, so their order and
 * length must match.
 */
package com.pelnotro.citycontact.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnotro.citycontact.R;
import com.pelnotro.citycontact.app.controller.ManagePreferences;

/**
 * Lists the areas; a tap stores the area's name and code in "MyPref" and reopens the screen that
 * the stored "category" names ("3" the list-your-business form, "4" the dealer list).
 */
public class AreaSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_selection);

        // The list rows come from areaNames, so a tapped position indexes both arrays; if
        // areaCodes were shorter, taps on the later rows would throw.
        final String[] areaNames = getResources().getStringArray(R.array.area_names);
        final String[] areaCodes = getResources().getStringArray(R.array.area_codes);
        final ManagePreferences managePreferences = new ManagePreferences(this);
        final Context context = getApplicationContext();

        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, areaNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                managePreferences.savePreferences("areaName", areaNames[position], context);
                managePreferences.savePreferences("areaCode", areaCodes[position], context);
                // This read happens after both writes have committed. A missing category gives "",
                // which matches neither branch.
                String category = context.getSharedPreferences("MyPref", MODE_PRIVATE).getString("category", "");
                if (category.equals("3"))
                    startActivity(new Intent(AreaSelectionActivity.this, ListBusinessActivity.class));
                else if (category.equals("4"))
                    startActivity(new Intent(AreaSelectionActivity.this, SurroundingAreaListActivity.class));
                // This runs on every tap, so when the category is neither "3" nor "4" the tap only
                // stores the area and closes this screen.
                finish();
            }
        });
    }
}
