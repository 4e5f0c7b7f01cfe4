/*
 * Home screen that routes to the app's feature screens and asks once for a store rating. onCreate
 * sizes four feature buttons from the screen width and sends every button to the shared onClick.
 * It also starts a 15-second timer unless the "rateshown" preference is already set; the timer's
 * finish calls rateAppAlert, and onPause cancels the timer. onClick checks isConnected before
 * opening any screen that needs the network and shows a toast when offline, while the info, share
 * and rate buttons skip that check.
 */
package com.quarinix.travelmania;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quarinix.travelmania.helpers.ConstatnStrings;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * onClick compares these fields by identity to choose the action, so each must hold the view
	 * found in onCreate.
	 */
	Button bAttractions, bHotels, bStreetFood, bFlights, bInfo, bShareApp, bRateApp;
	CountDownTimer cdt;
	/**
	 * Preferences file "countdown", which holds the "rateshown" flag that keeps the rating prompt
	 * from repeating.
	 */
	SharedPreferences prefs;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView adds content, or the framework
		// throws, so this call comes first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		prefs = getSharedPreferences("countdown", MODE_PRIVATE);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			setTranslucentStatus(true);

		// The tint manager paints a coloured view behind the now-translucent status bar, using
		// statusbar_bg_main.
		SystemBarTintManager tintManager = new SystemBarTintManager(this);

		tintManager.setStatusBarTintEnabled(true);

		tintManager.setStatusBarTintResource(R.color.statusbar_bg_main);
		
		Display display = getWindowManager().getDefaultDisplay();
		// Deprecated getWidth serves devices below HONEYCOMB_MR2, where getSize is unavailable;
		// newer devices overwrite the value with getSize.
		int width = display.getWidth();
		
		Point size = new Point();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(size);
			width = size.x;
		}
			
		// Each of the four feature buttons becomes a square one sixth of the screen width, e.g. a
		// 1080 px wide screen gives 180 x 180 px; the info, share and rate buttons keep their
		// layout sizes.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width/6, width/6);
		bAttractions = (Button)findViewById(R.id.bAttractions);
		bHotels = (Button)findViewById(R.id.bHotels);
		bStreetFood = (Button)findViewById(R.id.bStreetFood);
		bFlights = (Button)findViewById(R.id.bFlights);
		bInfo = (Button)findViewById(R.id.bInfoApp);
		bShareApp = (Button)findViewById(R.id.bShare);
		bRateApp = (Button)findViewById(R.id.bRate);
		
		bAttractions.setLayoutParams(params);
		bHotels.setLayoutParams(params);
		bStreetFood.setLayoutParams(params);
		bFlights.setLayoutParams(params);

		bAttractions.setOnClickListener(this);
		bHotels.setOnClickListener(this);
		bStreetFood.setOnClickListener(this);
		bFlights.setOnClickListener(this);
		bInfo.setOnClickListener(this);
		bShareApp.setOnClickListener(this);
		bRateApp.setOnClickListener(this);
		
		// The tick interval equals the total, so onTick does no useful work and only onFinish
		// matters: 15 s after start it shows the rating prompt.
		cdt = new CountDownTimer(15000, 15000) {

			@Override
			public void onTick(long millisUntilFinished) {
				
			}

			@Override
			public void onFinish() {
				rateAppAlert();
			}
		};
		
		// Started only while the prompt has never been shown; once rateAppAlert sets the flag,
		// later launches skip the timer.
		if (!prefs.getBoolean("rateshown", false)) {
			cdt.start();
		}
		
	}
	
	public void rateAppAlert() {
		// The flag is committed before the dialog appears, so answering No or dismissing the
		// dialog still counts as shown.
		SharedPreferences.Editor prefsEd = prefs.edit();
		prefsEd.putBoolean("rateshown", true);
		prefsEd.commit();
		new AlertDialog.Builder(MainActivity.this)
		.setTitle("Rate App")
		.setMessage("Liked our app? Please Rate")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
            public void onClick(DialogInterface dialog, int which) {
            	// Opens the store listing in whatever app handles the https link.
            	Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quarinix.travelmania"));
            	startActivity(myIntent);
            }
        })
        
         .setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	dialog.cancel();
       }
   }).show();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here means leaving before 15 s skips the prompt; nothing restarts the timer
		// until onCreate runs again.
		cdt.cancel();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Built on every click but started only for Attractions and Hotels, which both open
		// AskUserForResult and differ only by the OPTION_STATUS extra.
		Intent intent = new Intent(this, AskUserForResult.class);
		if (v == bAttractions) {
			if (isConnected()) {
				intent.putExtra("OPTION_STATUS", "ATTRACTION");
				startActivity(intent);
			} else {
				Toast.makeText(this, "Please connect to the Internet.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (v == bHotels) {
			if (isConnected()) {
				intent.putExtra("OPTION_STATUS", "HOTELS");
				startActivity(intent);
			} else {
				Toast.makeText(this, "Please connect to the Internet.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (v == bStreetFood) {
			if (isConnected()) {
				startActivity(new Intent(this, CountryStreetFoodSearch.class));
			} else {
				Toast.makeText(this, "Please connect to the Internet.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (v == bFlights) {
			if (isConnected()) {
				startActivity(new Intent(this, SearchFlights.class));
			} else {
				Toast.makeText(this, "Please connect to the Internet.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (v == bInfo) {
			// Shows the privacy policy followed by the terms, rendered as HTML by alertDialog.
			alertDialog("Info!", ConstatnStrings.privicyPolicy + ConstatnStrings.terms);
		}
		if (v == bShareApp) {
			shareApp();
		}
		if (v == bRateApp) {
			rateApp();
		}
	}

	 void shareApp() {
	   	    Intent shareApp = new Intent(Intent.ACTION_SEND);
	   	    shareApp.setType("text/plain");
	   	    shareApp.putExtra(Intent.EXTRA_EMAIL  , new String[]{"write email address"});
	   	    shareApp.putExtra(Intent.EXTRA_SUBJECT, "Check Out All in One Travel App - TravelMania - ");
	   	    shareApp.putExtra(Intent.EXTRA_TEXT   , "https://play.google.com/store/apps/details?id=com.quarinix.travelmania");
	   	    try {
	   	        // The chooser lets the user pick any app that accepts text/plain; if none can,
	   	        // ActivityNotFoundException is caught and a toast is shown instead.
	   	        startActivity(Intent.createChooser(shareApp, "Share Via....."));
	   	    } catch (ActivityNotFoundException ex) {
	   	        Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	   	    }
	   	  }
	
	void rateApp() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quarinix.travelmania"));
		startActivity(myIntent);
	}

	@SuppressWarnings("deprecation")
	void alertDialog(String title, String message) {
		// The message is parsed as HTML, so tags in the passed string format the text.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setTitle(title).setMessage(Html.fromHtml(message))

				.setNegativeButton("Ok!", new DialogInterface.OnClickListener() {
		        
					// The listener is empty; the button still closes the dialog because
					// AlertDialog buttons dismiss it by default.
					public void onClick(DialogInterface dialog, int whichButton) {
						
					}
				});
		
		// Set on the builder before show(), so the dialog on screen can't be cancelled.
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * Returns true when either the Wi-Fi or the mobile network reports connected. getNetworkInfo
	 * returns null for a type the device lacks, hence the null checks. Other network types are not
	 * consulted.
	 */
	public boolean isConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		 NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		 NetworkInfo mMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 
		if ((mWifi != null && mWifi.isConnected()) || (mMobile != null && mMobile.isConnected())) return true;
		else return false;
	}
	
    @TargetApi(Build.VERSION_CODES.KITKAT)
	@SuppressWarnings("unused")
	private void setTranslucentStatus(boolean on) {
        // Both flags let the layout draw under the status and navigation bars; the tint manager
        // then colours the status bar area.
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
        		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
        		WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
	
}
