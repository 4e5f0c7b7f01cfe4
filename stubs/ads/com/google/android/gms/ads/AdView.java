/*
 * Stand-in for the ads service's banner view, which no package here serves. It lets the layouts
 * inflate it and the screens call loadAd; it shows no ad and asks no server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ads are served here, so the request is not sent anywhere. */
	public void loadAd(AdRequest request) {
	}
}
