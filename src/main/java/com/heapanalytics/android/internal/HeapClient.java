/*
 * Builds events on the caller's thread and hands them to EventPersist on one background thread.
 * That thread runs tasks in order, so events are persisted in the order they were recorded. The
 * session id and the screen-shown flag are shared state guarded by this object's lock.
 * startSession takes its session id from the same RandomIdSource as event ids.
 */
package com.heapanalytics.android.internal;

import heap.analytics.Clock;
import heap.analytics.EventPersist;
import heap.analytics.RandomIdSource;
import heap.analytics.StackTraceThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics client: startSession, endSession, and trackPageview(screenName) for a pageview.
 * Events go to the persist on this client's own background thread, never on the caller's.
 */
public class HeapClient {
  private final EventPersist persist;
  private final Clock clock;
  private final RandomIdSource ids;
  private final ExecutorService executor =
      Executors.newSingleThreadExecutor(new StackTraceThreadFactory());
  /**
   * 0 before startSession and after endSession. An event recorded then has session id 0, which the
   * wire form leaves out.
   */
  private long sessionId = 0;
  /** Whether a screen of the current session was already showing. */
  private boolean screenShown = false;

  public HeapClient(EventPersist persist, Clock clock, RandomIdSource ids) {
    this.persist = persist;
    this.clock = clock;
    this.ids = ids;
  }

  public synchronized void startSession() {
    sessionId = ids.now();
    screenShown = false;
  }

  public synchronized void endSession() {
    sessionId = 0;
    screenShown = false;
  }

  public synchronized void trackPageview(String screenName) {
    // The first screen after a session start has no source; each later one is a navigation.
    Pageview pageview = Pageview.newBuilder()
        .setScreenName(screenName)
        .setSource(screenShown ? Pageview.Source.ACTIVITY_NAVIGATION : Pageview.Source.NONE)
        .build();
    screenShown = true;
    record(Event.newBuilder().setPageview(pageview));
  }

  synchronized void record(Event.Builder builder) {
    final Event event =
        builder.setId(ids.now()).setTime(clock.now()).setSessionId(sessionId).build();
    executor.execute(() -> persist.persist(event));
  }
}
