/*
 * Shows one saved image full screen, decoded from the file path in the "imageID" extra, with
 * buttons to go back, delete the file or share it. Going back, whether by button or back key, and
 * a successful delete each finish this activity and start creationView with REORDER_TO_FRONT and
 * CLEAR_TOP. An interstitial ad is requested once in onCreate. Back and share show it only if it
 * has loaded by the time the user acts.
 */
package com.pelverio.drawonsandsketchdrawing;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class DisplayImageToDelete extends Activity implements View.OnClickListener {

	GalleryAdapter c;

	public static GridView grid;

	String applicationname;

	Context context;

	ImageButton back_gallery;

	ImageButton share_gallery;

	ImageButton delete_gallery;

	private InterstitialAd iad;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slpash_delete_screen);
		
		// The interstitial is requested here and shown later only if isLoaded is true at the
		// moment of a back or share.
		iad = new InterstitialAd(this);
	    iad.setAdUnitId(getString(R.string.cruisefull));
	    AdRequest adRequest1 = new AdRequest.Builder().build();
	    iad.loadAd(adRequest1);
	    AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);

		context = this;

		Intent i = getIntent();

		// The launching intent must carry extras holding an "imageID" path, since getExtras()
		// returns null when there are none.
		String path = i.getExtras().getString("imageID");

		Bitmap bitmap;

		BitmapFactory.Options bmOptions = new BitmapFactory.Options();

		// decodeFile returns null when the file cannot be decoded, and the ImageView then shows
		// nothing.
		bitmap = BitmapFactory.decodeFile(path, bmOptions);

		ImageView imageView = (ImageView) findViewById(R.id.displayimage);

		imageView.setImageBitmap(bitmap);

		applicationname = getResources().getString(R.string.app_name);

		back_gallery = (ImageButton) findViewById(R.id.back);

		back_gallery.setOnClickListener(this);

		share_gallery = (ImageButton) findViewById(R.id.share_icon);

		share_gallery.setOnClickListener(this);

		delete_gallery = (ImageButton) findViewById(R.id.delete);

		delete_gallery.setOnClickListener(this);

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

	/**
	 * The super call is skipped, so the back key only does what is coded here: finish, return to
	 * creationView, then maybe show the ad.
	 */
	public void onBackPressed() {

		finish();
		Intent b1 = new Intent(getApplicationContext(), creationView.class);
		b1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(b1);
		if (iad.isLoaded()) {
	        iad.show();
	    }
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();

			Intent b1 = new Intent(getApplicationContext(), creationView.class);
			b1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(b1);
			if (iad.isLoaded()) {
		        iad.show();
		    }
			break;

		// The path is read again from the launching intent rather than kept from onCreate.
		case R.id.delete:

			Intent i = getIntent();

			String path = i.getExtras().getString("imageID");

			File fdelete = new File(path);
			// When the file is missing or delete returns false, only the finish below runs, so
			// creationView is not started and no ad is shown.
			if (fdelete.exists()) {
				if (fdelete.delete()) {
					Log.e("-->", "file Deleted :" + path);

					finish();
					Intent in = new Intent(getApplicationContext(),
							creationView.class);
					in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(in);

				} else {
					Log.e("-->", "file not Deleted :" + path);
				}
			}
			finish();

			break;

		case R.id.share_icon:

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			// The row points the MediaStore DATA column at the existing file path, so no image
			// bytes are copied.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, "title");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
			values.put(MediaStore.Images.Media.DATA, getIntent().getExtras().getString("imageID"));
			// Shares the newly inserted MediaStore row, which carries the file at the "imageID"
			// path; insert may return null.
			Uri uri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(share, "Share Image"));
			if (iad.isLoaded()) {
		        iad.show();
		    }
			break;
		}

	}

}
