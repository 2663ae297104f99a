/*
 * Turns a TabHost tab change into a TabChange event and records it through the client.
 */
package com.heapanalytics.android.internal;

import android.widget.TabHost;

/**
 * Records view events through the client, as the client records pageviews.
 */
public class ViewEventRecorder {
  private final HeapClient client;

  public ViewEventRecorder(HeapClient client) {
    this.client = client;
  }

  public void recordTabChange(TabHost tabHost, String tabId) {
    // The host's runtime class name is used, so a TabHost subclass is recorded under its own name.
    // A null tabId throws in setTabId.
    TabChange tabChange = TabChange.newBuilder()
        .setClassName(tabHost.getClass().getName())
        .setTabId(tabId)
        .build();
    client.record(Event.newBuilder().setTabChange(tabChange));
  }
}
