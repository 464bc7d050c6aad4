/*
 * Covers saving, sharing and deleting drawings: the drawing screen is opened with its AsyncTasks
 * held on a paused executor and drained, saves are checked through the Intent started and the JPEG
 * written, shares through the ACTION_SEND inside a chooser, and deletes through the file system,
 * the next Intent and the gallery's reload.
 */
package com.pelverio.drawonsandsketchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SavedDrawingsTest {
  /**
   * JUnit builds a new instance for each test, so each gets its own executor; work the activity
   * queues runs only at runAll.
   */
  private final PausedExecutorService background = new PausedExecutorService();

  @Test
  public void saveWritesTheFrameAsJpegAndOpensIt() {
    SandDrawActivity draw = openDrawingScreen();
    draw.findViewById(R.id.ib_save).performClick();

    // Saving is expected to open ImageViewActivity with the saved file's path in the path extra.
    Intent viewer = shadowOf(draw).getNextStartedActivity();
    assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
    File saved = new File(viewer.getStringExtra("path"));
    assertEquals(new File(Environment.getExternalStorageDirectory(), "Sand Draw"), saved.getParentFile().getAbsoluteFile());
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    // inJustDecodeBounds reads only the header, giving type and size without decoding pixels; the
    // JPEG must be as large as the fleditor frame.
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(saved.getPath(), bounds);
    assertEquals("image/jpeg", bounds.outMimeType);
    assertEquals(draw.findViewById(R.id.fleditor).getWidth(), bounds.outWidth);
    assertEquals(draw.findViewById(R.id.fleditor).getHeight(), bounds.outHeight);
  }

  @Test
  public void eachShareSendsTheDrawing() throws Exception {
    SandDrawActivity draw = openDrawingScreen();
    draw.findViewById(R.id.ib_save).performClick();
    String path = shadowOf(draw).getNextStartedActivity().getStringExtra("path");
    draw.findViewById(R.id.ib_share).performClick();
    // Sharing from the drawing screen goes through queued background work, which must run and be
    // delivered before the chooser can be read.
    background.runAll();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Uri.fromFile(new File(path)), sharedStream(draw));

    // The viewer is opened directly with the saved path and must share the same file Uri.
    Activity viewer = Robolectric.buildActivity(ImageViewActivity.class,
        new Intent().putExtra("path", path)).setup().get();
    viewer.findViewById(R.id.btnShare).performClick();
    assertEquals(Uri.fromFile(new File(path)), sharedStream(viewer));

    // The app targets API 22, whose media provider took this row; Robolectric's fake provider
    // refuses "image/*", so with none registered the shadow records the insert.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
    // The delete screen shares a media-store row instead: the inserted row must point at the path,
    // and the Uri sent is the external images table plus a row id.
    Activity display = openToDelete(path);
    display.findViewById(R.id.share_icon).performClick();
    Uri row = sharedStream(display);
    assertEquals(path, shadowOf(display.getContentResolver()).getInsertStatements().get(0)
        .getContentValues().getAsString(MediaStore.Images.Media.DATA));
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.removeId(row));
  }

  @Test
  public void galleryListsDrawingsAndDeleteRemovesOne() throws Exception {
    File folder = new File(Environment.getExternalStorageDirectory(), "Sand Draw");
    folder.mkdirs();
    // Two small JPEGs are written before the gallery opens, so its onResume scan lists exactly
    // two.
    saveJpeg(new File(folder, "cameff_1.jpg"));
    saveJpeg(new File(folder, "cameff_2.jpg"));
    ActivityController<creationView> gallery = Robolectric.buildActivity(creationView.class).setup();
    GridView grid = gallery.get().findViewById(R.id.gridview);
    assertEquals(2, grid.getAdapter().getCount());

    // A null view is allowed here; the click still reaches the item listener with position 1.
    grid.performItemClick(null, 1, 1);
    Intent open = shadowOf(gallery.get()).getNextStartedActivity();
    assertEquals(DisplayImageToDelete.class.getName(), open.getComponent().getClassName());
    String tapped = open.getStringExtra("imageID");
    assertEquals(grid.getAdapter().getItem(1), tapped);

    Activity display = Robolectric.buildActivity(DisplayImageToDelete.class, open).setup().get();
    display.findViewById(R.id.delete).performClick();
    assertFalse(new File(tapped).exists());
    assertTrue(display.isFinishing());
    assertEquals(creationView.class.getName(),
        shadowOf(display).getNextStartedActivity().getComponent().getClassName());
    // Cycling the gallery through stop and restart runs onResume again, which refills the list the
    // adapter holds, so the count falls to 1.
    gallery.pause().stop().restart().start().resume();
    assertEquals(1, grid.getAdapter().getCount());
  }

  @Test
  public void deletingAFileAlreadyGoneFinishesWithoutTheGallery() {
    // The test never creates this file; the delete screen must still finish, but start no gallery.
    File gone = new File(Environment.getExternalStorageDirectory(), "gone.jpg");
    Activity display = openToDelete(gone.getPath());
    gone.delete(); // Robolectric's decodeFile leaves an empty file behind for a missing path
    display.findViewById(R.id.delete).performClick();
    assertTrue(display.isFinishing());
    assertNull(shadowOf(display).getNextStartedActivity());
  }

  private SandDrawActivity openDrawingScreen() {
    ShadowPausedAsyncTask.overrideExecutor(background);
    SandDrawActivity draw = Robolectric.buildActivity(SandDrawActivity.class).setup().get();
    background.runAll();
    shadowOf(Looper.getMainLooper()).idle();
    return draw;
  }

  /**
   * Passes the path in imageID, the extra creationView sets when a drawing is tapped.
   */
  private static Activity openToDelete(String path) {
    return Robolectric.buildActivity(DisplayImageToDelete.class,
        new Intent().putExtra("imageID", path)).setup().get();
  }

  /**
   * Unwraps the chooser to its ACTION_SEND Intent and returns EXTRA_STREAM; getNextStartedActivity
   * removes what it returns, so each call reads the next started Intent.
   */
  private static Uri sharedStream(Activity activity) {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    return send.getParcelableExtra(Intent.EXTRA_STREAM);
  }

  private static void saveJpeg(File file) throws Exception {
    try (FileOutputStream out = new FileOutputStream(file)) {
      // A blank 40x30 bitmap at quality 90 still yields a readable JPEG; the gallery only needs
      // the file to exist.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
  }
}
