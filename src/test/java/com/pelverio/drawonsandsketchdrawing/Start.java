package com.pelverio.drawonsandsketchdrawing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -q test -Dtest=Start): Robolectric hosts the app. It opens the launcher
 * activity, lets the splash's 7 seconds pass, opens the activity the splash started from its
 * Intent, and saves a screenshot of each under target/screens/. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    Activity splash = Robolectric.buildActivity(MainSplashScreen.class).setup().get();
    screenshot(splash);
    // Seven seconds matches the splash delay, so an Intent to the next screen is waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    Intent next = shadowOf(splash).getNextStartedActivity();
    Class<? extends Activity> cls =
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    // Using the splash's own Intent passes its extras on to the next screen.
    screenshot(Robolectric.buildActivity(cls, next).setup().get());
  }

  private static void screenshot(Activity activity) throws Exception {
    View decor = activity.getWindow().getDecorView();
    // createBitmap throws when the width or height is 0, so the decor must be laid out by setup
    // first.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The path is relative, so it resolves against the working directory Maven runs in.
    File png = new File("target/screens", activity.getClass().getSimpleName() + ".png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println(activity.getClass().getName() + " " + png.getAbsolutePath());
  }
}
