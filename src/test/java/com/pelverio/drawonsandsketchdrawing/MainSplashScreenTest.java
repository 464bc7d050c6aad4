/*
 * Checks that the package's launch Intent resolves to MainSplashScreen, and that the splash starts
 * MainActivity and finishes exactly when seven seconds of main-looper time have passed, no
 * earlier.
 */
package com.pelverio.drawonsandsketchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainSplashScreenTest {

  @Test
  public void launcherSplashOpensTheMenuAfterSevenSeconds() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.pelverio.drawonsandsketchdrawing");
    // Taking the class from the launch Intent's component checks the launcher declared for the
    // package, instead of naming the splash directly.
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    assertEquals(MainSplashScreen.class, launcher);
    Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

    // 6900 ms is 100 ms short of the delay, so nothing may have started yet and the splash must
    // not be finishing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(splash.isFinishing());

    // The extra 100 ms makes 7000 ms in all, the first moment the start is allowed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(MainActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
