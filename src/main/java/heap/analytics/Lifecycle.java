/*
 * Contract for components that are started once and later shut down.
 */
package heap.analytics;

public interface Lifecycle {
  void start();
  void shutdown();
}
