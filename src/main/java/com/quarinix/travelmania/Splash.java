/*
 * Launch screen that shows the splash layout for about two seconds, then opens MainActivity and
 * finishes itself. A background thread does the waiting so the UI thread stays free. Back presses
 * are ignored during the wait, and onPause applies a fade transition as the screen leaves.
 */
package com.quarinix.travelmania;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class Splash extends Activity{

	Thread splash;

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as the framework requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);
		
		// KitKat and later get translucent bars that are tinted below; older versions hide the
		// status bar by going full screen instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			setTranslucentStatus(true);
		else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		SystemBarTintManager tintManager = new SystemBarTintManager(this);

		tintManager.setStatusBarTintEnabled(true);
		
		tintManager.setStatusBarTintResource(R.color.list_background);

		splash = new Thread() {

			@Override
			public void run() {

				try {
					// sleep runs on this worker thread, and startActivity and finish are called
					// from it once the 2000 ms have passed.
					sleep(2000);
					Intent i = new Intent(getBaseContext(), MainActivity.class);
					startActivity(i);
					finish();
				} catch (Exception e) {

				}

			}

		};

		splash.start();

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
	@Override
	public void onBackPressed() {
		// DO Nothing.
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Setting the transition here fades between the splash and MainActivity when this screen
		// pauses as the next one starts.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
