/*
 * Checks ExtrasFactory.obtainExtras, which fills a ControllerListener2.Extras from its arguments.
 * A viewport Rect becomes width and height, and a PointF becomes the focus point. The maps, scale
 * type, caller context and URI are stored as the same objects. When every argument is null, the
 * result keeps the values a new Extras has.
 */
package fresco.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import com.facebook.fresco.ui.common.ControllerListener2;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtrasFactoryTest {
  @Test
  public void buildsExtrasFromItsArguments() {
    Map<String, Object> component = new HashMap<>();
    Map<String, Object> shortcut = new HashMap<>();
    Map<String, Object> dataSource = new HashMap<>();
    Map<String, Object> image = new HashMap<>();
    Object caller = new Object();
    Uri uri = Uri.parse("https://example.invalid/a.png");

    // Rect(left 10, top 20, right 110, bottom 70) gives a width of 110 - 10 = 100 and a height of
    // 70 - 20 = 50.
    ControllerListener2.Extras extras = ExtrasFactory.obtainExtras(component, shortcut, dataSource,
        new Rect(10, 20, 110, 70), "centerCrop", new PointF(0.25f, 0.75f), image, caller, uri);

    assertEquals(100, extras.viewportWidth);
    assertEquals(50, extras.viewportHeight);
    // A delta of 0 requires the floats to come through exactly.
    assertEquals(0.25f, extras.focusX, 0f);
    assertEquals(0.75f, extras.focusY, 0f);
    assertEquals("centerCrop", extras.scaleType);
    // assertSame checks that the given map objects are stored, not copies of them.
    assertSame(component, extras.componentExtras);
    assertSame(shortcut, extras.shortcutExtras);
    assertSame(dataSource, extras.datasourceExtras);
    assertSame(image, extras.imageExtras);
    assertSame(caller, extras.callerContext);
    assertSame(uri, extras.mainUri);
  }

  @Test
  public void nullViewportAndFocusLeaveDefaults() {
    // A new Extras supplies the defaults, so the test does not depend on their particular values.
    ControllerListener2.Extras defaults = new ControllerListener2.Extras();
    ControllerListener2.Extras extras =
        ExtrasFactory.obtainExtras(null, null, null, null, null, null, null, null, null);

    assertEquals(defaults.viewportWidth, extras.viewportWidth);
    assertEquals(defaults.viewportHeight, extras.viewportHeight);
    assertEquals(defaults.focusX, extras.focusX, 0f);
    assertEquals(defaults.focusY, extras.focusY, 0f);
    assertNull(extras.mainUri);
  }
}
