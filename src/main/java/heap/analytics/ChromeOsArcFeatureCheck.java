/*
 * A DeviceFeatureCheck that reports support when the package manager lists the system feature
 * string checked below.
 */
package heap.analytics;

import android.content.Context;

public class ChromeOsArcFeatureCheck implements DeviceFeatureCheck {
  @Override
  public boolean isSupported(Context context) {
    return context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
  }
}
