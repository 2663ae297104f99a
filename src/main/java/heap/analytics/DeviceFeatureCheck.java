package heap.analytics;

import android.content.Context;

/**
 * Convenience for checking if the current device supports a given feature.
 */
public interface DeviceFeatureCheck {
  /**
   * Returns whether the device behind the given context supports this feature.
   */
  boolean isSupported(Context context);
}
