/*
 * Maps ViewPager's integer scroll states to enum constants.
 */
package heap.analytics;

/**
 * ViewPager's scroll states.
 */
public enum ScrollState {
  IDLE(0),
  DRAGGING(1),
  SETTLING(2);

  private final int value;

  ScrollState(int value) {
    this.value = value;
  }

  /**
   * Scans the constants in order: 2 gives SETTLING, while 3 throws IllegalArgumentException.
   */
  public static ScrollState fromValue(int value) {
    for (ScrollState state : values()) {
      if (state.value == value) {
        return state;
      }
    }
    throw new IllegalArgumentException("Unknown scroll state " + value);
  }
}
