/*
 * Receives screen starts, and restarts that carry the previous and current Configuration.
 */
package heap.analytics;

import android.content.res.Configuration;

public interface ScreenTracker {
  void onScreenStart(String screenName);
  void onScreenRestart(String screenName, Configuration previousConfiguration, Configuration currentConfiguration);
}
