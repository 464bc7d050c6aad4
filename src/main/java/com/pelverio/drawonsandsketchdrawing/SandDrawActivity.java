/*
 * Runs a sand-drawing screen: a DrawingView paints with a named pattern over a background image
 * taken from the assets folder "set", inside the FrameLayout flEditor. getImage fills the static
 * folder_name and fileNames before anything decodes an asset, so onCreate must call it before
 * starting addFrameThumbToHs and decoding the default background. The thumbnail strip, the pattern
 * buttons and the brush and eraser popups all change the shared strcolor, brush size and erase
 * mode on drawView. Saving writes a JPEG snapshot of flEditor into an app-named folder on external
 * storage and stores its URI in mImageUri, which sharing later reads.
 */
package com.pelverio.drawonsandsketchdrawing;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Implements OnClickListener so the activity itself handles the two panel back buttons and the
 * five pattern buttons in onClick.
 */
public class SandDrawActivity extends Activity implements OnClickListener {
	ProgressDialog pd;
    /**
     * Asset subfolder used to build every asset path; getImage sets it to "set".
     */
    public static String folder_name;
	/**
	 * Current pattern tag passed to drawView.setColor; onCreate starts it at "pattern5", the same
	 * value that thumbnail 0 selects.
	 */
	public static String strcolor;
    String applicationName, FOLDER_NAME;
    File mGalleryFolder;
	private ImageButton currPaint, currPaint1;
	LinearLayout paintLayout;
	Bitmap bmp;
	/**
	 * Name of the temp photo file; saveImage deletes it after a successful save.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	RelativeLayout llDraw,llDraw_verical;
	LinearLayout ll_verical1,ll_verical2,ll_verical3,ll_verical4,ll_verical5;
    File mFileTemp;
	AnimationDrawable mDrawable;
	Button btn_backButton,btn_back_vertical;
	/**
	 * Side length in pixels of each square thumbnail bitmap, read from an integer resource.
	 */
	int bit_thumb;
	/**
	 * The three brush widths, loaded from integer resources in onCreate and shared by the brush
	 * and eraser popups.
	 */
	private float smallBrush, mediumBrush, largeBrush;
	Display display;
	String path;
	boolean isImageEffectable = false;
	Button ibShare;
	int id;
	/**
	 * Becomes true only when saveImage reaches the end of its try block without an exception.
	 */
	boolean isSave = false;
	private DrawingView drawView;
	private View imgView5, imgView8, imgView9, imgView10;
	ImageButton imgView,imgView6;
	int bsize = 0;
	int reqWidth, reqHeight;
	Bitmap selectedImage;
	Uri screenshotUri;
	Uri mImageUri;
	ImageView ibBack;
	SharedPreferences prefs;
	Dialog d;
	SharedPreferences.Editor edit;
	// this is frame holder
	FrameLayout flEditor;
	File file = null;
	// hs and ll of background frame activity
	private HorizontalScrollView hv;
	/**
	 * Its length sets how many thumbnails addFrameThumbToHs builds; entry i matches
	 * fileNames.get(i).
	 */
	static String[] imageUrls;// thumb image paths of given activity
	private LinearLayout ll_hv;
	ImageView ibSave,ibNew,ibGallery,ibEraser,ibBrush,ivBackImages;

	// get file name from assets
	 public static ArrayList<String> fileNames = new ArrayList<String>();

protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sanddraw);
        display = getWindowManager().getDefaultDisplay();
		// Screen size at creation, kept as the requested width and height.
		reqWidth = display.getWidth();
		reqHeight = display.getHeight();
	
		// Keeps the screen on while drawing; onStop and onDestroy clear the flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		applicationName = getResources().getString(R.string.app_name);
		// FOLDER_NAME must be set before createFolders runs, because that method names the app
		// folder after it.
		FOLDER_NAME = applicationName;
		mGalleryFolder = createFolders();
		String state = Environment.getExternalStorageState();

		//get temp file on which captured image is stored
		if (Environment.MEDIA_MOUNTED.equals(state))
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		else
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
       
		bit_thumb = getResources().getInteger(R.integer.thumb_size);
		
		// Every colour and option panel starts hidden; most toolbar handlers hide llDraw and
		// llDraw_verical again.
		llDraw = (RelativeLayout) findViewById(R.id.llDraw);
		llDraw.setVisibility(View.GONE);
		
		llDraw_verical = (RelativeLayout) findViewById(R.id.llDraw_verical);
		llDraw_verical.setVisibility(View.GONE);
    	
		ll_verical1 =(LinearLayout) findViewById(R.id.ll_verical1);
		ll_verical1.setVisibility(View.GONE);
		
		ll_verical2 =(LinearLayout) findViewById(R.id.ll_verical2);
		ll_verical2.setVisibility(View.GONE);
		
		ll_verical3 =(LinearLayout) findViewById(R.id.ll_verical3);
		ll_verical3.setVisibility(View.GONE);
		
		ll_verical4 = (LinearLayout) findViewById(R.id.ll_verical4);
		ll_verical4.setVisibility(View.GONE);ll_verical5 =(LinearLayout) findViewById(R.id.ll_verical5);
		ll_verical5.setVisibility(View.GONE);
        
		flEditor = (FrameLayout) findViewById(R.id.fleditor);
		ivBackImages=(ImageView) findViewById(R.id.iv_backimg);
		ibSave = (ImageView) findViewById(R.id.ib_save);
		ibSave.setOnClickListener(onclickSave);
		
		ibShare = (Button) findViewById(R.id.ib_share);
		ibShare.setOnClickListener(onclickShare);
		
		ibNew = (ImageView) findViewById(R.id.ib_new);
		ibNew.setOnClickListener(onclickNew);
		
		ibBack = (ImageView) findViewById(R.id.imageView1);
		ibBack.setOnClickListener(onClickBack);

		ibGallery = (ImageView) findViewById(R.id.ib_gallery);
		ibGallery.setOnClickListener(onclickGallery);
		ibEraser = (ImageView) findViewById(R.id.ib_eraser);
		ibEraser.setOnClickListener(onclickEraser);
		ibBrush = (ImageView) findViewById(R.id.ib_brush);
		ibBrush.setOnClickListener(onclickBrush);
		
		
		btn_backButton = (Button) findViewById(R.id.background_back);
		btn_backButton.setOnClickListener(this);
		
		btn_back_vertical = (Button) findViewById(R.id.background_back_vertical);
		btn_back_vertical.setOnClickListener(this);
		
		// If listing the assets fails, imageUrls keeps the value it held before, which is null on
		// the first run.
		try {
			imageUrls = getImage();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		//work on hs chooser
		hv = (HorizontalScrollView) findViewById(R.id.image_hv_scrollview);
		ll_hv = (LinearLayout) findViewById(R.id.gallerylayout);
		// Thumbnails are built in the background, while the first asset below is decoded at once
		// as the default background.
		new addFrameThumbToHs().execute();
		try {
			// An empty asset folder or a decode failure is caught here and leaves the background
			// image unset.
			bmp = BitmapFactory.decodeStream(getAssets().open(folder_name + "/" + fileNames.get(0)));
			ivBackImages.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Until a save succeeds, mImageUri points at the temp file, so sharing before saving sends
		// that path.
		mImageUri = Uri.parse("file://" + mFileTemp.getAbsolutePath());
        drawView = (DrawingView)findViewById(R.id.drawing);
        imgView6 = (ImageButton)findViewById(R.id.btn_pattern6);
        imgView6.setOnClickListener(this);
        imgView8 = (ImageButton)findViewById(R.id.btn_pattern8);
        imgView8.setOnClickListener(this);
        imgView9 = (ImageButton)findViewById(R.id.btn_pattern9);
        imgView9.setOnClickListener(this);
        imgView10 = (ImageButton)findViewById(R.id.btn_pattern10);
        imgView10.setOnClickListener(this);
        imgView5 = (ImageButton)findViewById(R.id.btn_pattern5);
        imgView5.setOnClickListener(this);
        paintLayout = (LinearLayout)findViewById(R.id.llDraw_Color);  
        // The first child of the colour layout is treated as the selected paint and is marked with
        // the glitter_box image.
        currPaint = (ImageButton)paintLayout.getChildAt(0);
        currPaint.setImageDrawable(getResources().getDrawable(R.drawable.glitter_box));
       
        smallBrush = getResources().getInteger(R.integer.small_size);
        mediumBrush = getResources().getInteger(R.integer.medium_size);
        largeBrush = getResources().getInteger(R.integer.large_size);
        // Initial state is the small brush and pattern5, which matches what thumbnail 0 selects.
        drawView.setBrushSize(smallBrush);
        strcolor="pattern5";
        drawView.setColor(strcolor);
    }
    
    /**
     * Takes the tapped button's tag as the new pattern and moves the glitter_box highlight onto
     * it. The brush is first set to drawView's last size, but the final setBrushSize(smallBrush)
     * runs later and wins, so every call ends with the small brush.
     */
    public void paintClicked(View view){  	
        drawView.setErase(false);
        drawView.setBrushSize(drawView.getLastBrushSize());   
        imgView = (ImageButton)view;
        strcolor = view.getTag().toString();
       drawView.setColor(strcolor);
       // The old button is reset to the plain paint image before currPaint is reassigned; in the
       // reverse order the old highlight would stay.
       currPaint.setImageDrawable(getResources().getDrawable(R.drawable.paint));
       imgView.setImageDrawable(getResources().getDrawable(R.drawable.glitter_box));
       currPaint=(ImageButton)view;
     
       drawView.setErase(false);      
       drawView.setBrushSize(smallBrush); 
    }
    
   	// this function will return bitmap of the frame
   	public Bitmap getFrameBitmap() {
   		// Builds flEditor's drawing cache, which holds both the background image and the strokes,
   		// and wraps it with createBitmap. The cache is destroyed afterwards, so the next call
   		// builds it again from the current content.
   		flEditor.postInvalidate();
   		flEditor.setDrawingCacheEnabled(true);
   		flEditor.buildDrawingCache();
   		Bitmap bm = Bitmap.createBitmap(flEditor.getDrawingCache());
   		flEditor.destroyDrawingCache();
   		return bm;
   	}

   	/**
   	 * Shows a focusable 250x250 popup centred on flEditor. Each size button turns erase off, sets
   	 * both the brush size and drawView's last brush size (the value paintClicked reads back),
   	 * hides the vertical panel and dismisses the popup.
   	 */
   	protected void openAlertForBrush(int b_id) {
   
   		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
   		View chooserView = layoutInflater.inflate(R.layout.brush_chooser, null);
   		// this pop up is used to choose a variable size of brush
   		final PopupWindow pwindo = new PopupWindow(chooserView, 250, 250, true);
   		pwindo.setContentView(chooserView);
   		// ColorDrawable(0) gives the popup a fully transparent background.
   		pwindo.setBackgroundDrawable(new ColorDrawable(0));
   		pwindo.showAtLocation(flEditor, Gravity.CENTER, 0, 0);
   		pwindo.setOutsideTouchable(true);

   		ImageButton smallButton = (ImageButton) chooserView.findViewById(R.id.small_brush);
   		smallButton.setOnClickListener(new OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				// reset erase by default and set the brush size 
   				drawView.setErase(false);
   				drawView.setBrushSize(smallBrush);
   				drawView.setLastBrushSize(smallBrush);
   				llDraw_verical.setVisibility(View.GONE);
   				pwindo.dismiss();
   			}
   		});

   		ImageButton mediumButton = (ImageButton) chooserView.findViewById(R.id.medium_brush);
   		mediumButton.setOnClickListener(new OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				drawView.setErase(false);
   				drawView.setBrushSize(mediumBrush);
   				drawView.setLastBrushSize(mediumBrush);
   				llDraw_verical.setVisibility(View.GONE);
   				pwindo.dismiss();
   			}
   		});

   		ImageButton largeButton = (ImageButton) chooserView.findViewById(R.id.large_brush);
   		largeButton.setOnClickListener(new OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				drawView.setErase(false);
   				drawView.setBrushSize(largeBrush);
   				drawView.setLastBrushSize(largeBrush);
   				llDraw_verical.setVisibility(View.GONE);
   				pwindo.dismiss();
   			}
   		});
   	}
          
   /**
    * Asks the media scanner to index the given file so it shows up in gallery apps.
    */
   private void refreshGallery(File file) {
   		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
   		mediaScanIntent.setData(Uri.fromFile(file));
   		sendBroadcast(mediaScanIntent);
   	}
   	/**
   	 * The path is chosen only when the gallery folder exists; otherwise file keeps its previous
   	 * value, which is null on the first save. Every exception is printed and swallowed, so a
   	 * failed save leaves isSave unchanged.
   	 */
   	private void saveImage() {
   		if (mGalleryFolder != null) {
   			if (mGalleryFolder.exists()) {
   				path = getOutPutPath();
   				file = new File(path);
   				refreshGallery(file);
   			}
   		}

   		try {
   			// The snapshot is written as a JPEG at quality 70 and then scanned again with the
   			// image/jpeg type, now that the file has content.
   			selectedImage = getFrameBitmap();
   			mImageUri = Uri.parse("file://" + file.getPath());
   			FileOutputStream fos = new FileOutputStream(file);
   			selectedImage.compress(Bitmap.CompressFormat.JPEG, 70, fos);
   			fos.flush();
   			fos.close();
   			MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, new String[] { "image/jpeg"}, null);

   			if (mFileTemp.exists()) {
   				mFileTemp.delete();
   			}
   			isSave = true;
   		} catch (Exception e) {
   			e.printStackTrace();
   		}
   	}

   	private String getOutPutPath() {
   		// Random number from 0 to 9999 placed into the file name. Example: i = 42 and folder
   		// /sdcard/Sand give "//sdcard/Sand/cameff_42.jpg", and File collapses the doubled slash.
   		int i = new Random().nextInt(10000);
   		return "/" + mGalleryFolder + "/cameff_" + i + ".jpg";
   	}
   	 /**
   	  * Same popup as the brush chooser, but each button turns erase on and does not update the
   	  * last brush size. Because of that, paintClicked's first setBrushSize call still gets the
   	  * last drawing size.
   	  */
   	 public void openAlertForEraser(int id) {
   		 LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
   		 View chooserView = layoutInflater.inflate(R.layout.brush_chooser, null);
   		 final PopupWindow pwindo = new PopupWindow(chooserView, 250, 250, true);
   	     pwindo.setContentView(chooserView);
   	     pwindo.setBackgroundDrawable(new ColorDrawable(0));
   	     pwindo.showAtLocation(flEditor, Gravity.CENTER, 0, 0);
   	     pwindo.setOutsideTouchable(true);

   		 ImageButton smallButton = (ImageButton) chooserView.findViewById(R.id.small_brush);
   		 smallButton.setOnClickListener(new OnClickListener() {
   		   @Override
   		   public void onClick(View v) {
   			   drawView.setErase(true);
   			   drawView.setBrushSize(smallBrush);
   	 		   pwindo.dismiss();
   		   }
   	 	});
   		 ImageButton mediumButton = (ImageButton) chooserView.findViewById(R.id.medium_brush);
   	 	 mediumButton.setOnClickListener(new OnClickListener() {
   	 		@Override
   		    public void onClick(View v)  {
   	 			drawView.setErase(true);
   	 			drawView.setBrushSize(mediumBrush);
   	 			pwindo.dismiss();
   	 		  }
   	 	   });
   	 	  ImageButton largeButton = (ImageButton) chooserView.findViewById(R.id.large_brush);
   	 		 largeButton.setOnClickListener(new OnClickListener() {
   	 		 @Override
   	 		public void onClick(View v) {
   	 				drawView.setErase(true);
   	 				drawView.setBrushSize(largeBrush);
   	 				pwindo.dismiss();
   	 		}
   	 	 });
   	  }

   	 //for back buttons and pattern buttons
   	 public void onClick(View v) {
   			 // Each id is checked on its own and a view has only one id, so at most one branch
   			 // runs. Each pattern branch takes the button's tag as the pattern, turns erase off
   			 // and resets to the small brush.
   			 if (v.getId() == R.id.background_back)
   		 		 llDraw.setVisibility(View.GONE);
   			 if (v.getId() == R.id.background_back_vertical)
   				 llDraw_verical.setVisibility(View.GONE);
   			 if (v.getId() == R.id.btn_pattern6){
   				   	strcolor = v.getTag().toString();
   					drawView.setColor(strcolor);
   					drawView.setErase(false);
   					drawView.setBrushSize(smallBrush);
   			 }
   			 if (v.getId() == R.id.btn_pattern8) {
  				   	strcolor = v.getTag().toString();
   					drawView.setColor(strcolor);
   					drawView.setErase(false);
   					drawView.setBrushSize(smallBrush);
   			 }
   			 if (v.getId() == R.id.btn_pattern9){
   				   strcolor = v.getTag().toString();
   					drawView.setColor(strcolor);
   					drawView.setErase(false);
   					drawView.setBrushSize(smallBrush);
   			 }
   			 if (v.getId() == R.id.btn_pattern10) {
   				 strcolor = v.getTag().toString();
    				drawView.setColor(strcolor);
   					drawView.setErase(false);
   					drawView.setBrushSize(smallBrush);
   			 }
   			 if (v.getId() == R.id.btn_pattern5) {
   				 strcolor = v.getTag().toString();
    				drawView.setColor(strcolor);
   					drawView.setErase(false);
   					drawView.setBrushSize(smallBrush);
   			 }
   	}

   	 // address of onclick listener for Back, share, save, new button
   	 
   	 
      View.OnClickListener onclickSave = new OnClickListener() {
    	  // Saves the snapshot, then opens ImageViewActivity with the "path" extra. The toast and
    	  // that activity start even when saveImage failed, in which case path holds its previous
    	  // value.
    	  public void onClick(View v){
    		  	saveImage();
                Intent i = new Intent(getApplicationContext(),ImageViewActivity.class);
                i.putExtra("path",path);
                startActivity(i);	
    		 	Toast.makeText(getApplicationContext(), "Image Saved in sdcard's folder "+applicationName, Toast.LENGTH_SHORT).show();
    		 	llDraw.setVisibility(View.GONE);
    		 	llDraw_verical.setVisibility(View.GONE);
    	  }
      };
 	  
      View.OnClickListener onClickBack = new View.OnClickListener() {
 			@Override
 			public void onClick(View view) {
 				// Starts MainActivity without finishing this activity, so this screen stays on the
 				// back stack.
 				Intent in = new Intent(SandDrawActivity.this, MainActivity.class);
 				startActivity(in);
 			}
 	  };	
      
    
	View.OnClickListener onclickShare = new OnClickListener() {

		// shareTask does no background work; its onPostExecute builds the share intent on the UI
		// thread.
		public void onClick(View v) {
			new shareTask().execute();
			llDraw.setVisibility(View.GONE);
			llDraw_verical.setVisibility(View.GONE);
		}
	};
		View.OnClickListener onclickGallery = new OnClickListener() {
		public void onClick(View v) {
			llDraw.setVisibility(View.GONE);
			llDraw_verical.setVisibility(View.GONE);
			// Leaves the drawing and opens the creationView screen, after hiding both panels.
			Intent it_bg = new Intent(SandDrawActivity.this, creationView.class);
			startActivity(it_bg);
		}
	};
	
   	 
	  View.OnClickListener onclickEraser = new OnClickListener() {
		public void onClick(View v) {
			// The argument passed to openAlertForEraser is not read by that method.
			openAlertForEraser(0);
			llDraw.setVisibility(View.GONE);
			llDraw_verical.setVisibility(View.GONE);
			
		}
	};
	  
	  View.OnClickListener onclickBrush = new OnClickListener() {
			public void onClick(View v) {
				openAlertForBrush(0);
			}
		};
	View.OnClickListener onclickNew = new OnClickListener() {
			public void onClick(View v) {
				// Resets the drawing through drawView.startNew while keeping the current
				// background and pattern.
				drawView.startNew();
				llDraw_verical.setVisibility(View.GONE);
				llDraw.setVisibility(View.GONE);
			}
		};
		
		// this is onClick listener for all frame
		OnClickListener onframeclickListener = new OnClickListener() {
			public void onClick(View v) {
				// The tag is the thumbnail's position set in addFrameThumbToHs, and it indexes
				// fileNames for the new background. Positions 0 to 5 also pick a pattern and call
				// startNew; both 0 and 5 give pattern5, and 2 gives pattern8. A position above 5
				// changes only the background and keeps the current pattern and strokes.
				int id = Integer.parseInt("" + v.getTag());
				try {
					bmp = BitmapFactory.decodeStream(getAssets().open(folder_name + "/" + fileNames.get(id)));
					ivBackImages.setImageBitmap(bmp);
					switch (id) {
					case 0:
						strcolor="pattern5";
						drawView.setColor(strcolor);
						drawView.startNew();
						break;
					case 1:
						strcolor="pattern6";
						drawView.setColor(strcolor);
						drawView.startNew();
						break;
					case 2:
						strcolor="pattern8";
						drawView.setColor(strcolor);
						drawView.startNew();
						break;
					case 3:
						strcolor="pattern9";
						drawView.setColor(strcolor);
						drawView.startNew();
						break;
					case 4:
						strcolor="pattern10";
						drawView.setColor(strcolor);
						drawView.startNew();
						break;
					case 5:
						strcolor="pattern5";
						drawView.setColor(strcolor);
						drawView.startNew();
						break;
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
 
   // async task for adding Frame hs
   
	private class addFrameThumbToHs extends AsyncTask<Void, Void, Bitmap> {
		/**
		 * Width and height in pixels of each thumbnail cell, used for both the wrapper layout and
		 * its ImageView.
		 */
		private int hMinus;

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled and stays up until onPostExecute dismisses it, after
			// the loop has posted every thumbnail.
			pd = new ProgressDialog(SandDrawActivity.this);
			pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialogue));
			pd.setInverseBackgroundForced(true);
			pd.setMessage("Loading...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// The cell size comes from opts.outWidth and is reduced by 15 when DrawUtils.height is
			// below 1000.
			hMinus = opts.outWidth;
			if (DrawUtils.height < 1000) {
				hMinus = hMinus - 15;
			}
			for (int i = 0; i < imageUrls.length; i++) {
				// pos and thumbFrame are final copies captured by the Runnable. Decoding runs on
				// the worker thread, and the views are added on the UI thread through
				// runOnUiThread, the only thread allowed to touch them.
				final int pos = i;
				final Bitmap thumbFrame = getFrameThumb(i);
				runOnUiThread(new Runnable() {
					public void run() {
						LinearLayout layout = new LinearLayout(getApplicationContext());
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(hMinus, hMinus);
						lp.setMargins(5, 5, 5, 5);
						layout.setLayoutParams(lp);
						layout.setGravity(Gravity.CENTER);
						layout.setPadding(1, 1, 1, 1);
						ImageView imageView = new ImageView(getApplicationContext());
						imageView.setLayoutParams(new ViewGroup.LayoutParams(hMinus, hMinus));
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setImageBitmap(thumbFrame);
						// The position stored here as the tag is what onframeclickListener parses
						// back into an index.
						imageView.setTag(pos);
						layout.addView(imageView);
						imageView.setOnClickListener(onframeclickListener);
						ll_hv.addView(layout);
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			pd.dismiss();
		}
	}

	// ///////////////////////// get frame thumb////////////////////

	// this function will get the all thumb from assets
	private String[] getImage() throws IOException {

		AssetManager assetManager = getAssets();
        folder_name = "set";
		String[] str = assetManager.list("set");
		// removeAll of the list itself empties it.
		fileNames.removeAll(fileNames);

		for (int i = 0; i < str.length; i++) {
			fileNames.add(str[i]);
			str[i] = "assets://" + folder_name + "/" + str[i];
		}

		return str;
	}

	// this function will return the thumb of given position
	public Bitmap getFrameThumb(int i) {

		// Draws asset i, scaled to a bit_thumb square without keeping its aspect ratio, onto a new
		// ARGB_4444 bitmap at the origin and returns that bitmap. An IOException while opening the
		// asset is swallowed.
		Bitmap bmp = Bitmap.createBitmap(bit_thumb, bit_thumb, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(bmp);
		Bitmap bmp0 = null;
		try {
			bmp0 = BitmapFactory.decodeStream(getAssets().open(folder_name + "/" + fileNames.get(i)));
		} catch (IOException e) {
		}
		Bitmap bmp1 = Bitmap.createScaledBitmap(bmp0, bit_thumb, bit_thumb, true);
		Paint p = new Paint();
		c.drawBitmap(bmp1, 0, 0, p);
		return bmp;
	}
   	 private class shareTask extends AsyncTask<Void, Void, Bitmap> {
   			@Override
   			protected void onPreExecute() {
   			}
   			@Override
   			protected Bitmap doInBackground(Void... params) {
   				// No work is needed off the UI thread; returning null goes straight to
   				// onPostExecute.
   				return null;
   			}

   			@Override
   			protected void onPostExecute(Bitmap result) {
   				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
   				// Shares whatever mImageUri points at when the button is pressed: the temp file
   				// before any save, and the latest saved JPEG after one.
   				screenshotUri = Uri.fromFile(new File(mImageUri.getPath()));
   				sharingIntent.setType("image/jpg");
   				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
   				startActivity(Intent.createChooser(sharingIntent, "Share Image"));
   			}
   		}
   	 	/**
   	 	 * First reads only the image bounds, then picks a power-of-two sample size that keeps both
   	 	 * sides at or above the request; note the parameter order is height before width. Example:
   	 	 * for 4000x3000 with a request of 1000x700, scale goes 1 to 2 to 4 and stops there because
   	 	 * 4000/4/2 = 500 < 1000, so it decodes at 1000x750. Returns null if the file is missing.
   	 	 */
   	 	private Bitmap decodeFile(File f, int reqHeight, int reqWidth) {
   			try {
   				// Decode image size
   				BitmapFactory.Options o = new BitmapFactory.Options();
   				o.inJustDecodeBounds = true;
   				BitmapFactory.decodeStream(new FileInputStream(f), null, o);
   				// Find the correct scale value. It should be the power of 2.
   				int scale = 1;
   				while (true) {
   					if (o.outWidth / scale / 2 < reqWidth || o.outHeight / scale / 2 < reqHeight)
   						break;
   					scale *= 2;
   				}

   				// Decode with inSampleSize
   				BitmapFactory.Options o2 = new BitmapFactory.Options();
   				o2.inSampleSize = scale;
   				return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
   			} catch (FileNotFoundException e) {
   			}
   			return null;
   		}
   		private Bitmap adjustImageOrientation(Bitmap image) {
   			try {
   				ExifInterface exif;
   				// The orientation is read from the temp photo's EXIF data, not from the bitmap
   				// passed in.
   				exif = new ExifInterface(mFileTemp.getAbsolutePath());
   				int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
   				int rotate = 0;
   				switch (exifOrientation) {
   				case ExifInterface.ORIENTATION_ROTATE_90:
   					rotate = 90;
   					break;
   				case ExifInterface.ORIENTATION_ROTATE_180:
   					rotate = 180;
   					break;
   				case ExifInterface.ORIENTATION_ROTATE_270:
   					rotate = 270;
   					break;
   				}
   				// Only 90, 180 and 270 rotate; every other orientation value leaves rotate at 0
   				// and keeps the image as it is.
   				if (rotate != 0) {
   					int w = image.getWidth();
   					int h = image.getHeight();

   					// Setting pre rotate
   					Matrix mtx = new Matrix();
   					mtx.preRotate(rotate);
   					// Rotating Bitmap
   					image = Bitmap.createBitmap(image, 0, 0, w, h, mtx, false);
   				}
   			} catch (IOException e) {
   				// Returns null when the EXIF data cannot be read.
   				return null;
   			}
   			// Returns a mutable ARGB_8888 copy, so the caller can draw on the result.
   			return image.copy(Bitmap.Config.ARGB_8888, true);
   		}
   		@Override
        protected void onActivityResult(int requestCode, int resultCode,
                Intent data) {
            // Ignores the request code and forwards any returned "path" extra to
            // ImageViewActivity.
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("path");
                Intent i = new Intent(getApplicationContext(),ImageViewActivity.class);
                i.putExtra("path",path);
                startActivity(i);
            }
        }

   		@Override
   		public void onBackPressed() {
   			super.onBackPressed();
   			// finish runs after super.onBackPressed, so the activity closes even when the default
   			// handling does not close it.
   			finish();
   		}
      @Override
  	protected void onStop() {
  		// Releases the keep-screen-on flag once the screen is no longer visible.
  		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  		super.onStop();
  	}

  	@Override
  	protected void onDestroy() {
  		System.gc();
  		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  		super.onDestroy();
  	}
   		/**
   		 * Both version branches use the external storage root. Returns the app folder named
   		 * FOLDER_NAME when it exists or can be created, and the storage root otherwise.
   		 */
   		private File createFolders() {
   			File baseDir;
   			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
   				baseDir = Environment.getExternalStorageDirectory();
   			} else {
   				baseDir = Environment.getExternalStorageDirectory();
   			}

   			if (baseDir == null)
   				return Environment.getExternalStorageDirectory();
   			File appFolder = new File(baseDir, FOLDER_NAME);
   			if (appFolder.exists())	return appFolder;
   			if (appFolder.mkdirs()) return appFolder;
   			return Environment.getExternalStorageDirectory();
   		}
   }
