// Stand-in for the ad service's AdListener: the stand-in ads never open, so nothing calls these.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
