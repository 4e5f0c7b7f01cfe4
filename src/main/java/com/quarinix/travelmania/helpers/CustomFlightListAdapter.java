/*
 * Turns a set of parallel string lists into flight result rows for an Android list view, one row
 * per index. The caller passes in the lists and the two city names once, through the constructor.
 * The framework then calls getCount to size the list and getView for each visible position, which
 * fills one row layout from the same index in every list.
 */
package com.quarinix.travelmania.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinix.travelmania.R;

import java.util.ArrayList;

public class CustomFlightListAdapter extends BaseAdapter {

	Context context;

	/**
	 * All seven lists are read by the same row index, so entry i of each list describes the same
	 * flight. These empty initial lists are replaced by the constructor's arguments.
	 */
	ArrayList<String> flightNameList = new ArrayList<String>();
	ArrayList<String> priceList = new ArrayList<String>();
	ArrayList<String> fromTimeList = new ArrayList<String>();
	ArrayList<String> toTimeList = new ArrayList<String>();
	ArrayList<String> durationList = new ArrayList<String>();
	ArrayList<String> stopsList = new ArrayList<String>();
	ArrayList<String> flightNumberList = new ArrayList<String>();

	LayoutInflater mInflater;
	String from, to;

	/**
	 * Keeps references to the caller's lists, not copies, so later changes to them appear in rows
	 * drawn afterwards. Any list passed as null causes a NullPointerException on first use.
	 */
	public CustomFlightListAdapter(Context context,
			ArrayList<String> flightNameList, ArrayList<String> priceList,
			ArrayList<String> fromTimeList, ArrayList<String> toTimeList,
			ArrayList<String> durationList, ArrayList<String> stopsList,
			ArrayList<String> flightNumberList, String fromCity, String toCity) {

		this.context = context;
		this.flightNameList = flightNameList;
		this.priceList = priceList;
		this.fromTimeList = fromTimeList;
		this.toTimeList = toTimeList;
		this.durationList = durationList;
		this.stopsList = stopsList;
		this.flightNumberList = flightNumberList;
		this.from = fromCity;
		this.to = toCity;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// The row count comes from flightNameList alone. Every other list must be at least this
		// long, otherwise getView throws IndexOutOfBoundsException for the missing positions.
		return flightNameList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than any flight data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// This holder is built fresh on every call and is never stored with setTag, so all nine
		// findViewById lookups run again for both recycled and new rows.
		ViewHolder vh = new ViewHolder();

		if (convertView == null) {

			// A recycled convertView is reused as it is, and only a missing one is inflated. With
			// a null parent, the layout parameters of the row's root element are not applied.
			v = mInflater.inflate(R.layout.flight_custom_list_items, null);
		}

		vh.tvFlightName = (TextView) v.findViewById(R.id.tvFlightName);
		vh.tvPrice = (TextView) v.findViewById(R.id.tvPrice);
		vh.tvFromTime = (TextView) v.findViewById(R.id.tvFromTime);
		vh.tvToTime = (TextView) v.findViewById(R.id.tvToTimeArrive);
		vh.tvDuration = (TextView) v.findViewById(R.id.tvDurationFlight);
		vh.tvStopsNum = (TextView) v.findViewById(R.id.tvStoppageStatus);
		vh.tvFlightNumber = (TextView) v.findViewById(R.id.tvFlightNumber);
		vh.tvFromCity = (TextView) v.findViewById(R.id.tvFromCity);
		vh.tvToCity = (TextView) v.findViewById(R.id.tvToCity);

		vh.tvFlightName.setText(flightNameList.get(position));
		vh.tvPrice.setText(priceList.get(position));
		vh.tvFromTime.setText(fromTimeList.get(position));
		vh.tvToTime.setText(toTimeList.get(position));
		vh.tvDuration.setText(durationList.get(position));
		vh.tvStopsNum.setText(stopsList.get(position));
		vh.tvFlightNumber.setText(flightNumberList.get(position));
		// The origin and destination cities come from the constructor, so they are the same on
		// every row.
		vh.tvFromCity.setText(from);
		vh.tvToCity.setText(to);
		return v;
	}

	class ViewHolder {
		TextView tvFlightName, tvPrice, tvFromTime, tvToTime, tvDuration,
				tvStopsNum, tvFlightNumber, tvFromCity, tvToCity;
	}

}
