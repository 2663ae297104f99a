/*
 * Stores events in an EventStore on one background thread in arrival order, and starts the given
 * queue lifecycle on construction.
 */
package heap.analytics;

import android.util.Log;

import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.EventStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SqlitePersist implements EventPersist {
  private final EventStore storage;
  private final Lifecycle eventQueue;
  private final ExecutorService executor;

  public SqlitePersist(EventStore storage, Lifecycle eventQueue) {
    this.storage = storage;
    this.eventQueue = eventQueue;
    this.executor = Executors.newSingleThreadExecutor(new StackTraceThreadFactory());
    this.eventQueue.start();
  }

  @Override
  public void persist(final Event event) {
    Runnable storeEvent =
        new Runnable() {
          @Override
          public void run() {
            storage.insert(event);
          }
        };
    // Holding the executor's lock, which close shares, keeps execute from running after shutdown;
    // events that arrive after close are dropped.
    synchronized (executor) {
      if (!executor.isShutdown()) {
        executor.execute(storeEvent);
      }
    }
  }

  @Override
  public synchronized void close() {
    Log.d("HeapSQLitePersist", "Flushing events to storage and closing.");
    synchronized (executor) {
      executor.shutdown();
    }
    try {
      // Waits up to 100000 seconds for pending inserts; an interrupt ends the wait early and
      // closing goes on.
      executor.awaitTermination(100_000, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Log.d("HeapSQLitePersist", "Executor interrupted prior to termination: " + e);
    }
    // The queue is shut down and storage closed only after the executor has been awaited, so
    // queued inserts finish on an open store.
    eventQueue.shutdown();
    storage.close();
    Log.d("HeapSQLitePersist", "Finished closing.");
  }
}
