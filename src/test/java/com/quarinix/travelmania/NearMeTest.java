/*
 * Covers the nearby path from an option screen (AskUserForResult). Each test fixes the GPS state
 * on Robolectric's shadow LocationManager, taps nearby, and checks the outcome. A known fix yields
 * a result grid whose names are asserted in order. An empty result yields a toast, GPS turned off
 * yields a settings prompt, and a missing fix yields a dialog with nothing started.
 */
package com.quarinix.travelmania;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class NearMeTest extends AppDriver {

	/**
	 * A fresh lookup on each call. The state lives in the shadow, so settings made through one
	 * call are seen by later ones.
	 */
	static final ShadowLocationManager GPS() {
		return shadowOf(app().getSystemService(LocationManager.class));
	}

	/** The device at the given position taps the nearby button of the given option. */
	static void nearbyFrom(int option, double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		// Stored before the screen opens and the tap happens, so the fix is already in place when
		// nearby is handled.
		GPS().setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// option is the home button's id that leads to the option screen.
		open(option, AskUserForResult.class).nearby.performClick();
	}

	@Test
	public void attractionsNearMeAreTheNearbyAttractionsNearestFirst() throws Exception {
		nearbyFrom(R.id.bAttractions, 28.6315, 77.2167); // Connaught Place, New Delhi
		AttractionssNearMe near = next(AttractionssNearMe.class);
		// Order matters: from Connaught Place the nearest of the four comes first.
		assertEquals(asList("National Museum", "India Gate", "Red Fort", "Lodhi Garden"), items(near, R.id.gvAttractions));
	}

	@Test
	public void hotelsNearMeAreTheNearbyHotelsAndRestaurants() throws Exception {
		nearbyFrom(R.id.bHotels, 28.6315, 77.2167);
		HotelsNearMe near = next(HotelsNearMe.class);
		// The hotel screen's grid is looked up under the same id, R.id.gvAttractions.
		assertEquals(asList("Saravana Bhavan", "The Imperial", "Hotel Broadway", "Karim's"), items(near, R.id.gvAttractions));
	}

	@Test
	public void nothingNearbyLeavesTheGridEmptyAndSaysSo() throws Exception {
		nearbyFrom(R.id.bAttractions, 22.5726, 88.3639); // Kolkata, where the service knows no attraction
		assertTrue(items(next(AttractionssNearMe.class), R.id.gvAttractions).isEmpty());
		// An empty grid alone isn't enough; the toast must also say so.
		assertEquals("Nothing found around this place.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gpsOffAsksToTurnItOnInTheLocationSettings() {
		// The provider is disabled before the tap, so the GPS dialog appears instead of a search.
		GPS().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		open(R.id.bAttractions, AskUserForResult.class).nearby.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gps!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the positive button's work run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
	}

	@Test
	public void gpsWithoutAFixOpensNothing() {
		// This test sets no last known location, so the tap finds GPS on but no fix.
		open(R.id.bHotels, AskUserForResult.class).nearby.performClick();
		assertEquals("Location not fetched!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
