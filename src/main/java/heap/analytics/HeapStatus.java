/*
 * Reports whether Heap has finished initializing and whether it is disabled.
 */
package heap.analytics;

public interface HeapStatus {
  void markInitialized();

  boolean isInitialized();

  boolean isDisabled();
}
