package com.pelnotro.citycontact.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.pelnotro.citycontact.R;

public class WhyCityActivity extends AppCompatActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_why_city);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		
		// The toolbar is installed as the action bar before the listeners are attached, and the
		// default title is then blanked.
		setSupportActionBar(toolbar);setTitle("");
		ImageButton btnBack = (ImageButton)toolbar.findViewById(R.id.action_bar_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
		});

        // Opens area selection on top of this screen without changing stored preferences; back
        // returns here.
        ImageButton ibtn = (ImageButton)toolbar.findViewById(R.id.de_action_bar_location);
        ibtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WhyCityActivity.this,AreaSelectionActivity.class);
                startActivity(intent);
            }
        });
		
	}

	

}
