/*
 * Shows the terms layout under a toolbar whose back button returns to the previous screen and
 * whose location button opens AreaSelectionActivity. Area selection opens here without changing
 * any stored preference.
 */
package com.pelnotro.citycontact.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.pelnotro.citycontact.R;

public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        ImageButton btnBack = (ImageButton)toolbar.findViewById(R.id.action_bar_back);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // AreaSelectionActivity starts on top of this screen; this activity is not finished, so
        // back returns here.
        ImageButton ibtn = (ImageButton)toolbar.findViewById(R.id.de_action_bar_location);
        ibtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TermsActivity.this,AreaSelectionActivity.class);
                startActivity(intent);
            }
        });

        setSupportActionBar(toolbar);

    }
}
