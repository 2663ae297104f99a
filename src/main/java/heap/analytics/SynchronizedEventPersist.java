/*
 * Serializes persist and close on one monitor before handing them to a delegate; close does
 * nothing when the delegate is null.
 */
package heap.analytics;

import com.heapanalytics.android.internal.Event;

public class SynchronizedEventPersist implements EventPersist {
  private EventPersist delegate;

  public SynchronizedEventPersist(EventPersist delegate) {
    this.delegate = delegate;
  }

  @Override
  public synchronized void persist(Event event) {
    delegate.persist(event);
  }

  @Override
  public synchronized void close() {
    if (delegate != null) {
      delegate.close();
    }
  }
}
