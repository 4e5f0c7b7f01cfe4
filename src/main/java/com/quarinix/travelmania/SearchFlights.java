/*
 * Flight search form that loads airport data from three raw text files and offers it as
 * autocomplete suggestions for origin and destination. It also collects a date, passenger counts
 * and cabin class before launching ShowFlightsList. Picking a suggestion is the only way to set
 * the from and to airport codes, and the search menu item won't proceed while either is empty. The
 * date starts as today and is replaced by chooseDate's callback, which also refreshes the four
 * date views, while dateSend keeps the yyyy/MM/dd form that is sent onward. pickTravellers stores
 * counts as strings in fields that searchFlight copies into the intent extras.
 */
package com.quarinix.travelmania;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SearchFlights extends Activity implements View.OnClickListener {
	
	/**
	 * Date as yyyy/MM/dd with zero-padded month and day, sent as the flightDate extra.
	 */
	String dateSend = "";
	TextView tvDate, tvYear, tvMonth, tvDay;
	RelativeLayout reLayDate;
	ArrayList<String> cityName = new ArrayList<String>();
	ArrayList<String> airportCode = new ArrayList<String>();
	ArrayList<String> airportName = new ArrayList<String>();
	ArrayList<Integer> rowId = new ArrayList<Integer>();
	ArrayList<String> airportNameCode = new ArrayList<String>();
	AutoCompleteTextView etToCity, etFromCity;
	/**
	 * Three-letter airport codes taken from the chosen suggestion; they stay empty until an item
	 * is picked, and an empty code blocks the search.
	 */
	String from = "", to = "";
	Button bNumTravellers, bReverse;
	RadioButton rbEconomy, rbBusiness;
	/**
	 * Cabin code sent as the class extra; it stays "E" when neither radio button is checked.
	 */
	String fClass = "E";
	/**
	 * Counts are kept as strings because they go into the intent unchanged; the defaults are one
	 * adult, no children and no infants.
	 */
	String numAdults = "1", numChildren = "0", numInfants = "0";
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search_flights, menu);
		return true;
	}
	
	/**
	 * Reads a raw resource line by line and appends a newline after each line, so the result ends
	 * in a newline. Returns null if reading fails, and closes the reader either way.
	 */
	public static String readRawTextFile(Context ctx, int resId)
	{
	     InputStream inputStream = ctx.getResources().openRawResource(resId);

	     InputStreamReader inputreader = new InputStreamReader(inputStream);
	     BufferedReader buffreader = new BufferedReader(inputreader);
	     String line;
	     StringBuilder text = new StringBuilder();

	     try {
	         while (( line = buffreader.readLine()) != null) {
	             text.append(line);
	             text.append('\n');
	         }
	     } catch (IOException e) {
	         return null;
	     } finally {
	         try {
	             buffreader.close();
	         } catch (IOException e) {
	         }
	     }
	     return text.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_flights);
		etFromCity = (AutoCompleteTextView)findViewById(R.id.etSearchFromFlight);	
		etToCity = (AutoCompleteTextView)findViewById(R.id.etSearchToFlight);
		
		// The three files are parallel: entry i in each describes the same airport.
		String airPortCodes = readRawTextFile(SearchFlights.this, R.raw.airport_codes);
		String airportNames = readRawTextFile(SearchFlights.this, R.raw.airport_names);
		String cityNames = readRawTextFile(SearchFlights.this, R.raw.city_names);
		
		setAirportSuggestions(airPortCodes, airportNames, cityNames);
		
		ActionBar actionBar = getActionBar();
		
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Search Flights</font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#58c0e7")));
		actionBar.setDisplayHomeAsUpEnabled(true);  
		
		tvMonth = (TextView)findViewById(R.id.tvMonth);
		tvDay = (TextView)findViewById(R.id.tvDay);
		tvDate = (TextView)findViewById(R.id.tvDate);
		reLayDate = (RelativeLayout)findViewById(R.id.relLayDate);
		bReverse = (Button)findViewById(R.id.bReverse);
		tvYear = (TextView)findViewById(R.id.tvYear);
		rbEconomy = (RadioButton)findViewById(R.id.rbEconomy);
		rbBusiness = (RadioButton)findViewById(R.id.rbBusiness);
		bNumTravellers = (Button)findViewById(R.id.bNumTravellers);
		
		bReverse.setOnClickListener(this);
		reLayDate.setOnClickListener(this);
		bNumTravellers.setOnClickListener(this);
		tvDate.setText(dayDate());
		tvDay.setText(dayOfWeek());
		
		try {
			tvMonth.setText(getMonth().toUpperCase());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		tvYear.setText("/" + getYear());
		
		// Calendar months are zero-based, so 1 is added; e.g. March is index 2, giving "3", which
		// is then padded to "03".
		int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
		String month = m + "", date = dayDate();
		if (date.length() == 1)
			date = "0" + date;
		if (month.length() == 1)
			month = "0" + month;
		// Sets the default flight date to today in the same yyyy/MM/dd form that chooseDate
		// produces.
		dateSend = getYear() + "/" + month + "/" + date;
		
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	public void setAirportSuggestions(String airPortCodes, String airportNames, String cityNames) {
		// Entries are separated by "@#". trim removes the trailing newline added by
		// readRawTextFile, so no empty last entry appears. The code list sets the loop count, so
		// the other two files need at least as many entries.
		String airPortCode[] = airPortCodes.trim().split("@#");
		String airPortName[] = airportNames.trim().split("@#");
		String cityName[] = cityNames.trim().split("@#");
		
		ArrayList<String> air = new ArrayList<String>();
		for (int i = 0; i < airPortCode.length; ++i) {
			// Each suggestion reads City-Airport(CODE); the click listeners below rely on the code
			// being the three characters before the final parenthesis.
			air.add(cityName[i] + "-" + airPortName[i] + "(" + airPortCode[i] + ")");
		}
		
		// Create the adapter and set it to the AutoCompleteTextView 
		ArrayAdapter<String> adapter = 
		        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, air);
		
		etFromCity.setAdapter(adapter);
		// A threshold of 1 shows suggestions after the first typed character.
		etFromCity.setThreshold(1);
		etToCity.setAdapter(adapter);
		etToCity.setThreshold(1);
		
		etFromCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				from = "";
				char str[] = etFromCity.getText().toString().toCharArray();
				// Walks back three places from the second-last character, prepending each one; for
				// text of length n ending "(ABC)" it reads indexes n-2, n-3 and n-4, giving 'C',
				// 'B', 'A' and so "ABC".
				for (int i = str.length - 2; i > str.length - 5; --i) {
					from = str[i] + from;
				}
			}
		});
		
		etToCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				to = "";
				char str[] = etToCity.getText().toString().toCharArray();
				for (int i = str.length - 2; i > str.length - 5; --i) {
					to = str[i] + to;
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if (v == reLayDate) {
			chooseDate();
		}
		if (v == bReverse) {
			String fromText = etFromCity.getText().toString();
			String toText = etToCity.getText().toString();
			
			// The codes are swapped along with the texts so that each field's code still matches
			// the suggestion shown in it.
			String fromCode = from;
			
			from = to;
			to = fromCode;
			etFromCity.setText(toText);
			etToCity.setText(fromText);
		}
		if (v == bNumTravellers) {
			pickTravellers();
		}
		
	}
	
	public void pickTravellers() {
		final Dialog pDialog = new Dialog(this);
		pDialog.setTitle("Pick Travellers");
		pDialog.setContentView(R.layout.number_picker_dialog);
		pDialog.setCancelable(true);
		pDialog.show();
		
		// The pickers are looked up after show(); setContentView has already inflated them, so the
		// lookups find them.
		final NumberPicker npAdults = (NumberPicker) pDialog.findViewById(R.id.npAdults);
		// Adults range from 1 to 6; children and infants below range from 0 to 9.
		npAdults.setMaxValue(6);
		npAdults.setMinValue(1);
		
		final NumberPicker npChildren = (NumberPicker) pDialog.findViewById(R.id.npChildren);
		npChildren.setMaxValue(9);
		npChildren.setMinValue(0);
		
		final NumberPicker npInfants = (NumberPicker) pDialog.findViewById(R.id.npInfants);
		npInfants.setMaxValue(9);
		npInfants.setMinValue(0);
		
		Button bDone = (Button) pDialog.findViewById(R.id.bDoneNumPick);
		Button bCancel = (Button) pDialog.findViewById(R.id.bCancelNumPick);
		bDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				numAdults = ""+ npAdults.getValue();
				numChildren = "" + npChildren.getValue();
				numInfants = "" + npInfants.getValue();
				// The label counts adults only: 1 gives "1 Traveller" and 2 gives "2 Travellers".
				if (Integer.parseInt(numAdults) > 1) {
					bNumTravellers.setText(numAdults + " Travellers");
				} else {
					bNumTravellers.setText(numAdults + " Traveller");
				}
				pDialog.cancel();
			}
		});
		
		bCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog without touching the stored counts.
				pDialog.cancel();
			}
		});
	}
	
	public void chooseDate() {
		Calendar c = Calendar.getInstance();
		DatePickerDialog chooseDate = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
		
		public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dateOfMonth) {
			
			// The picker's month is zero-based; after adding 1, January becomes 1, which is padded
			// to "01".
			monthOfYear = monthOfYear + 1;
			String month = monthOfYear + "";
			String date = dateOfMonth + "";
			
			if (date.length() == 1)
				date = "0" + date;
			if (month.length() == 1)
				month = "0" + month;
			
			dateSend = year + "/" + month + "/" + date;
			
			tvDate.setText("" + date);
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			// Calendar expects the zero-based month again, hence the subtraction.
			cal.set(Calendar.MONTH, monthOfYear - 1);
			cal.set(Calendar.DAY_OF_MONTH, dateOfMonth);

			// The English locale keeps the day and month names in English whatever the device
			// language is.
			SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
			SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM", Locale.ENGLISH);

			String dayOfTheWeek = sdf.format(cal.getTime());
			String monthOfYr = sdfMonth.format(cal.getTime());
			
			tvDay.setText(dayOfTheWeek.toUpperCase());
			tvMonth.setText(monthOfYr.toUpperCase());
			tvYear.setText("/"+year);
			
		}
		
	}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

// c is advanced only after the dialog was created with today's values, so only the minimum date
// moves to tomorrow, which rules out today and past days.
c.add(Calendar.DATE, 1);
chooseDate.getDatePicker().setMinDate(c.getTimeInMillis());
chooseDate.show();
}
	
	public String getYear() {
		int yr = Calendar.getInstance().get(Calendar.YEAR);
		
		return "" + yr;
	}
	
	/**
	 * Formats the current date, parses it back and formats the month, which yields the full
	 * English month name, e.g. "March"; the parse step is why ParseException is declared.
	 */
	public String getMonth() throws ParseException {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
		String date = sdf.format(cal.getTime());
		
		Date d = sdf.parse(date);
		cal.setTime(d);
		SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
		String monthName = monthFormat.format(cal.getTime());
		
		return monthName;
	}
	
	public String dayDate() {
		Calendar c = Calendar.getInstance(); 
		// The dd pattern pads to two digits, e.g. day 5 gives "05".
		SimpleDateFormat df = new SimpleDateFormat("dd", Locale.ENGLISH);
		String formattedDate = df.format(c.getTime());
		
		return formattedDate;
	}
	
	public String dayOfWeek() {
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
		Date d = new Date();
		String dayOfTheWeek = sdf.format(d.getTime());

		return dayOfTheWeek.toUpperCase();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		
		// The up arrow in the action bar closes this screen.
		if (id == android.R.id.home) {
			finish();
		}
		
		if (id == R.id.searchFlights) {
			if (rbEconomy.isChecked())
				fClass = "Economy";
			if (rbBusiness.isChecked())
				fClass = "Business";
			
			Drawable d = getResources().getDrawable(R.drawable.warning);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			// Only the first missing code gets the error icon and message; a field filled by
			// typing without picking a suggestion still has an empty code.
			if (from.equals("")) {
				etFromCity.setError("Select From Available Airports Only!", d);
			} else if (to.equals("")) {
				etToCity.setError("Select From Available Airports Only!", d);
			} else {
				// searchFlight sets fClass to the one-letter code before sending, replacing the
				// full word set just above.
				searchFlight();
			}
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	public void searchFlight() {
		if (rbEconomy.isChecked())
			fClass = "E";
		if (rbBusiness.isChecked())
			fClass = "B";
		
		Drawable d = getResources().getDrawable(R.drawable.warning);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		if (from.equals("")) {
			etFromCity.setError("Select From Available Airports Only!", d);
		} else if (to.equals("")) {
			etToCity.setError("Select From Available Airports Only!", d);
		} else {
			// Every extra is a String, including the passenger counts.
			Intent flights = new Intent(this, ShowFlightsList.class);
			flights.putExtra("numAdults", numAdults);
			flights.putExtra("numChildren", numChildren);
			flights.putExtra("numInfants", numInfants);
			flights.putExtra("flightDate", dateSend);
			flights.putExtra("fromCity", from);
			flights.putExtra("toCity", to);
			flights.putExtra("class", fClass);
			
			startActivity(flights);
		}
	}

}
