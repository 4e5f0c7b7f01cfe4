/*
 * Shows hotels in a grid, either around the LATTITUDE and LONGITUDE extras with the LOC_ADDRESS
 * title or, when the intent has no extras, through FetchHotels' two-argument form. It reuses the
 * attractions layout and grid id, and FetchHotels receives the grid to fill.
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
import com.quarinix.travelmania.asynctasks.FetchHotels;
import com.quarinix.travelmania.helpers.CustomListAdapter;
import com.quarinix.travelmania.helpers.GPSTracker;
import com.quarinix.travelmania.imageloader.AbsListViewBaseActivity;

public class HotelsNearMe extends AbsListViewBaseActivity {

	FetchHotels fetchPlaces;
	double lat, lng;
	String location = "Hotels Near Me";
	GPSTracker gps;
	CustomListAdapter listAdapter;
	/**
	 * Kept as the strings from the extras and passed to FetchHotels unchanged.
	 */
	String lattitude,longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attractionss_near_me);

		Bundle bundle = getIntent().getExtras();
		// Any extras bundle selects the address case, no matter which keys it holds.
		if (bundle != null) {
			lattitude=bundle.getString("LATTITUDE");
			longitude=bundle.getString("LONGITUDE");
			location = "Hotels in "+bundle.getString("LOC_ADDRESS");
		}
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"
				+ location + "</font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#58c0e7")));
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The grid comes from the shared attractions layout, and listView is the field inherited
		// from AbsListViewBaseActivity.
		listView = (GridView) findViewById(R.id.gvAttractions);
		
		gps = new GPSTracker(HotelsNearMe.this);
		lat = gps.getLatitude();
		lng = gps.getLongitude();

		// The same bundle test as the title picks the constructor, so the heading and the fetch
		// always describe the same case.
		if (bundle != null) {
			fetchPlaces = new FetchHotels(HotelsNearMe.this, listView,lattitude,longitude);
			fetchPlaces.execute();
		} else {
			fetchPlaces = new FetchHotels(HotelsNearMe.this, listView);
			fetchPlaces.execute();
			
		}
		AdView adView = (AdView) findViewById(R.id.adView5);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // Home ends this screen, returning to the activity that opened it.
	    case android.R.id.home:
	    	finish();
	        break;
	        
	    default:
	        break;
	}
	    return super.onOptionsItemSelected(item);
	}
}
