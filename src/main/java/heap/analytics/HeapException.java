/*
 * Checked exception for Heap failures, built from a message, a cause or both.
 */
package heap.analytics;

public class HeapException extends Exception {
  public HeapException(String message) {
    super(message);
  }

  public HeapException(Throwable cause) {
    super(cause);
  }

  public HeapException(String message, Throwable cause) {
    super(message, cause);
  }
}
