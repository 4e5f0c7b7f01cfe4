/*
 * Walks the street-food chain: country list, then that country's city list, then a city's food
 * list with the city as the action-bar title. Search filtering on the city list is checked, along
 * with the shortcut for a country whose only city is itself. Two failure cases are also covered: a
 * server with no cities, and a tap made offline.
 */
package com.quarinix.travelmania;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StreetFoodTest extends AppDriver {

	/**
	 * The country is tapped at its index in the activity's countries list. indexOf gives -1 for a
	 * name not in that list.
	 */
	static CityStreetFoodSearch citiesOf(String country) {
		CountryStreetFoodSearch countries = open(R.id.bStreetFood, CountryStreetFoodSearch.class);
		ListView list = (ListView) countries.findViewById(R.id.food_city_list);
		list.performItemClick(null, countries.countries.indexOf(country), 0);
		return next(CityStreetFoodSearch.class);
	}

	/**
	 * The row count must equal the number of names, and each name must appear as "food_name=" plus
	 * the name in the rows' text. Because this is a substring match, a longer name containing a
	 * given one would also pass.
	 */
	static void assertFoods(ShowStreetFood foods, String city, String... names) throws Exception {
		assertEquals(city, foods.getActionBar().getTitle().toString());
		List<String> shown = items(foods, R.id.food_city_list);
		assertEquals(names.length, shown.size());
		for (String name : names) {
			// The shown rows are the failure message, so a miss prints what was listed.
			assertTrue(shown.toString(), shown.toString().contains("food_name=" + name));
		}
	}

	@Test
	public void fromACountryToTheFoodsOfOneOfItsCities() throws Exception {
		CityStreetFoodSearch cities = citiesOf("India");
		assertEquals(asList("Delhi", "Mumbai", "Kolkata"), items(cities, R.id.food_city_list));
		((ListView) cities.findViewById(R.id.food_city_list)).performItemClick(null, 1, 0);
		assertFoods(next(ShowStreetFood.class), "Mumbai", "Vada Pav", "Pav Bhaji");
	}

	@Test
	public void searchFiltersTheCitiesInAnyCaseAndEmptyGivesAllBack() throws Exception {
		CityStreetFoodSearch cities = citiesOf("Thailand");
		assertEquals(asList("Bangkok", "Chiang Mai"), items(cities, R.id.food_city_list));
		SearchView search = (SearchView) shadowOf(cities).getOptionsMenu().findItem(R.id.search).getActionView();
		// Not submitted; the text alone filters. "cHIANG" still keeps "Chiang Mai", so matching
		// ignores case.
		search.setQuery("cHIANG", false);
		assertEquals(asList("Chiang Mai"), items(cities, R.id.food_city_list));
		// An empty query brings back the full list.
		search.setQuery("", false);
		assertEquals(asList("Bangkok", "Chiang Mai"), items(cities, R.id.food_city_list));
	}

	@Test
	public void countryWhoseOnlyCityIsItselfGoesStraightToItsFoods() throws Exception {
		CityStreetFoodSearch cities = citiesOf("Singapore");
		// For Singapore the city screen closes itself and opens the food screen directly, so the
		// test waits for it to finish.
		waitUntil(cities::isFinishing);
		assertFoods(next(ShowStreetFood.class), "Singapore", "Hainanese Chicken Rice", "Char Kway Teow", "Laksa");
	}

	@Test
	public void searchTypedWhenTheServerHasNoCitiesLeavesTheListEmpty() throws Exception {
		// Built straight from an intent carrying KEY_COUNTRY_NAME, skipping the country list, for
		// a country with no cities.
		CityStreetFoodSearch cities = Robolectric.buildActivity(CityStreetFoodSearch.class,
				new Intent(app(), CityStreetFoodSearch.class).putExtra("KEY_COUNTRY_NAME", "Atlantis")).setup().get();
		// Waits until the latest dialog is no longer showing before touching the search.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		SearchView search = (SearchView) shadowOf(cities).getOptionsMenu().findItem(R.id.search).getActionView();
		search.setQuery("a", false);
		// Typing gives the list no adapter when nothing was loaded.
		assertNull(((ListView) cities.findViewById(R.id.food_city_list)).getAdapter());
	}

	@Test
	public void cityTappedWithWifiOffOnAWifiOnlyDeviceAsksToConnect() throws Exception {
		CityStreetFoodSearch cities = citiesOf("India");
		ListView list = (ListView) cities.findViewById(R.id.food_city_list);
		// The rows are read and discarded while still online; wifi goes off only after this, so
		// only the tap sees the offline state.
		items(list);
		wifiOnlyDeviceWithWifiOff();
		list.performItemClick(null, 0, 0);
		assertEquals("Please connect to the Internet.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
