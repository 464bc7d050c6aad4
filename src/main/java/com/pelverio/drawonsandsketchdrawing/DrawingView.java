package com.pelverio.drawonsandsketchdrawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas over the sand background: strokes follow the finger and are painted with a sand
 * pattern drawable as a repeating shader, or erase what was drawn. Its own bitmap starts
 * transparent, so the background shows wherever nothing is drawn.
 */
public class DrawingView extends View {
	/**
	 * Holds only the stroke in progress; it is emptied when the finger lifts.
	 */
	private Path drawPath = new Path();
	private Paint drawPaint = new Paint();
	private Canvas drawCanvas;
	private Bitmap canvasBitmap;
	/**
	 * Only stored and returned here; nothing in this view reads it.
	 */
	private float lastBrushSize;

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawPaint.setAntiAlias(true);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Each size change makes a new transparent bitmap, so strokes drawn before it are dropped.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The finished strokes go first, then the stroke in progress on top of them.
		canvas.drawBitmap(canvasBitmap, 0, 0, null);
		canvas.drawPath(drawPath, drawPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			drawPath.lineTo(x, y);
			// The stroke is written into the bitmap before the reset. Without the reset, the next
			// stroke would redraw the old one with the current paint.
			drawCanvas.drawPath(drawPath, drawPaint);
			drawPath.reset();
			break;
		default:
			// Other actions are not consumed and do not redraw.
			return false;
		}
		invalidate();
		return true;
	}

	/** Paints strokes with the drawable named by the pattern, e.g. "pattern8". */
	public void setColor(String pattern) {
		// The drawable is looked up by name at run time, so a renamed resource only shows up here.
		int resId = getResources().getIdentifier(pattern, "drawable", getContext().getPackageName());
		Bitmap tile = BitmapFactory.decodeResource(getResources(), resId);
		drawPaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		invalidate();
	}

	/** The stroke width, in dp. */
	public void setBrushSize(float newSize) {
		// The width is given in dp, so it scales with the screen: 10 dp at density 2.0 gives 20
		// px.
		drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
				getResources().getDisplayMetrics()));
	}

	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	public void setErase(boolean isErase) {
		// CLEAR makes the covered pixels of the bitmap transparent, so the background shows
		// through. Passing null goes back to normal painting.
		drawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
	}

	public void startNew() {
		// Every pixel is cleared to transparent whatever colour is passed.
		drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		invalidate();
	}
}
