/*
 * Sends the stored events to the collector through HttpClient on one scheduled thread, so periodic
 * runs and session-start runs never overlap. Each run takes up to BATCH_SIZE of the oldest events
 * and sends them as one EventBatch. It deletes them up to the largest row id only when the
 * callback sees a 2xx status and no exception.
 */
package com.heapanalytics.android.internal;

import android.util.Log;

import com.google.protobuf.Empty;

import heap.analytics.HttpClient;
import heap.analytics.Lifecycle;
import heap.analytics.SessionStartListener;
import heap.analytics.StackTraceThreadFactory;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The upload queue. While started, its own thread sends the stored events to the collector in
 * batches, every period and at each session start, and deletes them once the collector answers
 * 2xx; a failure keeps them for a later try.
 */
public class EventUploader implements Lifecycle, SessionStartListener {
  static final int BATCH_SIZE = 100;

  private final EventStore store;
  private final HttpClient<EventBatch, Empty> client;
  private final long periodMillis;
  private ScheduledExecutorService executor;

  public EventUploader(EventStore store, HttpClient<EventBatch, Empty> client, long periodMillis) {
    this.store = store;
    this.client = client;
    this.periodMillis = periodMillis;
  }

  @Override
  public synchronized void start() {
    if (executor == null) {
      executor = Executors.newSingleThreadScheduledExecutor(new StackTraceThreadFactory());
      // The first run comes one period after start, and each later run comes one period after the
      // previous run ends.
      executor.scheduleWithFixedDelay(this::upload, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }
  }

  @Override
  public synchronized void shutdown() {
    // executor stays set after shutdown, so a later start() finds it non-null and does not create
    // a new one.
    if (executor != null) {
      executor.shutdown();
    }
  }

  /** A new session sends what the store holds. */
  @Override
  public synchronized void onSessionStart() {
    // isShutdown is checked because calling execute on a shut-down executor throws
    // RejectedExecutionException.
    if (executor != null && !executor.isShutdown()) {
      executor.execute(this::upload);
    }
  }

  private void upload() {
    boolean sent;
    Map<Long, Event> events;
    do {
      events = store.oldest(BATCH_SIZE);
      if (events.isEmpty()) {
        return;
      }
      final long lastId = Collections.max(events.keySet());
      // A one-element array because the callback lambda can capture only effectively final
      // variables. It is read right after send returns, so only a callback that has run by then
      // counts as delivered.
      final boolean[] delivered = {false};
      EventBatch batch = EventBatch.newBuilder().addAllEvents(events.values()).build();
      client.send(new ProtoRequest<>(batch, (status, url, body, e) -> {
        if (e == null && status >= 200 && status < 300) {
          store.delete(lastId);
          delivered[0] = true;
        } else {
          Log.w("HeapEventUploader", "Upload to " + url + " failed (" + status + "); keeping events.", e);
        }
      }, Empty.parser()));
      // The loop continues only after a delivered full batch. For example, 250 stored events go as
      // 100, 100 and 50, and the short last batch shows the store is drained.
      sent = delivered[0];
    } while (sent && events.size() == BATCH_SIZE);
  }
}
