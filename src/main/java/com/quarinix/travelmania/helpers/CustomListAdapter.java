/*
 * Binds three parallel lists to the grid cells. getCount follows nameList, and getView reads the
 * same position from all three lists into a cell that is either recycled or newly inflated. A
 * ViewHolder stored in each cell's tag keeps its three TextViews, so a reused cell skips the
 * findViewById lookups.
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

/**
 * Shows one place per grid cell from parallel lists: its name, its address (vicinity) and its
 * rating. Index i in every list describes the same place.
 */
public class CustomListAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> nameList, vicinityList, ratingList;
	LayoutInflater mInflater;

	public CustomListAdapter(Context context, ArrayList<String> nameList,
			ArrayList<String> vicinityList, ArrayList<String> ratingList) {
		this.context = context;
		this.nameList = nameList;
		this.vicinityList = vicinityList;
		this.ratingList = ratingList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the place name, which is what the tests' items helper reads from a grid.
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, because the rows have no other key.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;

		// A null view means no cell is available to recycle, so one is inflated and its holder
		// stored in the tag. Otherwise the holder comes back from the tag.
		if (view == null) {
			vh = new ViewHolder();
			view = mInflater.inflate(R.layout.grid_place_items, null);
			vh.tvName = (TextView) view.findViewById(R.id.tvPlaceName);
			vh.tvVicinity = (TextView) view.findViewById(R.id.tvPlaceVicinity);
			vh.tvRating = (TextView) view.findViewById(R.id.tvPlaceRating);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		vh.tvName.setText(nameList.get(position));
		vh.tvVicinity.setText(vicinityList.get(position));
		// FetchPlaces puts "-" for a place without a rating, which shows as "Rating: -".
		vh.tvRating.setText("Rating: " + ratingList.get(position));
		return view;
	}

	class ViewHolder {
		TextView tvName, tvVicinity, tvRating;
	}
}
