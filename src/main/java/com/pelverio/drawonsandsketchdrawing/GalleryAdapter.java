/*
 * Backs a grid with a list of image file paths, giving one 128 by 128 thumbnail view per path. Row
 * views are recycled through a ViewHolder stored as the view tag. Each getView call still decodes
 * the full file again before cutting the thumbnail, so no bitmap is cached between calls. The
 * constructor keeps the caller's list itself, not a copy.
 */
package com.pelverio.drawonsandsketchdrawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<String> paths = new ArrayList<String>();
	File[] listFile;
	String applicationname;

	public GalleryAdapter(Context context, ArrayList<String> paths) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.paths = paths;

	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public String getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id names a different path once the list changes.
		return position;
	}

	final int THUMBSIZE = 128;

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;
		ViewHolder holder;
		// A row view is inflated only on first use; recycled views hand back their holder through
		// the tag.
		if (vi == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.gallery_grid, null);
			holder.imageview = (ImageView) vi.findViewById(R.id.grid_item);
			holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		Bitmap myBitmap = BitmapFactory.decodeFile(paths.get(position));

		// extractThumbnail center-crops and scales the decoded bitmap to 128 by 128, and FIT_XY
		// then stretches that square to fill the grid cell.
		Bitmap thumbImage = ThumbnailUtils.extractThumbnail(myBitmap, THUMBSIZE,
				THUMBSIZE);

		holder.imageview.setImageBitmap(thumbImage);
		return vi;
	}

	class ViewHolder {
		TextView t;
		ImageView imageview;
	}
}
