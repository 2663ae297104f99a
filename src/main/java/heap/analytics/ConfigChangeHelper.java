/*
 * Tracks a pending activity configuration change across a stop and the next start.
 */
package heap.analytics;

import android.app.Activity;

public interface ConfigChangeHelper {
  boolean isConfigChangeInProgress();
  boolean isActivityChangingConfigurations(Activity activity);
  void startConfigChange();
  void finishConfigChange();
}
