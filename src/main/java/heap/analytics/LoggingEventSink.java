/*
 * An EventPersist decorator that logs each event at debug level, then passes it to the wrapped
 * sink. With a null delegate, persist only logs and close does nothing.
 */
package heap.analytics;

import android.util.Log;

public class LoggingEventSink implements EventPersist {
  private final String tag = "HeapPersist";
  private final EventPersist delegate;

  public LoggingEventSink(EventPersist delegate) {
    this.delegate = delegate;
  }

  @Override public void persist(com.heapanalytics.android.internal.Event model) {
    Log.d(tag, "Saw event: " + model);
    if (delegate != null) {
      delegate.persist(model);
    }
  }

  @Override public void close() {
    if (delegate != null) {
      delegate.close();
    }
  }
}
