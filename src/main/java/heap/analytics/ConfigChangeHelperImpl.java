/*
 * Holds one flag that startConfigChange sets and finishConfigChange clears, and asks the Activity
 * itself whether it is changing configurations; each call logs a debug line.
 */
package heap.analytics;

import android.app.Activity;
import android.util.Log;

public class ConfigChangeHelperImpl implements ConfigChangeHelper {
  private boolean configChangeInProgress = false;

  @Override
  public boolean isConfigChangeInProgress() {
    Log.d("HeapConfigurationChangeHelperImpl", "isConfigChangeInProgress");
    return configChangeInProgress;
  }

  @Override
  public boolean isActivityChangingConfigurations(Activity activity) {
    Log.d("HeapConfigurationChangeHelperImpl", "activityIsChangingConfigurations");
    return activity.isChangingConfigurations();
  }

  @Override
  public void startConfigChange() {
    Log.d("HeapConfigurationChangeHelperImpl", "startConfigChange");
    // Stays set until the next counted start reads it and clears it.
    configChangeInProgress = true;
  }

  @Override
  public void finishConfigChange() {
    Log.d("HeapConfigurationChangeHelperImpl", "finishConfigChange");
    configChangeInProgress = false;
  }
}
