package heap.analytics;

public class SessionCallbackWrapper implements SessionCallback {
  private final com.heapanalytics.android.internal.c_2 heap;
  private final SessionStartListener listener;

  public SessionCallbackWrapper(com.heapanalytics.android.internal.c_2 heap, SessionStartListener listener) {
    this.heap = heap;
    this.listener = listener;
  }

  @Override
  public void onStart() {
    // The listener is told of the new session before the heap client call.
    listener.onSessionStart();
    heap.E();
  }

  @Override
  public void onStop() {
    heap.D();
  }
}
