/*
 * Returns the current time as a long, so callers depend on this interface rather than on a fixed
 * time source.
 */
package heap.analytics;

public interface Clock {
  long now();
}
