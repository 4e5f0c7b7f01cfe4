/*
 * Walks SearchFlights from the home screen through to ShowFlightsList. pick types an airport
 * prefix, waits until the suggestions narrow to one and commits it, which sets the screen's
 * airport codes. travellers sets the counts through the number-picker dialog. search picks both
 * airports and a date, taps the menu's search and returns the list of the screen that opens.
 * coming gives a weekday strictly after today, so the chosen date is never today.
 */
package com.quarinix.travelmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FlightsTest extends AppDriver {

	/** Types the start of an airport and picks the one suggestion that it leaves. */
	static void pick(AutoCompleteTextView field, String typed) throws Exception {
		field.setText(typed);
		// waitUntil runs the main looper until the adapter holds one suggestion, so the prefix
		// must match a single airport or the wait times out after 20 s.
		waitUntil(() -> field.getAdapter().getCount() == 1);
		field.showDropDown();
		// Completion position 0 commits the first suggestion, which is the only one left.
		field.onCommitCompletion(new CompletionInfo(0, 0, null));
	}

	static void travellers(SearchFlights flights, int adults, int children) {
		flights.bNumTravellers.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.npAdults)).setValue(adults);
		((NumberPicker) picker.findViewById(R.id.npChildren)).setValue(children);
		picker.findViewById(R.id.bDoneNumPick).performClick();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Picks the airports and the date, then taps the menu's search. */
	static ListView search(SearchFlights flights, String from, String to, LocalDate day) throws Exception {
		pick(flights.etFromCity, from);
		pick(flights.etToCity, to);
		flights.reLayDate.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from zero, so March (month 3) is passed as 2.
		date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the date dialog posted before the menu search reads the date.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(flights).clickMenuItem(R.id.searchFlights);
		return next(ShowFlightsList.class).listView;
	}

	static LocalDate coming(DayOfWeek day) {
		// If today is a Monday, plusDays(1) gives Tuesday and nextOrSame(MONDAY) gives the Monday
		// seven days on; from a Sunday it gives the next day.
		return LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(day));
	}

	@Test
	public void searchListsTheRoutesFlightsOfThatDayPricedForClassAndTravellers() throws Exception {
		SearchFlights flights = open(R.id.bFlights, SearchFlights.class);
		travellers(flights, 2, 1);
		flights.rbBusiness.setChecked(true);
		ListView list = search(flights, "Delh", "Mumb", coming(DayOfWeek.MONDAY));
		// items waits for the adapter, which is set only when the fetch finishes.
		assertEquals(2, items(list).size());
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			// Passing a null view makes the adapter build a fresh row whose text views can be
			// read.
			View row = list.getAdapter().getView(i, null, list);
			// The route is shown as codes (DEL-BOM). The prices follow the fares: 2 × 240 + 180 =
			// 660 and 2 × 200 + 150 = 550.
			rows.add(text(row, R.id.tvFromCity) + "-" + text(row, R.id.tvToCity) + " " + text(row, R.id.tvFlightName)
					+ " " + text(row, R.id.tvFlightNumber) + " " + text(row, R.id.tvFromTime) + " " + text(row, R.id.tvPrice));
		}
		// Business fares 240 and 200 a seat; the child pays three quarters.
		assertEquals("[DEL-BOM Air India AI 865 06:00 USD 660, DEL-BOM IndiGo 6E 2113 09:30 USD 550]", rows.toString());
	}

	@Test
	public void aDayWithoutFlightsOnTheRouteListsNothingAndSaysSo() throws Exception {
		// Kolkata to Bangkok flies on Mondays, Wednesdays, Fridays and Sundays.
		ListView list = search(open(R.id.bFlights, SearchFlights.class), "Kolk", "Bang", coming(DayOfWeek.TUESDAY));
		// An empty list plus the toast is how ShowFlightsList reports an answer with no flights.
		assertTrue(items(list).isEmpty());
		assertEquals("No flights found on this date.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reverseSwapsTheFieldsAndTheirCodes() throws Exception {
		SearchFlights flights = open(R.id.bFlights, SearchFlights.class);
		pick(flights.etFromCity, "Delh");
		pick(flights.etToCity, "Bang");
		flights.bReverse.performClick();
		assertEquals("Bangkok-Suvarnabhumi(BKK)", flights.etFromCity.getText().toString());
		assertEquals("Delhi-Indira Gandhi International(DEL)", flights.etToCity.getText().toString());
		// from and to hold the airport codes and swap along with the field text.
		assertEquals("BKK DEL", flights.from + " " + flights.to);
	}

	@Test
	public void travellersLabelCountsAdultsOnly() {
		SearchFlights flights = open(R.id.bFlights, SearchFlights.class);
		travellers(flights, 1, 3);
		// One adult with three children gives the singular label, while numChildren still holds
		// "3" as text.
		assertEquals("1 Traveller", flights.bNumTravellers.getText().toString());
		assertEquals("3", flights.numChildren);
		travellers(flights, 3, 0);
		assertEquals("3 Travellers", flights.bNumTravellers.getText().toString());
	}

	@Test
	public void typedAirportThatWasNotPickedIsRefused() {
		SearchFlights flights = open(R.id.bFlights, SearchFlights.class);
		flights.etFromCity.setText("Delhi");
		shadowOf(flights).clickMenuItem(R.id.searchFlights);
		assertEquals("Select From Available Airports Only!", flights.etFromCity.getError().toString());
		// No screen was started, so the refused search went nowhere.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
