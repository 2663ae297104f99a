/*
 * Creates threads whose task, if it fails, has its stack trace replaced with the one captured at
 * the newThread call, then rethrows the failure.
 */
package heap.analytics;

import java.util.Arrays;
import java.util.concurrent.ThreadFactory;

public class StackTraceThreadFactory implements ThreadFactory {
  @Override public Thread newThread(final Runnable runnable) {
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    final StackTraceElement[] trimmedStackTrace =
        Arrays.copyOfRange(stackTrace, 1, stackTrace.length);
    Runnable wrapped = new Runnable() {
      @Override public void run() {
        try {
          runnable.run();
        } catch (Exception e) {
          ErrorHooks.overrideStackTrace(e, trimmedStackTrace);
          // Rethrowing from run compiles because runnable.run declares no checked exceptions, so
          // only unchecked exceptions can reach here.
          throw e;
        } catch (Error e) {
          ErrorHooks.overrideStackTrace(e, trimmedStackTrace);
          throw e;
        }
      }
    };
    return new Thread(wrapped);
  }
}
