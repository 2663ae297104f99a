/*
 * Declares a single no-argument callback, so implementations receive no session details.
 */
package heap.analytics;

/**
 * Told when a new session starts, before the client records it.
 */
public interface SessionStartListener {
  void onSessionStart();
}
