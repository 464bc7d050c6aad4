/*
 * Shows an image decoded from the file path in the "path" extra and lets the user share that file
 * or return to SandDrawActivity. The share listener, the back listener and the back key each check
 * the interstitial requested in onCreate and show it only if it has loaded. The share listener
 * reads imagePath when clicked, so it uses the value onCreate stored.
 */
package com.pelverio.drawonsandsketchdrawing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ImageViewActivity extends Activity {

	ImageView back1;
	Bitmap bmp1;
	String imagePath;
	ImageView imageView;
	Button buttonShare;
	Handler handler = new Handler();
	ProgressDialog pd = null;
	private InterstitialAd iad;
	View.OnClickListener shareImage = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View view) {

			Intent sharing = new Intent(Intent.ACTION_SEND);
			sharing.putExtra(Intent.EXTRA_SUBJECT, "No Image Crop");
			sharing.setType("image/*");
			sharing.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(imagePath)));
			sharing.putExtra(Intent.EXTRA_TEXT, "image");
			startActivity(Intent.createChooser(sharing, "Share Image"));
			if (iad.isLoaded()) {
		        iad.show();
		    }

		}
	};
	/**
	 * onBackPressed already shows a loaded ad, so this second check runs right after that call.
	 */
	View.OnClickListener back = new View.OnClickListener() {
		public void onClick(View v) {
			onBackPressed();
			if (iad.isLoaded()) {
		        iad.show();
		    }
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_activity);
		
		iad = new InterstitialAd(this);
	    iad.setAdUnitId(getString(R.string.cruisefull));
	    AdRequest adRequest1 = new AdRequest.Builder().build();
	    iad.loadAd(adRequest1);
	    AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);

		// Views must be bound here first, because the block below writes into imageView.
		findById();

		imagePath = getIntent().getStringExtra("path");

		// Without a "path" extra nothing is decoded and the image view stays empty.
		if (imagePath != null) {
			bmp1 = BitmapFactory.decodeFile(imagePath);
			imageView.setImageBitmap(bmp1);
		}
	}

	private void findById() {
		imageView = (ImageView) findViewById(R.id.ivScreen);

		back1 = (ImageView) findViewById(R.id.imageView1);
		back1.setOnClickListener(back);
		buttonShare = (Button) findViewById(R.id.btnShare);
		buttonShare.setOnClickListener(shareImage);

	}

	/**
	 * No super call, so this activity is not finished directly. CLEAR_TOP closes activities
	 * stacked above an existing SandDrawActivity in its task.
	 */
	@Override
	public void onBackPressed() {

		Intent in = new Intent(this, SandDrawActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		if (iad.isLoaded()) {
	        iad.show();
	    }

	}
}
