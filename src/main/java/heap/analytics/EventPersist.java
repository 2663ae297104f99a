package heap.analytics;

import com.heapanalytics.android.internal.a0_2;

/**
 * Sink for recorded events. close() ends it, and the queued implementations flush pending work
 * first.
 */
public interface EventPersist {
  /** Persists the given event. */
  void persist(a0_2 event);

  void close();
}
