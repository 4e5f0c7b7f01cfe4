/*
 * Lists the flights of the route, date, class and travellers that SearchFlights sends, as JSON
 * fetched from the flight service, through CustomFlightListAdapter.
 */
package com.quarinix.travelmania;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.quarinix.travelmania.helpers.CustomFlightListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import static com.quarinix.travelmania.helpers.Downloader.downloadUrl;

public class ShowFlightsList extends Activity {

	/**
	 * These are read once from the starting Intent in onCreate. FetchFlights reads them later on
	 * its background thread to build the query, so they must be set before execute.
	 */
	String numAdults, numChildren, numInfants, flightDate, fromCity, toCity, fClass;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_flights_list);
		Intent intent = getIntent();
		// getStringExtra gives null for a key the caller did not put, and string concatenation
		// then writes it as the text "null" in the title and the query.
		numAdults = intent.getStringExtra("numAdults");
		numChildren = intent.getStringExtra("numChildren");
		numInfants = intent.getStringExtra("numInfants");
		flightDate = intent.getStringExtra("flightDate");
		fromCity = intent.getStringExtra("fromCity");
		toCity = intent.getStringExtra("toCity");
		// The travel class arrives under the key "class".
		fClass = intent.getStringExtra("class");
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + fromCity + " to " + toCity
				+ ", " + flightDate + "</font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#58c0e7")));
		actionBar.setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.lvFlights);
		// The fetch starts only after listView is found, because onPostExecute sets the adapter on
		// it.
		new FetchFlights().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	class FetchFlights extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			// data starts as "". A failed download leaves it that way, new JSONObject("") then
			// throws, and the lists stay empty, which ends in the no-flights toast.
			String data = "";
			try {
				data = downloadUrl("http://flights.example/search?from=" + fromCity + "&to=" + toCity
						+ "&date=" + flightDate + "&adults=" + numAdults + "&children=" + numChildren
						+ "&infants=" + numInfants + "&class=" + fClass);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			// These are parallel lists: index i of each holds one field of the i-th flight in the
			// JSON array, and all seven go to the adapter together.
			ArrayList<String> names = new ArrayList<String>(), prices = new ArrayList<String>(),
					fromTimes = new ArrayList<String>(), toTimes = new ArrayList<String>(),
					durations = new ArrayList<String>(), stops = new ArrayList<String>(),
					numbers = new ArrayList<String>();
			try {
				JSONObject jsonResponse = new JSONObject(result);
				// Flights are read only when "success" is "1". Any other value, or a missing key
				// (which throws and is caught), leaves the lists empty.
				if (jsonResponse.getString("success").equals("1")) {
					JSONArray flights = jsonResponse.getJSONArray("flights");
					for (int i = 0; i < flights.length(); i++) {
						JSONObject flight = flights.getJSONObject(i);
						names.add(flight.getString("airline"));
						prices.add(flight.getString("price"));
						fromTimes.add(flight.getString("departure"));
						toTimes.add(flight.getString("arrival"));
						durations.add(flight.getString("duration"));
						stops.add(flight.getString("stops"));
						numbers.add(flight.getString("flight_number"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is set even when nothing was parsed, so a failed fetch still gives the
			// list an empty adapter. fromCity and toCity are passed along for every row.
			listView.setAdapter(new CustomFlightListAdapter(ShowFlightsList.this, names, prices,
					fromTimes, toTimes, durations, stops, numbers, fromCity, toCity));
			// names gets one entry per flight parsed, so it is empty exactly when no flight was
			// read.
			if (names.isEmpty()) {
				Toast.makeText(ShowFlightsList.this, "No flights found on this date.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
