/*
 * Drives the home screen through Robolectric: the launcher's timed hand-off to MainActivity, the
 * info dialog, the share chooser, the rate link, the delayed one-time rate prompt and the offline
 * toasts. Each test builds its screen with inherited helpers such as home() and next(), then reads
 * results from the shadows: started intents, the latest dialog and the latest toast.
 */
package com.quarinix.travelmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppDriver {

	/**
	 * Expected verbatim both as the shared text and as the rate intent's data, so a change to the
	 * app's store link must be made here too.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.quarinix.travelmania";

	/** Also the README's start command: it shows the home screen that comes up. */
	@Test
	public void splashOpensMainActivityAfterTwoSeconds() throws Exception {
		// The launcher activity is resolved from the package manager rather than named, so the
		// test follows whichever activity the manifest marks for launch.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// Taken before setup so the measured delay includes the activity's creation.
		long start = System.currentTimeMillis();
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// peekNextStartedActivity leaves the intent queued, so the check does not consume the
		// started activity.
		waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
		// This is a wall-clock check: it passes only if waitUntil lets at least 2000 ms of real
		// time pass before the next activity starts.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		MainActivity main = next(MainActivity.class);
		// A positive width is an explicit pixel size, since MATCH_PARENT and WRAP_CONTENT are
		// negative constants.
		assertTrue(main.bFlights.getLayoutParams().width > 0);
		assertEquals(main.bAttractions.getLayoutParams().width, main.bFlights.getLayoutParams().width);
		// The labels are printed only for the log; nothing here is asserted.
		StringBuilder shown = new StringBuilder("MainActivity is up with its buttons:");
		for (Button b : new Button[] { main.bAttractions, main.bHotels, main.bStreetFood, main.bFlights,
				main.bInfo, main.bShareApp, main.bRateApp }) {
			shown.append(" [").append(b.getText()).append("]");
		}
		System.out.println(shown);
	}

	@Test
	public void infoShowsPrivacyPolicyAndTerms() {
		home().bInfo.performClick();
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// Both phrases must appear in the same dialog message.
		assertTrue(message.contains("Privacy Policy") && message.contains("Terms of Services"));
	}

	@Test
	public void shareOffersTheStoreLinkThroughAChooser() {
		home().bShareApp.performClick();
		// getNextStartedActivity removes the intent from the queue; the app starts a chooser that
		// wraps the real send intent.
		Intent chooser = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStoreLink() {
		home().bRateApp.performClick();
		Intent rate = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());
	}

	@Test
	public void ratePromptComesAfterFifteenSecondsOnlyOnce() {
		home();
		// idleFor advances the main looper's clock. With no dialog at 14 s and one at 15 s, the
		// prompt's delay is pinned to more than 14 and at most 15 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate App", shadowOf(prompt).getTitle().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(STORE, shadowOf(app()).getNextStartedActivity().getDataString());

		// Clears the recorded latest dialog, so the null check below sees only dialogs from the
		// second launch.
		ShadowAlertDialog.reset();
		// A fresh MainActivity after the first prompt was shown and accepted. It must stay silent
		// well past 15 s, so that state outlives the first activity.
		home();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineFeatureButtonsOnlyToast() {
		// Set before the screen is built and before any click.
		wifiOnlyDeviceWithWifiOff();
		MainActivity main = home();
		for (Button feature : new Button[] { main.bAttractions, main.bHotels, main.bStreetFood, main.bFlights }) {
			feature.performClick();
		}
		// Four clicks give four toasts, with the connect message as the last one, and no activity
		// is started.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("Please connect to the Internet.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
