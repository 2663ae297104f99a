/*
 * Adapts ScreenTracker callbacks to the Heap client. Starting a screen records a pageview under
 * the screen's name, while a screen restart records nothing.
 */
package heap.analytics;

import android.content.res.Configuration;

public class HeapTrackerAdapter implements ScreenTracker {
    private final com.heapanalytics.android.internal.HeapClient heapClient;

    public HeapTrackerAdapter(com.heapanalytics.android.internal.HeapClient heapClient) {
        this.heapClient = heapClient;
    }

    @Override public void onScreenStart(String screenName) {
        heapClient.trackPageview(screenName);
    }

    @Override
    public void onScreenRestart(String screenName, Configuration oldConfig, Configuration newConfig) {
    }
}
