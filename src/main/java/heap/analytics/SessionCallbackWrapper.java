/*
 * Bridges SessionCallback events to the Heap client's session calls.
 */
package heap.analytics;

public class SessionCallbackWrapper implements SessionCallback {
  private final com.heapanalytics.android.internal.HeapClient heap;
  private final SessionStartListener listener;

  public SessionCallbackWrapper(com.heapanalytics.android.internal.HeapClient heap, SessionStartListener listener) {
    this.heap = heap;
    this.listener = listener;
  }

  @Override
  public void onStart() {
    // The listener is notified before heap.startSession runs. onStop only ends the Heap session
    // and does not notify the listener.
    listener.onSessionStart();
    heap.startSession();
  }

  @Override
  public void onStop() {
    heap.endSession();
  }
}
