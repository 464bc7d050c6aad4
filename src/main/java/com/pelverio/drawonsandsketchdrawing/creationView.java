package com.pelverio.drawonsandsketchdrawing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the drawings saved in <external storage>/<app_name>; a tap opens DisplayImageToDelete
 * with the drawing's path in the "imageID" extra.
 */
public class creationView extends Activity {

	GridView grid;
	GalleryAdapter adapter;
	/**
	 * The adapter holds this list, so it must be changed in place, never replaced.
	 */
	ArrayList<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creation_view);

		grid = (GridView) findViewById(R.id.gridview);
		adapter = new GalleryAdapter(this, paths);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(creationView.this, DisplayImageToDelete.class);
				i.putExtra("imageID", adapter.getItem(position));
				startActivity(i);
			}
		});
	}

	// The adapter holds the list by reference: the folder is read again each time the screen
	// comes to the front, so a deleted drawing leaves the grid.
	@Override
	protected void onResume() {
		super.onResume();
		// Without the clear, each resume would add the files again.
		paths.clear();
		File[] files = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.app_name)).listFiles();
		// listFiles gives null when the folder is missing or can't be read; the grid is then
		// empty.
		if (files != null) {
			for (File file : files) {
				// listFiles has no set order, so the grid order follows whatever order it returns.
				paths.add(file.getAbsolutePath());
			}
		}
		adapter.notifyDataSetChanged();
	}
}
