package heap.analytics;

/**
 * Error hooks. Assertions and error reports do nothing, overrideStackTrace sets the given trace on
 * the throwable, and passThrough returns its argument.
 */
public class ErrorHooks {
  public static void assertCondition(boolean condition) {}
  public static void overrideStackTrace(Throwable t, StackTraceElement[] elems) {
    t.setStackTrace(elems);
  }
  public static void reportError(Throwable t) {}
  public static <T> T passThrough(T input) {
    return input;
  }
  ;
}
