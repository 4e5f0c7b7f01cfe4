/*
 * Lists the countries whose street food the app knows, from the street_food_countries array, and
 * opens CityStreetFoodSearch with KEY_COUNTRY_NAME for the one picked.
 */
package com.quarinix.travelmania;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quarinix.travelmania.helpers.CustomListForCities;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The click listener reads the country at the clicked position from countries, the same list
 * handed to the adapter, so row i and countries.get(i) name the same country.
 */
public class CountryStreetFoodSearch extends Activity {

	ArrayList<String> countries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.street_food_city);
		ActionBar actionBar = getActionBar();
		// Html.fromHtml turns the font tag into styled text, so the title shows white on the blue
		// bar set below.
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Street Food</font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#58c0e7")));
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The rows keep the order of the street_food_countries resource array.
		countries = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.street_food_countries)));
		ListView listView = (ListView) findViewById(R.id.food_city_list);
		listView.setAdapter(new CustomListForCities(this, countries));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent in = new Intent(CountryStreetFoodSearch.this, CityStreetFoodSearch.class);
				in.putExtra("KEY_COUNTRY_NAME", countries.get(position));
				startActivity(in);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow only finishes this screen, which returns to whatever started it; super
		// still runs and its result is returned either way.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
