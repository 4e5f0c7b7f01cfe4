package com.quarinix.travelmania.imageloader;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * The screens that show a list or a grid extend this: listView is the list that the screen
 * finds in its layout and fills.
 */
public abstract class AbsListViewBaseActivity extends Activity {

	protected AbsListView listView;
}
