/*
 * Checks the gate on tracking. Nothing is persisted before DefaultHeapStatus is marked
 * initialized, and sessions and pageviews flow after it. The first fatal error closes the
 * persistence once and disables tracking from then on. Each step leaves process-wide state that
 * the next step depends on: the status singleton and FatalErrorHandler's persistence and listener.
 * So the steps must run in this order.
 */
package heap.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.heapanalytics.android.internal.ActivityLifecycleMonitor;
import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.HeapClient;
import com.heapanalytics.android.internal.ViewEventRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Trips the process-wide initialized and disabled flags, so it runs in a fork of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusGateIsolatedTest {
  @Test
  public void nothingIsTrackedBeforeInitOrAfterAFatalError() throws InterruptedException {
    SessionsAndPageviewsTest.QueuePersist persist = new SessionsAndPageviewsTest.QueuePersist();
    HeapClient client = new HeapClient(persist, System::currentTimeMillis, new RandomIdSource());
    AtomicInteger sessionStarts = new AtomicInteger();
    // Wired like SessionsAndPageviewsTest.joinTracker but without markInitialized, so the first
    // activity starts while tracking is still gated.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(
        new HeapTrackerAdapter(client), new SessionCallbackWrapper(client, sessionStarts::incrementAndGet),
        new ConfigChangeHelperImpl(), new ActivityLifecycleMonitor()));

    ActivityController<SessionsAndPageviewsTest.FirstActivity> early =
        Robolectric.buildActivity(SessionsAndPageviewsTest.FirstActivity.class).setup();
    // Nothing arrives in 200 ms, so the early activity's start gave no pageview.
    assertNull(persist.events.poll(200, TimeUnit.MILLISECONDS));

    DefaultHeapStatus.INSTANCE.markInitialized();
    ActivityController<SessionsAndPageviewsTest.FirstActivity> later =
        Robolectric.buildActivity(SessionsAndPageviewsTest.FirstActivity.class).setup();
    assertEquals(SessionsAndPageviewsTest.FirstActivity.class.getName(),
        persist.next().getPageview().getScreenName());

    // The stop of the activity started before init is not counted, so leaving and coming back
    // still starts a new session.
    early.pause().stop();
    later.pause().stop();
    Robolectric.buildActivity(SessionsAndPageviewsTest.SecondActivity.class).setup();
    // Only later was counted, so its stop ends the first session, and SecondActivity's start makes
    // the second session start.
    assertEquals(2, sessionStarts.get());
    assertEquals(SessionsAndPageviewsTest.SecondActivity.class.getName(),
        persist.next().getPageview().getScreenName());

    AtomicReference<Throwable> told = new AtomicReference<>();
    // Closing fails, and tracking is still disabled.
    FatalErrorHandler.setPersistence(new EventPersist() {
      @Override
      public void persist(Event event) {
        persist.persist(event);
      }

      @Override
      public void close() {
        persist.close();
        throw new IllegalStateException("close failed");
      }
    });
    FatalErrorHandler.setErrorListener(told::set);
    // A failure in recording a tab change disables tracking; the app's listener is still called.
    List<String> appCalls = new ArrayList<>();
    TabHost tabHost = new TabHost(RuntimeEnvironment.getApplication());
    // A null tab id makes recording fail with a NullPointerException, which is the fatal error
    // this step needs.
    new TabChangeTracker(tabHost, appCalls::add, new ViewEventRecorder(client), DefaultHeapStatus.INSTANCE)
        .onTabChanged(null);
    assertEquals(1, appCalls.size());
    // close ran once even though it threw.
    assertEquals(1, persist.closes.get());
    // The listener gets the recording's NullPointerException, not the exception close threw.
    assertTrue(told.get() instanceof NullPointerException);
    assertTrue(DefaultHeapStatus.INSTANCE.isDisabled());

    // Only the first fatal error disables; a later one closes nothing again.
    FatalErrorHandler.disableOnError(new RuntimeException("again"));
    assertEquals(1, persist.closes.get());

    Robolectric.buildActivity(SessionsAndPageviewsTest.SecondActivity.class).setup();
    // With tracking disabled, a newly set-up activity persists nothing.
    assertNull(persist.events.poll(200, TimeUnit.MILLISECONDS));
    assertFalse(persist.events.iterator().hasNext());
  }
}
