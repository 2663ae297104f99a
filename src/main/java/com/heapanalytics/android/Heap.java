package com.heapanalytics.android;

import android.app.Application;
import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.util.Log;

import app.ev.ActivityTouchTracker;
import app.ev.EvClient;
import app.ev.EventForwarder;
import app.ev.PairingStateMachine;
import app.ev.ScreenshotPersister;
import app.ev.SessionInfo;
import app.ev.Storage;

import com.heapanalytics.android.internal.ActivityLifecycleMonitor;
import com.heapanalytics.android.internal.ClientInfo;
import com.heapanalytics.android.internal.EventStore;
import com.heapanalytics.android.internal.EventUploader;
import com.heapanalytics.android.internal.HeapClient;

import heap.analytics.ActivityLifecycleTracker;
import heap.analytics.ConfigChangeHelperImpl;
import heap.analytics.DefaultBuildConfigLocator;
import heap.analytics.DefaultHeapStatus;
import heap.analytics.DeobfuscatingPersist;
import heap.analytics.ErrorHooks;
import heap.analytics.EventPersist;
import heap.analytics.FatalErrorHandler;
import heap.analytics.HeapTrackerAdapter;
import heap.analytics.HttpUrlClient;
import heap.analytics.LoggingEventSink;
import heap.analytics.RandomIdSource;
import heap.analytics.SessionCallbackWrapper;
import heap.analytics.SqlitePersist;
import heap.analytics.SynchronizedEventPersist;
import heap.analytics.SystemPropertyReader;

import java.net.URL;

/**
 * The analytics init: creates and joins every part, once per process. The collector and
 * visualizer URLs and the recording switch are system properties; their defaults point at this
 * machine.
 */
public class Heap {
  /**
   * Only read and written inside the synchronized init, so two concurrent calls cannot both start
   * the setup.
   */
  private static boolean started = false;

  public static synchronized void init(Context context, String appId) {
    if (started) {
      return;
    }
    // The flag is set before any setup runs, so a setup that throws is never tried again in this
    // process.
    started = true;
    try {
      Application app = (Application) context.getApplicationContext();
      // A malformed property value makes new URL throw MalformedURLException, which the catch
      // below handles like any other failure.
      URL collectorUrl = new URL(SystemPropertyReader.getString(
          "debug.heap.collector_url", "http://127.0.0.1:8787/collect"));
      URL visualizerUrl = new URL(SystemPropertyReader.getString(
          "debug.heap.ev_url", "http://127.0.0.1:8787/ev"));
      boolean recording = SystemPropertyReader.getBoolean("debug.heap.ev_recording", false);

      Class<?> buildConfig = new DefaultBuildConfigLocator().findBuildConfigClass(app);
      // getField(...).get(null) reads public static fields by reflection. A missing field or a
      // non-String value throws here and aborts the whole init.
      ClientInfo client = ClientInfo.newBuilder()
          .setPackageName((String) buildConfig.getField("APPLICATION_ID").get(null))
          .setVersionName((String) buildConfig.getField("VERSION_NAME").get(null))
          .build();

      SessionInfo sessionInfo = new SessionInfo(appId, client, app);
      PairingStateMachine stateMachine = new PairingStateMachine(sessionInfo,
          app.getSystemService(PowerManager.class), app.getSystemService(BatteryManager.class));
      ActivityTouchTracker touchTracker = new ActivityTouchTracker();
      // The lambda reads the context's current display metrics each time a capture is drawn.
      Storage storage = new Storage(app, c -> c.getResources().getDisplayMetrics());
      EvClient evClient = EvClient.create(app, new HttpUrlClient<>(visualizerUrl, -1, -1),
          storage, touchTracker, stateMachine, recording);

      EventStore store = new EventStore(app);
      EventUploader uploader =
          new EventUploader(store, new HttpUrlClient<>(collectorUrl, -1, -1), 15_000);
      ScreenshotPersister screenshotPersister = new ScreenshotPersister(evClient, storage,
          touchTracker, new EventForwarder(evClient, new LoggingEventSink(
              new DeobfuscatingPersist(new SqlitePersist(store, uploader)))));
      EventPersist persist = new SynchronizedEventPersist(screenshotPersister);
      // The same synchronized persist is handed to FatalErrorHandler, so error events use the same
      // pipeline as normal events.
      FatalErrorHandler.setPersistence(persist);

      HeapClient heap = new HeapClient(persist, System::currentTimeMillis, new RandomIdSource());
      app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(
          new HeapTrackerAdapter(heap), new SessionCallbackWrapper(heap, uploader),
          new ConfigChangeHelperImpl(), new ActivityLifecycleMonitor()));
      app.registerActivityLifecycleCallbacks(stateMachine);
      app.registerActivityLifecycleCallbacks(touchTracker);
      app.registerActivityLifecycleCallbacks(screenshotPersister);

      // Only reached when every step above succeeded.
      DefaultHeapStatus.INSTANCE.markInitialized();
      Log.i("Heap", "Heap initialized for app " + appId);
    } catch (Exception e) {
      // Any failure is logged, reported and passed to FatalErrorHandler rather than rethrown, so
      // the app keeps running without analytics.
      Log.e("Heap", "Heap initialization failed", e);
      ErrorHooks.reportError(e);
      FatalErrorHandler.disableOnError(e);
    }
  }
}
