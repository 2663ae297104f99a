/*
 * Thread-safe counter bumped once per lifecycle event; nothing in this class reads the count.
 */
package com.heapanalytics.android.internal;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the activity lifecycle events that ActivityLifecycleTracker sees.
 */
public class ActivityLifecycleMonitor {
  private final AtomicLong lifecycleEvents = new AtomicLong();

  public void onLifecycleEvent() {
    lifecycleEvents.incrementAndGet();
  }
}
