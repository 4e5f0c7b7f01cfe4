/*
 * Lists the street foods of the city named by KEY_CITY_NAME, name and description, as JSON
 * fetched from the street-food server, with the city as the title.
 */
package com.quarinix.travelmania;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import static com.quarinix.travelmania.helpers.Downloader.downloadUrl;

public class ShowStreetFood extends Activity {

	String cityName;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.street_food_city);
		// The city from KEY_CITY_NAME serves as both the title and the query.
		cityName = getIntent().getStringExtra("KEY_CITY_NAME");
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + cityName
				+ "</font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#58c0e7")));
		actionBar.setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.food_city_list);
		// The fetch starts only after listView is found, because onPostExecute sets the adapter on
		// it.
		new FetchFoodData().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	class FetchFoodData extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			// If the download fails, data stays "", JSONObject throws on it, and foods stays
			// empty, which ends in the toast naming the city.
			String data = "";
			try {
				// URLEncoder turns spaces into plus signs, so "Ho Chi Minh" is sent as
				// "Ho+Chi+Minh".
				data = downloadUrl("http://cities.example/fetch_food.php?city_name="
						+ URLEncoder.encode(cityName, "UTF-8"));
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<HashMap<String, String>> foods = new ArrayList<HashMap<String, String>>();
			try {
				JSONObject jsonResponse = new JSONObject(result);
				// Foods are read only when "success" is "1", from the array under "products".
				if (jsonResponse.getString("success").equals("1")) {
					JSONArray products = jsonResponse.getJSONArray("products");
					for (int i = 0; i < products.length(); i++) {
						// The map keys must match the from array given to SimpleAdapter below, so
						// renaming a key in one place needs the same change in the other.
						HashMap<String, String> food = new HashMap<String, String>();
						food.put("food_name", products.getJSONObject(i).getString("food_name"));
						food.put("description", products.getJSONObject(i).getString("description"));
						foods.add(food);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// simple_list_item_2 has two text views: food_name goes into text1 and description
			// into text2.
			listView.setAdapter(new SimpleAdapter(ShowStreetFood.this, foods,
					android.R.layout.simple_list_item_2, new String[] { "food_name", "description" },
					new int[] { android.R.id.text1, android.R.id.text2 }));
			// The toast shows after the empty adapter is set, so the list is cleared as well.
			if (foods.isEmpty()) {
				Toast.makeText(ShowStreetFood.this, "No street food found in " + cityName + ".", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
