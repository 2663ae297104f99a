/*
 * Wraps an app's tab change listener so that tab switches are also recorded. The wrapped listener
 * is called first and outside the error handling, so its exceptions reach the caller. Recording is
 * skipped while Heap is disabled, and any failure in it disables Heap instead of propagating.
 */
package heap.analytics;

import android.widget.TabHost;

import com.heapanalytics.android.internal.ViewEventRecorder;

public class TabChangeTracker implements TabHost.OnTabChangeListener {
  private final TabHost tabHost;
  private final HeapStatus status;
  private final ViewEventRecorder recorder;
  private final TabHost.OnTabChangeListener delegate;

  public TabChangeTracker(TabHost tabHost,
                          TabHost.OnTabChangeListener delegate,
                          ViewEventRecorder recorder,
                          HeapStatus status) {
    this.tabHost = tabHost;
    this.delegate = delegate;
    this.recorder = recorder;
    this.status = status;
  }

  private void handleTabChanged(String tabId) {
    if (status.isDisabled()) {
      return;
    }

    recorder.recordTabChange(tabHost, tabId);
  }

  @Override
  public void onTabChanged(String tabId) {
    // A null delegate is skipped, and the tab change is still recorded.
    if (delegate != null)
      delegate.onTabChanged(tabId);
    try {
      handleTabChanged(tabId);
    } catch (ThreadDeath t) {
      throw t;
    } catch (Throwable t) {
      ErrorHooks.reportError(t);
      FatalErrorHandler.disableOnError(t);
    }
  }
}
