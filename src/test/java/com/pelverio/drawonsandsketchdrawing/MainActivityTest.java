/*
 * Builds MainActivity through setup, clicks each menu button and checks the class named in the
 * Intent it starts, which is read back from the activity's shadow.
 */
package com.pelverio.drawonsandsketchdrawing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void eachButtonOpensItsScreen() {
    MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    menu.findViewById(R.id.btn_draw).performClick();
    assertEquals(SandDrawActivity.class.getName(),
        shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    // getNextStartedActivity removes the Intent it returns, so this check sees only the gallery
    // Intent and not the earlier draw one.
    menu.findViewById(R.id.btn_gallery).performClick();
    assertEquals(creationView.class.getName(),
        shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
  }
}
