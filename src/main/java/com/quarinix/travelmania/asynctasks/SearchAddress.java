/*
 * Geocodes one query off the main thread, then on the main thread turns the results into three
 * parallel lists (address, latitude, longitude) that the dialog's list and its locate button
 * share. The caller hands over the dialog's own views, and this task fills and wires them: it
 * hides the progress bar, gives the address list an adapter and makes each item click arm
 * locateOnMap. onPostExecute only appends to the lists, which are fields, so one task object
 * serves one query.
 */
package com.quarinix.travelmania.asynctasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quarinix.travelmania.AttractionssNearMe;
import com.quarinix.travelmania.HotelsNearMe;
import com.quarinix.travelmania.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import static com.quarinix.travelmania.helpers.Downloader.downloadUrl;

/**
 * Geocodes the query of AskUserForResult's search dialog and lists the addresses found in the
 * dialog. A picked address goes into the search field and shows locateOnMap, which closes the
 * dialog and opens AttractionssNearMe or HotelsNearMe, by option, around that address.
 */
public class SearchAddress extends AsyncTask<String, Void, String> {

	/**
	 * option is compared with "HOTELS" when locating, and any other value opens
	 * AttractionssNearMe.
	 */
	String option;
	ListView listForAddress;
	EditText searchEdit;
	Button locateOnMap;
	ProgressBar progress;
	AlertDialog alertDialog;
	Context context;
	/**
	 * Entry i here, in lattitude and in longitude comes from result i, and the click handlers read
	 * all three at the clicked position.
	 */
	ArrayList<String> address = new ArrayList<String>();
	ArrayList<String> lattitude = new ArrayList<String>();
	ArrayList<String> longitude = new ArrayList<String>();

	public SearchAddress(String option, ListView listForAddress, EditText searchEdit,
			Button locateOnMap, ProgressBar progress, AlertDialog alertDialog, Context context) {
		this.option = option;
		this.listForAddress = listForAddress;
		this.searchEdit = searchEdit;
		this.locateOnMap = locateOnMap;
		this.progress = progress;
		this.alertDialog = alertDialog;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... query) {
		String data = "";
		try {
			// Only query[0] is used. It is URL-encoded, so "BANGKOK thailand" is sent as
			// "BANGKOK+thailand".
			data = downloadUrl("http://maps.googleapis.com/maps/api/geocode/json?address="
					+ URLEncoder.encode(query[0], "UTF-8")
					+ "&key=" + context.getString(R.string.google_api_key));
		} catch (Exception e) {
			Log.d("Background Task", e.toString());
		}
		return data;
	}

	@Override
	protected void onPostExecute(String result) {
		// The progress bar is hidden before parsing, so it goes away on failure too.
		progress.setVisibility(View.GONE);
		try {
			JSONArray results = new JSONObject(result).getJSONArray("results");
			for (int i = 0; i < results.length(); i++) {
				// getString gives lat and lng as text, which is the form the Intent extras carry.
				JSONObject location = results.getJSONObject(i).getJSONObject("geometry").getJSONObject("location");
				address.add(results.getJSONObject(i).getString("formatted_address"));
				lattitude.add(location.getString("lat"));
				longitude.add(location.getString("lng"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The adapter is set even with no results, so the list shows empty and the toast follows.
		listForAddress.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, address));
		if (address.isEmpty()) {
			Toast.makeText(context, "No address found.", Toast.LENGTH_SHORT).show();
		}
		listForAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The field is filled first, as its TextWatcher hides locateOnMap on every edit.
				searchEdit.setText(address.get(position));
				locateOnMap.setVisibility(View.VISIBLE);
				// Each pick replaces the previous listener, so the button always locates the
				// address picked last.
				locateOnMap.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the next screen starts.
						alertDialog.dismiss();
						Intent in = new Intent(context, option.equals("HOTELS") ? HotelsNearMe.class : AttractionssNearMe.class);
						// These keys, LATTITUDE, LONGITUDE and LOC_ADDRESS, must match what the
						// opened screen reads.
						in.putExtra("LATTITUDE", lattitude.get(position));
						in.putExtra("LONGITUDE", longitude.get(position));
						in.putExtra("LOC_ADDRESS", address.get(position));
						context.startActivity(in);
					}
				});
			}
		});
	}
}
