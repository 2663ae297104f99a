package heap.analytics;

/**
 * No-op hooks. Assertions and error reports do nothing, and passThrough returns its argument.
 */
public class ErrorHooks {
  public static void assertCondition(boolean condition) {}
  public static void overrideStackTrace(Throwable t, StackTraceElement[] elems) {
    new Throwable().setStackTrace(elems);
  }
  public static void reportError(Throwable t) {}
  public static <T> T passThrough(T input) {
    return input;
  }
  ;
}
