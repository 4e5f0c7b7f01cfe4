/*
 * Lets the user look for hotels or attractions, depending on the OPTION_STATUS extra, either near
 * the current GPS position or around a typed address. onCreate themes the action bar and status
 * bar, then builds one search dialog that is reused for every address search. All three buttons go
 * through onClick, which first requires a Wi-Fi or mobile connection. The nearby path checks GPS
 * and a usable fix, then opens AttractionssNearMe or HotelsNearMe. The address path shows the
 * dialog and passes its views and the query to SearchAddress.
 */
package com.quarinix.travelmania;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quarinix.travelmania.asynctasks.SearchAddress;
import com.quarinix.travelmania.helpers.GPSTracker;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class AskUserForResult extends ActionBarActivity implements View.OnClickListener{
	
	Button nearby,askAddress,searchButton,locateOnMap;
	AlertDialog.Builder builderForSearch;
	AlertDialog alertdialogFroSearch;
	LayoutInflater inflaterForSearch;
	View viewforAlertForSearch;
	EditText searchEdit;
	/**
	 * Holds "HOTELS" or "ATTRACTION", read once in onCreate; every later branch compares against
	 * these two exact strings.
	 */
	String checkHotelOrAttraction;
	String title="";
	ProgressBar progress;
	ListView listForAddress;
	GPSTracker gps;
	/**
	 * Start at 0.0, and 0,0 is the value onClick treats as "no fix yet".
	 */
	double lat=0.0,lng=0.0;
	RelativeLayout relAsk;
	String KEY;
	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is created in onCreate, so it already exists here; dismissing it keeps it
		// from staying attached while the activity is in the background.
		if(alertdialogFroSearch.isShowing())
		alertdialogFroSearch.dismiss();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.ask_user_layout);
		relAsk=(RelativeLayout)findViewById(R.id.relAsk);
		gps=new GPSTracker(AskUserForResult.this);
		// The translucent window flags exist only from API 19, so older devices keep the normal
		// opaque bars.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
            setTranslucentStatus(true);
        }
		// Both stay 0 unless OPTION_STATUS matches one of the two options below.
		int notification=0;
		int actiobar=0;
		SystemBarTintManager tintManager;
		checkHotelOrAttraction=getIntent().getStringExtra("OPTION_STATUS");
		// Only the hotels option swaps the layout background; attractions keep the one from the
		// layout.
		if(checkHotelOrAttraction.equals("HOTELS")){
			title="Hotels & Restaurant";
			relAsk.setBackgroundResource(R.drawable.hotels_back);
			notification=R.color.notifbar_hotels;
			actiobar=android.R.color.transparent;
		}
		if(checkHotelOrAttraction.equals("ATTRACTION")){
			title="Attractions";
			 notification=R.color.statusbar_bg;
			    actiobar=android.R.color.transparent;
		}
		
		// Because the status bar was made translucent, the tint manager paints its area with the
		// chosen colour resource.
		tintManager = new SystemBarTintManager(this);
	    tintManager.setStatusBarTintEnabled(true);
	    tintManager.setStatusBarTintResource(notification);
	                  
	    ActionBar actionBar = getSupportActionBar();
	    // The title is wrapped in a font tag so it renders white on the transparent action bar.
	    actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"+title+"</font>"));
	    Drawable titlebar=getResources().getDrawable(actiobar);
		actionBar.setBackgroundDrawable(titlebar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		nearby=(Button)findViewById(R.id.bNearbySearch);
		askAddress=(Button)findViewById(R.id.bAddressSearch);
		
		// search alert box
		builderForSearch = new AlertDialog.Builder(AskUserForResult.this);       
		inflaterForSearch=getLayoutInflater();
		viewforAlertForSearch=inflaterForSearch.inflate(R.layout.search_for_address, null);
		
		builderForSearch.setView(viewforAlertForSearch);
		alertdialogFroSearch=builderForSearch.create();
		// The animation is set on the window attributes before the dialog is ever shown, so it
		// applies from the first show.
		alertdialogFroSearch.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
		
		searchButton=(Button) viewforAlertForSearch.findViewById(R.id.button_search);
		searchEdit=(EditText) viewforAlertForSearch.findViewById(R.id.search_edit);
		searchEdit.requestFocus();
		listForAddress=(ListView) viewforAlertForSearch.findViewById(R.id.list_for_address);
		progress=(ProgressBar)viewforAlertForSearch.findViewById(R.id.progress);
		locateOnMap=(Button)viewforAlertForSearch.findViewById(R.id.locate_on_map);
		nearby.setOnClickListener(this);
		askAddress.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// Any edit hides locateOnMap, so a button left from an earlier result never stays next to
		// changed text.
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				locateOnMap.setVisibility(View.GONE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		AdView adView = (AdView) findViewById(R.id.adView4);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home finishes the activity but still falls through to super, which receives the same
	    // item.
	    if (item.getItemId() == android.R.id.home) {
			finish();
		}
	    return super.onOptionsItemSelected(item);
	}
	/**
	 * Shown when GPS is enabled but the tracker still reports 0,0.
	 */
	void alertDialogLoc(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				AskUserForResult.this)
				.setTitle("Location not fetched!")
				.setMessage("Please wait your location is not fetched.")
				.setPositiveButton("Ok!",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							
							}
						
				});

		builder.show();
	}
	/**
	 * Only the GPS provider is checked; a network-only location setting counts as off.
	 */
	public boolean isGpsOn() 
	{ 
		LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE); 

		boolean enabled = service .isProviderEnabled(LocationManager.GPS_PROVIDER); 


		if(!enabled) { 
			return false; 
		} else 
		{ 
			return true; 
		} 
	}
	/**
	 * Nothing re-checks automatically after returning from settings; the user has to tap nearby
	 * again.
	 */
	void turnOnGps(){
		Toast.makeText(AskUserForResult.this, "Turn on Gps and press back button.", Toast.LENGTH_LONG).show();
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(intent);
	}
	void alertDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				AskUserForResult.this).setTitle("Gps!")
				.setMessage("Turn on GPS first.").setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).setPositiveButton("Turn On!",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								turnOnGps();
							}
						});

		builder.show();
	}
	@Override
	public void onClick(View v) {
		// The connectivity check guards every button, including the nearby path, which itself
		// reads from GPS.
		if (isConnected()) {
			if (v == nearby) {
				if (!isGpsOn()) {
					alertDialog();
				} else {
					// Coordinates are read fresh on each tap. Only both being zero counts as
					// missing: (0, 0) opens alertDialogLoc, while (0, 12.5) continues.
					lat = gps.getLatitude();
					lng = gps.getLongitude();
					if (lat == 0 && lng == 0) {
						alertDialogLoc();

					} else {
						// No extras are passed, so the target activity takes its own no-bundle
						// path.
						if (checkHotelOrAttraction.equals("ATTRACTION")) {
							Intent intent = new Intent(AskUserForResult.this,
									AttractionssNearMe.class);
							startActivity(intent);
						}

						if (checkHotelOrAttraction.equals("HOTELS")) {
							Intent intent = new Intent(AskUserForResult.this,
									HotelsNearMe.class);
							startActivity(intent);
						}
					}
				}
			}
			if (v == askAddress) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is forced up before showing the dialog because searchEdit already
				// asked for focus.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				alertdialogFroSearch.show();

				// Each opening starts with an empty field and no map button left from the previous
				// search.
				locateOnMap.setVisibility(View.GONE);
				searchEdit.setText("");
			}
			if (v == searchButton) {
				// Only an exactly empty string is rejected; a query of spaces still starts a
				// search.
				if (!searchEdit.getText().toString().equals("")) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
					// Progress is shown and the map button hidden before the task starts. These
					// views and the dialog are then handed to SearchAddress along with the query
					// text.
					progress.setVisibility(View.VISIBLE);
					locateOnMap.setVisibility(View.GONE);
					if (checkHotelOrAttraction.equals("ATTRACTION")) {
						new SearchAddress("ATTRACTION",listForAddress,searchEdit,locateOnMap,progress,alertdialogFroSearch, AskUserForResult.this)
								.execute(searchEdit.getText().toString());
					}
					if (checkHotelOrAttraction.equals("HOTELS")) {
						new SearchAddress("HOTELS",listForAddress,searchEdit,locateOnMap,progress,alertdialogFroSearch, AskUserForResult.this)
								.execute(searchEdit.getText().toString());
					}

				} else {
					Drawable d = getResources().getDrawable(
							R.drawable.warning);
					// setError with a custom icon needs the drawable's bounds set, here to its
					// intrinsic size.
					d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					searchEdit.setError("Search Fied can't be emplty!", d);
				}
			}

		} else {
			Toast.makeText(AskUserForResult.this, "No Internet Connection.",
					Toast.LENGTH_SHORT).show();
		}
	}
	public boolean isConnected() {
		
		// Only the Wi-Fi and mobile network types are checked; a type the device lacks is null.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected()))
			return true;
		return false;
	}
	/**
	 * The parameter is not read; both the navigation and status flags are always set.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, 
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
