/*
 * Callback pair for the start and the stop of a session.
 */
package heap.analytics;

public interface SessionCallback {
  void onStart();
  void onStop();
}
