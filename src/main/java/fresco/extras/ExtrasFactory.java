/*
 * Builds a Fresco ControllerListener2.Extras from the given values, copying each map, the caller
 * context, the URI and the scale type reference straight across.
 */
package fresco.extras;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import com.facebook.fresco.ui.common.ControllerListener2;

import java.util.Map;

public class ExtrasFactory {
  public static ControllerListener2.Extras obtainExtras(
      Map<String, Object> componentExtras,
      Map<String, Object> shortcutExtras,
      Map<String, Object> dataSourceExtras,
      Rect viewportDimensions,
      String scaleType,
      PointF focusPoint,
      Map<String, Object> imageExtras,
      Object callerContext,
      Uri mainUri
  ) {
    ControllerListener2.Extras extras = new ControllerListener2.Extras();
    // A null viewport leaves the width and height at a new Extras' defaults. Otherwise Rect(10,
    // 20, 110, 70) gives a width of 100 and a height of 50.
    if (viewportDimensions != null) {
      extras.viewportWidth = viewportDimensions.width();
      extras.viewportHeight = viewportDimensions.height();
    }
    extras.scaleType = scaleType;
    // Likewise, a null focus point leaves focusX and focusY unset.
    if (focusPoint != null) {
      extras.focusX = focusPoint.x;
      extras.focusY = focusPoint.y;
    }
    extras.callerContext = callerContext;
    extras.mainUri = mainUri;
    extras.datasourceExtras = dataSourceExtras;
    extras.imageExtras = imageExtras;
    extras.shortcutExtras = shortcutExtras;
    extras.componentExtras = componentExtras;
    return extras;
  }
}
