/*
 * Opens the other two screens from the menu: onCreate finds both buttons in activity_main and
 * registers the activity itself as their one click listener, and onClick tells them apart by view
 * id, starting each screen with an explicit Intent.
 */
package com.pelverio.drawonsandsketchdrawing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The main menu: one button opens the drawing screen, the other the saved drawings.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	Button btnDraw, btnGallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		btnDraw = (Button) findViewById(R.id.btn_draw);
		btnDraw.setOnClickListener(this);
		btnGallery = (Button) findViewById(R.id.btn_gallery);
		btnGallery.setOnClickListener(this);
	}

	/**
	 * An id that matches neither case falls through the switch and starts nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_draw:
			startActivity(new Intent(this, SandDrawActivity.class));
			break;
		case R.id.btn_gallery:
			startActivity(new Intent(this, creationView.class));
			break;
		}
	}
}
