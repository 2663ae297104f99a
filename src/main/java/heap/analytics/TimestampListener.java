/*
 * Callback that receives a single long timestamp value.
 */
package heap.analytics;

public interface TimestampListener {
    void onTimestamp(long timestamp);
}
