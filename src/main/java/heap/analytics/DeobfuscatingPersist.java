package heap.analytics;

import android.util.Log;

import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.EventDeobfuscator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DeobfuscatingPersist implements EventPersist {
  private final EventPersist delegate;
  private final ExecutorService executor;
  private final EventDeobfuscator deobfuscator = new EventDeobfuscator();
  private Map<String, String> classNameMappings = new HashMap<>();

  public DeobfuscatingPersist(EventPersist delegate) {
    this.delegate = delegate;
    this.executor = Executors.newSingleThreadExecutor(new StackTraceThreadFactory());
    this.executor.execute(
        new Runnable() {
          @Override
          public void run() {
            // Load the obfuscated-to-original class name mappings from the bundled resource.

            InputStream mappingsInputStream =
                getClass()
                    .getResourceAsStream("/com/heapanalytics/android/internal/heap_class_mappings.txt");

            if (mappingsInputStream == null) {
              Log.w(
                  "HeapDeobfuscatingPersist",
                  "Class mapping file not found. Obfuscated Java classes will not be deobfuscated.");
              return;
            }

            try (InputStreamReader inputStreamReader = new InputStreamReader(mappingsInputStream);
                BufferedReader mappingsReader = new BufferedReader(inputStreamReader)) {
              String line = null;
              while ((line = mappingsReader.readLine()) != null) {
                if (line.length() > 0) {
                  // Drops each line's last character, then splits on "->": for "x.Main -> a:" the
                  // key is "a" and the value is "x.Main".
                  String[] parts = line.substring(0, line.length() - 1).split("->");
                  String deobfuscatedClassName = parts[0].trim();
                  String obfuscatedClassName = parts[1].trim();
                  classNameMappings.put(obfuscatedClassName, deobfuscatedClassName);
                }
              }
            } catch (IOException e) {
              Log.e("HeapDeobfuscatingPersist", "error generating class map: ", e);
              // Shutting down here makes every later persist call drop its event, since persist
              // only queues work while the executor is running.
              executor.shutdown();
            }
          }
        });
  }

  @Override
  public void persist(final Event event) {
    // We move the task to a new thread, which will check the class name mappings after
    // they are loaded before storing the event.
    Runnable deobfuscateThenPersist =
        new Runnable() {
          @Override
          public void run() {
            Event deobfuscatedEvent = deobfuscator.deobfuscate(event, classNameMappings);
            delegate.persist(deobfuscatedEvent);
          }
        };
    // Locking on the executor here and in close means a task is either queued before shutdown, and
    // so flushed by close, or skipped; an execute after shutdown would be rejected.
    synchronized (executor) {
      if (!executor.isShutdown()) {
        executor.execute(deobfuscateThenPersist);
      }
    }
  }

  @Override
  public synchronized void close() {
    Log.d("HeapDeobfuscatingPersist", "Flushing events to storage and closing.");
    synchronized (executor) {
      executor.shutdown();
    }
    try {
      executor.awaitTermination(100_000, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Log.d(
          "HeapDeobfuscatingPersist",
          "Executor interrupted prior to termination: " + e);
    }
    delegate.close();
    Log.d("HeapDeobfuscatingPersist", "Finished closing.");
  }
}
