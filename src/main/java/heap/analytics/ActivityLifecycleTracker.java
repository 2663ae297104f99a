/*
 * Counts the activities between start and stop to tell when the app enters and leaves the
 * foreground, and reports screen starts to a ScreenTracker. A start at count zero calls the
 * session callback's onStart, unless a configuration change was marked; in that case it reports a
 * screen restart with the old and new Configuration instead. The stop that brings the count back
 * to zero either calls onStop or marks a configuration change. Every lifecycle callback also
 * notifies the monitor, and an error in start or stop handling is reported and disables Heap
 * through FatalErrorHandler.
 */
package heap.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.heapanalytics.android.internal.ActivityLifecycleMonitor;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  /**
   * Number of counted activities now between start and stop; zero means no tracked activity is
   * visible.
   */
  private int startedCount = 0;
  /** The started activities that the count holds; a stop counts only for one of them. */
  private final Set<Activity> countedActivities =
      Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
  private String activityName = null;
  private final ScreenTracker tracker;
  private final SessionCallback lifecycleHandler;
  private HeapStatus status = DefaultHeapStatus.INSTANCE;
  private ConfigChangeHelper configChangeHelper;
  private final ActivityLifecycleMonitor metrics;
  /**
   * Configuration from the most recent counted start; handleStop copies it into
   * previousConfiguration so a restart after a configuration change can pass both.
   */
  Configuration currentConfiguration;
  Configuration previousConfiguration;

  public ActivityLifecycleTracker(
      ScreenTracker tracker,
      SessionCallback lifecycleHandler,
      ConfigChangeHelper configChangeHelper,
      ActivityLifecycleMonitor metrics) {
    this.tracker = tracker;
    this.lifecycleHandler = lifecycleHandler;
    this.configChangeHelper = configChangeHelper;
    this.metrics = metrics;
  }

  private void handleStart(Activity activity) {
    if (status.isDisabled()) {
      return;
    }

    if (!status.isInitialized()) {
      Log.w("Heap", "Initialization of Heap has not completed. Ignoring activity start.");
      return;
    }

    activityName = activity.getLocalClassName();
    currentConfiguration = activity.getResources().getConfiguration();

    // Example of a rotation: the only activity stops while changing configurations, the count
    // drops from 1 to 0 and a change is marked; the recreated activity then starts at count 0, so
    // a screen restart is reported and no new session start.
    if (startedCount == 0) {
      if (configChangeHelper.isConfigChangeInProgress()) {
        tracker.onScreenRestart(activityName, previousConfiguration, currentConfiguration);
        configChangeHelper.finishConfigChange();
      } else {
        lifecycleHandler.onStart();
        tracker.onScreenStart(activityName);
      }
    } else {
      tracker.onScreenStart(activityName);
    }

    // The count moves only when the checks above pass. handleStop decrements only for an activity
    // counted here, so the count stays balanced.
    startedCount += 1;
    countedActivities.add(activity);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    metrics.onLifecycleEvent();
  }

  @Override
  public void onActivityStarted(Activity activity) {
    metrics.onLifecycleEvent();
    try {
      handleStart(activity);
    } catch (ThreadDeath t) {
      throw t;
    } catch (Throwable t) {
      ErrorHooks.reportError(t);
      FatalErrorHandler.disableOnError(t);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    metrics.onLifecycleEvent();
  }

  @Override
  public void onActivityPaused(Activity activity) {
    metrics.onLifecycleEvent();
  }

  private void handleStop(Activity activity) {
    if (status.isDisabled()) {
      return;
    }

    if (!status.isInitialized()) {
      Log.w("Heap", "Initialization of Heap has not completed. Ignoring activity stop.");
      return;
    }

    // An activity that started before initialization completed was never counted.
    if (!countedActivities.remove(activity)) {
      return;
    }

    previousConfiguration = currentConfiguration;
    startedCount -= 1;
    if (startedCount == 0) {
      if (configChangeHelper.isActivityChangingConfigurations(activity)) {
        configChangeHelper.startConfigChange();
      } else {
        lifecycleHandler.onStop();
      }
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    metrics.onLifecycleEvent();
    try {
      handleStop(activity);
    } catch (ThreadDeath t) {
      throw t;
    } catch (Throwable t) {
      ErrorHooks.reportError(t);
      FatalErrorHandler.disableOnError(t);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    metrics.onLifecycleEvent();
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    metrics.onLifecycleEvent();
  }
}
