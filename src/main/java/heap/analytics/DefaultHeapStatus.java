/*
 * Process-wide status singleton: the initialized flag only goes from false to true through
 * markInitialized, and the disabled state is read from FatalErrorHandler.
 */
package heap.analytics;

public class DefaultHeapStatus implements HeapStatus {
  public static final DefaultHeapStatus INSTANCE = new DefaultHeapStatus();

  private boolean initialized = false;

  private DefaultHeapStatus() {}

  @Override
  public void markInitialized() {
    this.initialized = true;
  }

  @Override
  public boolean isInitialized() {
    return this.initialized;
  }

  @Override
  public boolean isDisabled() {
    return FatalErrorHandler.isDisabled();
  }
}
