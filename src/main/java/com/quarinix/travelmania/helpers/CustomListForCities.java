/*
 * Shows a searchable list of city names in an Android list view. The constructor keeps the
 * caller's list as the displayed list and snapshots all of its entries into a second list. filter
 * rebuilds the displayed list from that snapshot and tells the view to redraw, while getView
 * recycles row views through a holder stored in each view's tag.
 */
package com.quarinix.travelmania.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinix.travelmania.R;

import java.util.ArrayList;
import java.util.Locale;

public class CustomListForCities extends BaseAdapter {

	Context context;
	LayoutInflater mInflater;
	/**
	 * cityList is the caller's own list and filter clears and refills it, so the caller sees the
	 * filtered contents too. listForSearch is an independent snapshot taken at construction, so it
	 * never shrinks.
	 */
	ArrayList<String> cityList,listForSearch;

	/**
	 * Leaves every field null, so getCount, getView and filter throw NullPointerException. Only
	 * the two-argument constructor produces a working adapter.
	 */
	public CustomListForCities() {

	}

	public CustomListForCities(Context c, ArrayList<String> cityList) {
		this.context = c;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.cityList = cityList;
		listForSearch=new ArrayList<String>();
		listForSearch.addAll(cityList);
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;

		// A new row is inflated and its TextView cached in the tag, and recycled rows fetch that
		// holder back, so findViewById runs once per row view.
		if (view == null) {
			vh = new ViewHolder();
			view = mInflater.inflate(R.layout.list_city_items, null);

			vh.tvCityName = (TextView) view.findViewById(R.id.txt_city_name);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		vh.tvCityName.setText(cityList.get(position));

		return view;
	}

	class ViewHolder {
		TextView tvCityName;
		ImageView ivStreet;
	}
	
	// Rebuilds the shown list from the full copy, keeping cities that contain the text (case-insensitive)
	public void filter(String charText) {
		// For example, "PAR" becomes "par", which keeps "Paris" and "Parma" and drops "Lyon". A
		// null argument throws NullPointerException here.
		charText = charText.toLowerCase(Locale.getDefault());
		cityList.clear();
		if (charText.length() == 0) {
			cityList.addAll(listForSearch);
		} else {
			for (int i=0;i<listForSearch.size();i++) {
				if (listForSearch.get(i).toLowerCase(Locale.getDefault()).contains(charText)) {
					cityList.add(listForSearch.get(i));
				}
			}
		}
		// Without this call the list view keeps showing the old rows even though cityList has
		// changed.
		notifyDataSetChanged();
	}

}
