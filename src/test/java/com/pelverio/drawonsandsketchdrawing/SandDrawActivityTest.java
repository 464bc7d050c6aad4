/*
 * Drives the drawing screen: before each test the activity is built with its AsyncTasks held on a
 * paused executor and then drained, strokes are sent to the DrawingView as touch events, and
 * results are checked by rendering the view and sampling pixels, colours compared by top-left
 * pixel.
 */
package com.pelverio.drawonsandsketchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SandDrawActivityTest {
  private SandDrawActivity activity;
  private DrawingView drawing;

  @Before
  public void openDrawingScreen() {
    // Queued AsyncTasks run only at runAll, and idling the main looper afterwards delivers their
    // results, so views are read only after the activity's loading has finished.
    PausedExecutorService background = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(background);
    activity = Robolectric.buildActivity(SandDrawActivity.class).setup().get();
    background.runAll();
    shadowOf(Looper.getMainLooper()).idle();
    drawing = activity.findViewById(R.id.drawing);
  }

  @Test
  public void strokePaintsThePatternEraseAndNewClearIt() {
    // The stroke runs along this row from x = 20 to width - 20, so the centre pixel always lies on
    // it.
    int y = drawing.getHeight() / 2;
    stroke(y);
    assertEquals(colourOf(R.drawable.pattern5), pixel(drawing.getWidth() / 2, y));

    click(R.id.ib_eraser);
    // The eraser is expected to open the size popup; once a size is chosen, the CLEAR stroke must
    // leave alpha 0 at the centre.
    choose(R.id.small_brush);
    stroke(y);
    assertEquals(0, Color.alpha(pixel(drawing.getWidth() / 2, y)));

    // Picking a pattern must end erase mode, or this stroke would clear pixels instead of painting
    // pattern9.
    activity.findViewById(R.id.btn_pattern9).performClick();
    stroke(y);
    assertEquals(colourOf(R.drawable.pattern9), pixel(drawing.getWidth() / 2, y));
    click(R.id.ib_new);
    assertEquals(0, Color.alpha(pixel(drawing.getWidth() / 2, y)));
  }

  @Test
  public void thirdBackgroundThumbnailShowsItsBackgroundAndPattern8() throws Exception {
    ViewGroup strip = activity.findViewById(R.id.gallerylayout);
    // Each of the six thumbnails is a container whose first child takes the click, so index 2 is
    // the third background.
    assertEquals(6, strip.getChildCount());
    ((ViewGroup) strip.getChildAt(2)).getChildAt(0).performClick();

    assertEquals("pattern8", SandDrawActivity.strcolor);
    ImageView background = activity.findViewById(R.id.iv_backimg);
    Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
    // The shown background must be the third asset under set/, as listed in fileNames, matched by
    // top-left pixel.
    Bitmap third = BitmapFactory.decodeStream(activity.getAssets().open("set/" + SandDrawActivity.fileNames.get(2)));
    assertEquals(third.getPixel(0, 0), shown.getPixel(0, 0));
    stroke(drawing.getHeight() / 2);
    assertEquals(colourOf(R.drawable.pattern8), pixel(drawing.getWidth() / 2, drawing.getHeight() / 2));
  }

  @Test
  public void brushChooserLargeGivesAWiderStrokeThanSmall() {
    click(R.id.ib_brush);
    choose(R.id.small_brush);
    // Small brush on the upper third, large on the lower: the centre column is split at half
    // height, so, say, 10 opaque pixels in the small stroke demand more than 20 in the large.
    stroke(drawing.getHeight() / 3);
    click(R.id.ib_brush);
    choose(R.id.large_brush);
    stroke(drawing.getHeight() * 2 / 3);
    Bitmap drawn = render();
    int small = 0, large = 0;
    for (int y = 0; y < drawing.getHeight(); y++) {
      if (Color.alpha(drawn.getPixel(drawing.getWidth() / 2, y)) != 0) {
        if (y < drawing.getHeight() / 2) small++; else large++;
      }
    }
    assertTrue(small > 0 && large > 2 * small);
  }

  @Test
  public void tappedSwatchAloneShowsAsChosen() {
    ViewGroup swatches = activity.findViewById(R.id.llDraw_Color);
    // Only the tapped second swatch may change to glitter_box; the first must keep the plain paint
    // image.
    swatches.getChildAt(1).performClick();
    assertEquals(colourOf(R.drawable.paint), imageColour(swatches.getChildAt(0)));
    assertEquals(colourOf(R.drawable.glitter_box), imageColour(swatches.getChildAt(1)));
    assertEquals("pattern9", SandDrawActivity.strcolor);
  }

  @Test
  public void backStartsTheMainMenu() {
    click(R.id.imageView1);
    assertEquals(MainActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
  }

  private void choose(int id) {
    // The application's shadow keeps the latest PopupWindow shown, which is how the brush-size
    // buttons are reached.
    shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
  }

  private void stroke(int y) {
    long t = SystemClock.uptimeMillis();
    drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
    drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, drawing.getWidth() - 20, y, 0));
    // ACTION_UP makes DrawingView draw the path into its bitmap and reset it, so later renders
    // keep the stroke.
    drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, drawing.getWidth() - 20, y, 0));
  }

  private int pixel(int x, int y) {
    return render().getPixel(x, y);
  }

  private Bitmap render() {
    Bitmap bitmap = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
    // draw renders the view's bitmap plus any unfinished path into a new bitmap, as it would
    // appear on screen.
    drawing.draw(new Canvas(bitmap));
    return bitmap;
  }

  private int colourOf(int drawable) {
    return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
  }

  private static int imageColour(View button) {
    return ((BitmapDrawable) ((ImageView) button).getDrawable()).getBitmap().getPixel(0, 0);
  }
}
