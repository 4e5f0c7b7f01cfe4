/*
 * Shows attractions in a grid, either around the coordinates and address passed as LATTITUDE,
 * LONGITUDE and LOC_ADDRESS extras or, when the intent has no extras, through FetchPlaces'
 * two-argument form. The title names the address in the first case and reads "Attractions Near Me"
 * otherwise, and FetchPlaces receives the grid to fill.
 */
package com.quarinix.travelmania;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quarinix.travelmania.asynctasks.FetchPlaces;
import com.quarinix.travelmania.helpers.CustomListAdapter;
import com.quarinix.travelmania.helpers.GPSTracker;
import com.quarinix.travelmania.imageloader.AbsListViewBaseActivity;

public class AttractionssNearMe extends AbsListViewBaseActivity {

	FetchPlaces fetchPlaces;
	double lat, lng;
	String location = "Attractions Near Me";
	GPSTracker gps;
	CustomListAdapter listAdapter;
	/**
	 * Coordinates are kept as the strings received in the extras and passed to FetchPlaces as they
	 * are.
	 */
	String lattitude,longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attractionss_near_me);

		Bundle bundle = getIntent().getExtras();
		// Any extras bundle counts as the address case, no matter which keys it holds.
		if (bundle != null) {
			lattitude=bundle.getString("LATTITUDE");
			longitude=bundle.getString("LONGITUDE");
			location = "Attractions in "+bundle.getString("LOC_ADDRESS");
		}
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"
				+ location + "</font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#58c0e7")));
		actionBar.setDisplayHomeAsUpEnabled(true);
		// listView is the inherited field from AbsListViewBaseActivity and holds the attractions
		// grid here.
		listView = (GridView) findViewById(R.id.gvAttractions);
		
		gps = new GPSTracker(AttractionssNearMe.this);
		lat = gps.getLatitude();
		lng = gps.getLongitude();

		// The same bundle check as above picks the constructor, so the title and the fetch always
		// follow the same case.
		if (bundle != null) {
			fetchPlaces = new FetchPlaces(AttractionssNearMe.this, listView,lattitude,longitude);
			fetchPlaces.execute();
		} else {
			fetchPlaces = new FetchPlaces(AttractionssNearMe.this, listView);
			fetchPlaces.execute();
			
		}
		AdView adView = (AdView) findViewById(R.id.adView5);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // Home closes this screen and returns to whichever activity started it.
	    case android.R.id.home:
	    	finish();
	        break;
	        
	    default:
	        break;
	}
	    return super.onOptionsItemSelected(item);
	}
}
