/*
 * Splash screen that requests an interstitial, waits seven seconds, then shows the ad if it loaded
 * or else goes straight to MainActivity. When the ad is shown, a listener attached right after
 * finishes the splash and opens MainActivity once the ad closes. Pressing back during the wait
 * ends the whole process.
 */
package com.pelverio.drawonsandsketchdrawing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainSplashScreen extends Activity {
	/**
	 * Delay in milliseconds: 7000 gives the ad seven seconds to load before the runnable checks
	 * it.
	 */
	private static int SPLASH_TIME_OUT = 7000;
	private InterstitialAd iad;
	AdRequest adRequest;

	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		finish();

		// Exiting the process also stops the delayed runnable from ever firing.
		System.exit(0);
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_play_screnn);

		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.cruisefull));
		adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);

		// The runnable is posted on the main thread's Handler, so it runs there after
		// SPLASH_TIME_OUT.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				if (iad.isLoaded()) {
					iad.show();
				} else {
					finish();
					Intent intent = new Intent(MainSplashScreen.this,
							MainActivity.class);
					startActivity(intent);
				}

				// Attached after show() is called; onAdClosed fires only later when the user
				// dismisses the ad, so it is still caught. In the not-loaded branch the listener
				// is set but this path never shows the ad.
				iad.setAdListener(new AdListener() {

					@Override
					public void onAdOpened() {

						super.onAdOpened();

					}

					@Override
					public void onAdClosed() {

						// Finishing first keeps the splash from staying on the back stack under
						// MainActivity.
						finish();
						Intent intent = new Intent(MainSplashScreen.this,
								MainActivity.class);
						startActivity(intent);

					}

				});
			}
		}, SPLASH_TIME_OUT);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
