/*
 * Lists the cities of the country named by KEY_COUNTRY_NAME as JSON fetched from a remote script,
 * filters them through the action-bar SearchView and opens ShowStreetFood for a chosen city.
 * onCreate starts FetchCitiesData, which shows a blocking progress dialog, downloads in the
 * background and parses the city_name values. It then stores a CustomListForCities in the shared
 * adapter field, which the search listener filters. If the only city returned equals the country
 * name, it goes straight to ShowStreetFood and finishes this activity.
 */
package com.quarinix.travelmania;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarinix.travelmania.helpers.CustomListForCities;
import com.quarinix.travelmania.imageloader.AbsListViewBaseActivity;

import static com.quarinix.travelmania.helpers.Downloader.downloadUrl;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityStreetFoodSearch extends AbsListViewBaseActivity {
	String countryName;
	/**
	 * Assigned only in FetchCitiesData.onPostExecute; the search listener filters it once it is
	 * set.
	 */
	CustomListForCities adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.street_food_city);
		countryName = getIntent().getStringExtra("KEY_COUNTRY_NAME");
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + countryName
				+ "</font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#58c0e7")));
		actionBar.setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.food_city_list);
		new FetchCitiesData(CityStreetFoodSearch.this, listView).execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.street_list_menu, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setQueryHint("Search State");
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		// The SearchView's inner text field is found by its platform id name so its text and hint
		// can be coloured white.
		int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
		TextView textView = (TextView) searchView.findViewById(id);
		textView.setTextColor(Color.WHITE);
		textView.setHintTextColor(Color.WHITE);
		SearchView.OnQueryTextListener textListener = new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String newText) {
				// The query is lower-cased with the default locale before filtering, e.g. "Dhaka"
				// becomes "dhaka".
				if (adapter != null)
					adapter.filter(newText.toLowerCase(Locale.getDefault()));
				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				return true;
			}
		};

		searchView.setOnQueryTextListener(textListener);
		return super.onCreateOptionsMenu(menu);
	}

	public class FetchCitiesData extends AsyncTask<Void, Void, String> {
		Context context;
		CustomListForCities mAdapter;
		AbsListView listView;
		Dialog pDialog;
		ArrayList<String> city;

		public FetchCitiesData(Context c, AbsListView listView) {
			context = c;
			this.listView = listView;
			mAdapter = adapter;
		}

		@Override
		protected void onPreExecute() {
			// A new full-screen, transparent dialog is built per run. It cannot be cancelled, so
			// the user waits until onPostExecute dismisses it.
			pDialog = new Dialog(context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setContentView(R.layout.custom_progress_dialog_food);
			Window window = pDialog.getWindow();
			window.setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String data = "";

			try {// download the entire data (in the json format ) from the url
				// The name is URL-encoded as UTF-8: "Trinidad & Tobago" is sent as
				// "Trinidad+%26+Tobago".
				data = downloadUrl("http://cities.example/fetch_city.php?country_name="
						+ URLEncoder.encode(countryName, "UTF-8"));
				Log.e("Json Data", data);
			} catch (Exception e) {
				// Any failure leaves data as "". onPostExecute then fails to parse it, catches the
				// JSONException and still dismisses the dialog.
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(final String result) {
			city=new ArrayList<>();
			try {
				JSONObject jsonResponse = new JSONObject(result);

				// The list is only populated when success is the string "1"; otherwise no adapter
				// is set and the list stays empty.
				if (jsonResponse.getString("success").equals("1")) {
					JSONArray jsonResponseAarray = jsonResponse.getJSONArray("products");
					for (int i = 0; i < jsonResponseAarray.length(); i++) {
						city.add(jsonResponseAarray.getJSONObject(i).getString("city_name"));
					}
					// For example, country "Singapore" returning exactly ["Singapore"] skips the
					// list. Execution still continues below and sets the adapter on the finishing
					// activity.
					if(city.size()==1 && countryName.equals(city.get(0))){
						Intent in = new Intent(context, ShowStreetFood.class);
						in.putExtra("KEY_CITY_NAME", city.get(0));
						in.putExtra("COUNTRY_NAME", "" + countryName);
						context.startActivity(in);
						((Activity)context).finish();
					}
					// Writing the outer adapter field is what lets onQueryTextChange filter this
					// list.
					adapter = new CustomListForCities(context, city);
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The network is checked again on each tap, not just when the list was
							// loaded.
							ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
							NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
							NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
							if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())) {
								Intent in = new Intent(context, ShowStreetFood.class);
								// The clicked position indexes the city list built above.
								in.putExtra("KEY_CITY_NAME", city.get(position));
								in.putExtra("COUNTRY_NAME", "" + countryName);
								context.startActivity(in);
								
							} else {
								Toast.makeText(context,"Please connect to the Internet.",Toast.LENGTH_SHORT).show();

							}
						}
					});
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (city.isEmpty())
				Toast.makeText(context, "No cities found in " + countryName + ".", Toast.LENGTH_SHORT).show();
			// Reached after both a successful parse and a caught JSON error, so the dialog is
			// always dismissed.
			pDialog.dismiss();
			super.onPostExecute(result);
		}
	}
}
