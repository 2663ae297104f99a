package com.heapanalytics.android.internal;

import heap.analytics.Clock;
import heap.analytics.EventPersist;
import heap.analytics.RandomIdSource;
import heap.analytics.StackTraceThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics client: E() starts a session, D() ends it, C(screenName) records a pageview.
 * Events go to the persist on this client's own background thread, never on the caller's.
 */
public class c_2 {
  private final EventPersist persist;
  private final Clock clock;
  private final RandomIdSource ids;
  private final ExecutorService executor =
      Executors.newSingleThreadExecutor(new StackTraceThreadFactory());
  private long sessionId = 0;
  /** Whether a screen of the current session was already showing. */
  private boolean screenShown = false;

  public c_2(EventPersist persist, Clock clock, RandomIdSource ids) {
    this.persist = persist;
    this.clock = clock;
    this.ids = ids;
  }

  public synchronized void E() {
    sessionId = ids.now();
    screenShown = false;
  }

  public synchronized void D() {
    sessionId = 0;
    screenShown = false;
  }

  public synchronized void C(String screenName) {
    // The first screen after a session start has no source; each later one is a navigation.
    d0_2 pageview = d0_2.newBuilder()
        .setScreenName(screenName)
        .setSource(screenShown ? d0_2.b_2.ACTIVITY_NAVIGATION : d0_2.b_2.NONE)
        .build();
    screenShown = true;
    record(a0_2.newBuilder().setPageview(pageview));
  }

  synchronized void record(a0_2.a_2 builder) {
    final a0_2 event =
        builder.setId(ids.now()).setTime(clock.now()).setSessionId(sessionId).build();
    executor.execute(() -> persist.persist(event));
  }
}
