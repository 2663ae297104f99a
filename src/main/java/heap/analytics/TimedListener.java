/*
 * Pairs a b0_2 listener with a long timestamp. Both are set in the constructor and only read
 * afterwards.
 */
package heap.analytics;

public class TimedListener {
  private com.heapanalytics.android.internal.b0_2 listener;
  private long timestamp;

  public TimedListener(com.heapanalytics.android.internal.b0_2 listener, long timestamp) {
    this.listener = listener;
    this.timestamp = timestamp;
  }

  public com.heapanalytics.android.internal.b0_2 getListener() {
    return listener;
  }

  public long getTimestamp() {
    return timestamp;
  }
}
