/*
 * Joins a HeapClient to the Robolectric application through an ActivityLifecycleTracker and drives
 * activities through their lifecycles. It then reads what the client persisted and how many times
 * the session callback ran. Events reach the queue on another thread, so the test waits for each
 * one with a timeout. sessionStarts is read at once after each lifecycle step.
 */
package heap.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import com.heapanalytics.android.internal.ActivityLifecycleMonitor;
import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.HeapClient;
import com.heapanalytics.android.internal.Pageview;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SessionsAndPageviewsTest {
  /**
   * Two activity classes let pageviews be told apart by screen name, which is the class name.
   */
  public static class FirstActivity extends Activity {}

  public static class SecondActivity extends Activity {}

  /** Collects what the client persists, on the client's own thread. */
  static class QueuePersist implements EventPersist {
    final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    final AtomicInteger closes = new AtomicInteger();

    @Override
    public void persist(Event event) {
      events.add(event);
    }

    @Override
    public void close() {
      closes.incrementAndGet();
    }

    /**
     * Waits up to five seconds and gives null if nothing arrived.
     */
    Event next() throws InterruptedException {
      return events.poll(5, TimeUnit.SECONDS);
    }
  }

  private final QueuePersist persist = new QueuePersist();
  private final AtomicInteger sessionStarts = new AtomicInteger();

  @Before
  public void joinTracker() {
    // The status singleton is process-wide. StatusGateIsolatedTest shows that nothing is tracked
    // until it is marked initialized, so this must come first.
    DefaultHeapStatus.INSTANCE.markInitialized();
    HeapClient client = new HeapClient(persist, System::currentTimeMillis, new RandomIdSource());
    Application app = RuntimeEnvironment.getApplication();
    // Registered on the application, so every activity Robolectric builds in a test reaches the
    // tracker.
    app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(
        new HeapTrackerAdapter(client),
        new SessionCallbackWrapper(client, sessionStarts::incrementAndGet),
        new ConfigChangeHelperImpl(),
        new ActivityLifecycleMonitor()));
  }

  private static void assertPageview(Event event, Class<?> screen, Pageview.Source source) {
    assertEquals(Event.KindCase.PAGEVIEW, event.getKindCase());
    assertEquals(screen.getName(), event.getPageview().getScreenName());
    assertEquals(source, event.getPageview().getSource());
  }

  @Test
  public void activityStartsAndStopsGiveSessionsAndPageviews() throws InterruptedException {
    // setup runs create, start and resume; the first start begins session one with a pageview
    // whose source is NONE.
    ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
    assertEquals(1, sessionStarts.get());
    Event firstView = persist.next();
    assertPageview(firstView, FirstActivity.class, Pageview.Source.NONE);

    ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).setup();
    // The second activity starts before the first one stops, so the session carries on and the new
    // pageview counts as navigation.
    first.pause().stop();
    Event secondView = persist.next();
    assertPageview(secondView, SecondActivity.class, Pageview.Source.ACTIVITY_NAVIGATION);
    assertEquals(firstView.getSessionId(), secondView.getSessionId());
    assertNotEquals(firstView.getId(), secondView.getId());

    // A configuration change restarts the activity without a new session or pageview.
    Configuration rotated = new Configuration(second.get().getResources().getConfiguration());
    rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
    second.configurationChange(rotated);
    assertEquals(1, sessionStarts.get());
    // An empty 200 ms poll shows that no event was persisted in that window.
    assertNull(persist.events.poll(200, TimeUnit.MILLISECONDS));

    // The last activity stopping ends the session; the next start begins a new one.
    second.pause().stop();
    second.start();
    assertEquals(2, sessionStarts.get());
    Event again = persist.next();
    // In the new session the pageview's source is NONE again, not ACTIVITY_NAVIGATION.
    assertPageview(again, SecondActivity.class, Pageview.Source.NONE);
    assertNotEquals(firstView.getSessionId(), again.getSessionId());
  }
}
