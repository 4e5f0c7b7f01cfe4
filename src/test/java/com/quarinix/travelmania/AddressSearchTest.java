/*
 * Drives AskUserForResult's address search from the home screen's attractions and hotels buttons
 * through to the screen opened around the picked address. search opens the dialog and submits a
 * query. locate then checks that exactly one address came back, picks it and taps locateOnMap, and
 * next brings up the started screen so its title and grid can be read. The remaining tests cover a
 * device with no connection, an empty query and a query that matches nothing.
 */
package com.quarinix.travelmania;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddressSearchTest extends AppDriver {

	AskUserForResult ask;

	void search(int option, String query) {
		ask = open(option, AskUserForResult.class);
		// Tapping askAddress shows the dialog whose fields search then fills.
		ask.askAddress.performClick();
		ask.searchEdit.setText(query);
		ask.searchButton.performClick();
	}

	/** Picks the only address found for the query and locates it on the map. */
	void locate(int option, String query, String address) throws Exception {
		search(option, query);
		// items waits for the list's adapter, so this also waits for the geocoding task. The
		// single-element list means the query must match exactly one address.
		assertEquals(asList(address), items(ask.listForAddress));
		ask.listForAddress.performItemClick(null, 0, 0);
		assertEquals(address, ask.searchEdit.getText().toString());
		assertEquals(View.VISIBLE, ask.locateOnMap.getVisibility());
		ask.locateOnMap.performClick();
		assertFalse(ask.alertdialogFroSearch.isShowing());
	}

	@Test
	public void attractionsAroundATypedAddress() throws Exception {
		locate(R.id.bAttractions, "delhi", "Delhi, India");
		AttractionssNearMe around = next(AttractionssNearMe.class);
		assertEquals("Attractions in Delhi, India", around.getActionBar().getTitle().toString());
		assertEquals(asList("National Museum", "India Gate", "Red Fort", "Lodhi Garden"), items(around, R.id.gvAttractions));
	}

	@Test
	public void hotelsAroundATypedAddress() throws Exception {
		locate(R.id.bHotels, "BANGKOK thailand", "Bangkok, Thailand");
		HotelsNearMe around = next(HotelsNearMe.class);
		assertEquals("Hotels in Bangkok, Thailand", around.getActionBar().getTitle().toString());
		// The hotels screen fills a grid under the same gvAttractions id as the attractions
		// screen.
		assertEquals(asList("Jay Fai", "Mandarin Oriental"), items(around, R.id.gvAttractions));
	}

	@Test
	public void tapWithWifiOffOnAWifiOnlyDeviceSaysThereIsNoConnection() {
		ask = open(R.id.bHotels, AskUserForResult.class);
		// Wi-Fi is turned off after the screen opens and before the tap, so the connection check
		// made on tapping sees no network.
		wifiOnlyDeviceWithWifiOff();
		ask.askAddress.performClick();
		assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
		assertFalse(ask.alertdialogFroSearch.isShowing());
	}

	@Test
	public void emptyQueryShowsTheFieldErrorAndSearchesNothing() {
		search(R.id.bAttractions, "");
		assertEquals("Search Fied can't be emplty!", ask.searchEdit.getError().toString());
		// The progress bar stays GONE and no adapter is set, which shows that no search ran.
		assertEquals(View.GONE, ask.progress.getVisibility());
		assertNull(ask.listForAddress.getAdapter());
	}

	@Test
	public void queryMatchingNothingListsNothingAndSaysSo() throws Exception {
		search(R.id.bHotels, "atlantis");
		assertTrue(items(ask.listForAddress).isEmpty());
		assertEquals("No address found.", ShadowToast.getTextOfLatestToast());
		// locateOnMap stays hidden because no address could be picked.
		assertEquals(View.GONE, ask.locateOnMap.getVisibility());
	}
}
