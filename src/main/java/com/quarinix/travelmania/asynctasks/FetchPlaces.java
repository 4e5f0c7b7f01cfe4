package com.quarinix.travelmania.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.Toast;

import com.quarinix.travelmania.R;
import com.quarinix.travelmania.helpers.CustomListAdapter;
import com.quarinix.travelmania.helpers.GPSTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import static com.quarinix.travelmania.helpers.Downloader.downloadUrl;

/**
 * Asks the places service for the places of the given types around a position, nearest first,
 * and fills the grid with them. The two-argument form uses the device's position from
 * GPSTracker; the four-argument form the coordinates it is given. FetchPlaces asks for
 * attractions; FetchHotels, which extends it, sets other types.
 */
public class FetchPlaces extends AsyncTask<Void, Void, String> {

	/** How far from the position a place may be, in metres. */
	static final int RADIUS = 5000;

	Context context;
	AbsListView listView;
	String lattitude, longitude;
	String types = "amusement_park|aquarium|art_gallery|museum|park|tourist_attraction|zoo";

	public FetchPlaces(Context c, AbsListView listView) {
		context = c;
		this.listView = listView;
		GPSTracker gps = new GPSTracker(c);
		lattitude = "" + gps.getLatitude();
		longitude = "" + gps.getLongitude();
	}

	public FetchPlaces(Context c, AbsListView listView, String lattitude, String longitude) {
		context = c;
		this.listView = listView;
		this.lattitude = lattitude;
		this.longitude = longitude;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		String data = "";
		try {
			data = downloadUrl("http://maps.googleapis.com/maps/api/place/nearbysearch/json?location="
					+ lattitude + "," + longitude + "&radius=" + RADIUS
					+ "&types=" + URLEncoder.encode(types, "UTF-8")
					+ "&key=" + context.getString(R.string.google_api_key));
		} catch (Exception e) {
			Log.d("Background Task", e.toString());
		}
		return data;
	}

	@Override
	protected void onPostExecute(String result) {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> vicinities = new ArrayList<String>();
		ArrayList<String> ratings = new ArrayList<String>();
		try {
			JSONArray places = new JSONObject(result).getJSONArray("results");
			for (int i = 0; i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				names.add(place.getString("name"));
				vicinities.add(place.optString("vicinity"));
				ratings.add(place.optString("rating", "-"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listView.setAdapter(new CustomListAdapter(context, names, vicinities, ratings));
		if (names.isEmpty()) {
			Toast.makeText(context, "Nothing found around this place.", Toast.LENGTH_LONG).show();
		}
	}
}
