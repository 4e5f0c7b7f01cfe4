/*
 * Stand-in for the ads service's request, which no package here serves: the screens build one
 * with new AdRequest.Builder().build() and hand it to AdView.loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
