package heap.analytics;

import java.util.Random;

/**
 * Returns random ids in the range [0, 2^53 - 1].
 */
public class RandomIdSource implements Clock {
  private final long maxSafeInteger = (1L << 53) - 1;
  private final Random random = new Random();

  public RandomIdSource() {}

  /**
   * Implements Clock only to hand out ids, so now() returns a random id, not a time.
   */
  @Override
  public long now() {
    // Keep only the low 53 bits, so the result is non-negative and at most 2^53 - 1.
    return random.nextLong() & maxSafeInteger;
  }
}
