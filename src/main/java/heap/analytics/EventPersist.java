package heap.analytics;

import com.heapanalytics.android.internal.Event;

/**
 * Sink for recorded events. close() ends it, and the queued implementations flush pending work
 * first.
 */
public interface EventPersist {
  /** Persists the given event. */
  void persist(Event event);

  void close();
}
