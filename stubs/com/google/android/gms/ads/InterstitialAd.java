// Stand-in for the ad service's interstitial: it loads no ad, so isLoaded() is always false and
// every screen goes on as it does when no ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false here; the real one is true once an ad has loaded.
		return false;
	}

	public void show() {
	}

	public void setAdListener(AdListener listener) {
	}
}
