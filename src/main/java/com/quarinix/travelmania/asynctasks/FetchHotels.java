/*
 * Runs FetchPlaces' nearby search and grid fill for lodging and restaurants. Each constructor
 * calls super first, whose field initializer sets the attraction types, and then overwrites types.
 */
package com.quarinix.travelmania.asynctasks;

import android.content.Context;
import android.widget.AbsListView;

/**
 * FetchPlaces asking for hotels and restaurants instead of attractions.
 */
public class FetchHotels extends FetchPlaces {

	static final String HOTEL_TYPES = "lodging|restaurant";

	public FetchHotels(Context c, AbsListView listView) {
		super(c, listView);
		types = HOTEL_TYPES;
	}

	public FetchHotels(Context c, AbsListView listView, String lattitude, String longitude) {
		super(c, listView, lattitude, longitude);
		types = HOTEL_TYPES;
	}
}
