package heap.analytics;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class FatalErrorHandler {
  private static final AtomicBoolean disabling = new AtomicBoolean(false);
  private static volatile boolean disabled = false;
  private static EventPersist persistence;
  private static Consumer<Throwable> errorListener;

  public static void disableOnError(Throwable t) {
    try {
      // Only the first caller proceeds. The flag is never reset, so disabling happens at most once
      // per process.
      if (!disabling.compareAndSet(false, true)) {
        return; // some other thread is already disabling Heap, bail
      }
      Log.e("Heap", "Disabling Heap due to unhandled exception/error:\n" + Log.getStackTraceString(t));
      // Persistence is closed, flushing pending events, before disabled becomes visible.
      // A failure in closing still lets Heap be disabled and the error be told.
      if (persistence != null) {
        try {
          persistence.close();
        } catch (Exception ignored) {
        }
      }
      disabled = true;
      errorListener.accept(t);
    } catch (ThreadDeath e) {
      throw e;
    } catch (Throwable ignored) {
    }
  }

  public static boolean isDisabled() {
    return disabled;
  }

  public static void setErrorListener(Consumer<Throwable> listener) {
    FatalErrorHandler.errorListener = listener;
  }

  public static void setPersistence(EventPersist p) {
    FatalErrorHandler.persistence = p;
  }
}
