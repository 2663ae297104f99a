/*
 * Covers a set of small analytics helpers under Robolectric. TabChangeTracker calls the app's own
 * tab listener and then records a TAB_CHANGE event through ViewEventRecorder and HeapClient into a
 * QueuePersist; it records nothing when the status reports disabled. In the pager test, page and
 * scroll callbacks reach, through two listeners, the PageScrollTracker kept for that pager.
 * Fragment screens, the advertiser id lookup, system properties, ChromeOsArcFeatureCheck,
 * BuildConfig lookup and the RandomIdSource id range each get a direct check.
 */
package heap.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.HeapClient;
import com.heapanalytics.android.internal.ViewEventRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelpersTest {
  /**
   * Robolectric's application, used as the context for views and the package manager.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * A fragment whose content is a plain View, so getView is non-null once the fragment has been
   * added.
   */
  public static class ViewFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
      return new View(inflater.getContext());
    }
  }

  /**
   * A status that always reports initialized, with disabled chosen by the caller. markInitialized
   * does nothing.
   */
  private static HeapStatus status(boolean disabled) {
    return new HeapStatus() {
      @Override public void markInitialized() { }
      @Override public boolean isInitialized() { return true; }
      @Override public boolean isDisabled() { return disabled; }
    };
  }

  @Test
  public void tabChangesCallTheAppListenerFirstAndRecordAnEvent() throws InterruptedException {
    SessionsAndPageviewsTest.QueuePersist persist = new SessionsAndPageviewsTest.QueuePersist();
    ViewEventRecorder recorder =
        new ViewEventRecorder(new HeapClient(persist, System::currentTimeMillis, new RandomIdSource()));
    TabHost tabHost = new TabHost(app);
    List<String> order = new ArrayList<>();
    // Notes the app call and how many events were queued at that moment. "events 0" shows that the
    // app listener ran before the event was stored.
    TabHost.OnTabChangeListener appListener = tabId -> {
      order.add("app " + tabId);
      order.add("events " + persist.events.size());
    };

    TabChangeTracker tracker = new TabChangeTracker(tabHost, appListener, recorder, status(false));
    tabHost.setOnTabChangedListener(tracker);
    tracker.onTabChanged("second");
    Event event = persist.next();
    assertEquals(List.of("app second", "events 0"), order);
    assertEquals(Event.KindCase.TAB_CHANGE, event.getKindCase());
    assertEquals("android.widget.TabHost", event.getTabChange().getClassName());
    assertEquals("second", event.getTabChange().getTabId());

    // A disabled status still calls the app listener but records nothing. The 200 ms poll shows
    // that no event arrives.
    new TabChangeTracker(tabHost, appListener, recorder, status(true)).onTabChanged("third");
    assertEquals("app third", order.get(2));
    assertNull(persist.events.poll(200, TimeUnit.MILLISECONDS));
  }

  @Test
  public void pagerListenersKeepThePagersScrollState() {
    ViewPager pager = new ViewPager(app);
    ViewPagerListener pageListener = new ViewPagerListener(pager, status(false));
    ViewPagerScrollListener scrollListener = new ViewPagerScrollListener(pager, status(false));
    pager.addOnPageChangeListener(pageListener);
    pager.addOnPageChangeListener(scrollListener);
    // forKey with the pager returns the tracker the listeners also update, so callbacks through
    // either listener show up here.
    PageScrollTracker tracker = PageScrollTracker.forKey(pager);
    // An update with page 0 and name "first" is not yet stable.
    tracker.update(0, "first");
    assertFalse(tracker.isStable());

    // The listeners take the scroll state as an int, so the enum's ordinal is passed.
    scrollListener.onPageScrollStateChanged(ScrollState.DRAGGING.ordinal());
    assertTrue(tracker.isDragging());
    // A selection with no settling before it leaves the tracker unstable.
    pageListener.onPageSelected(1);
    assertFalse(tracker.isStable());
    // Settling followed by a selection makes the tracker stable, even though each call arrives
    // through a different listener.
    pageListener.onPageScrollStateChanged(ScrollState.SETTLING.ordinal());
    scrollListener.onPageSelected(1);
    assertTrue(tracker.isStable());
    // fromValue maps an int back to a ScrollState. 0 is IDLE, and 3 matches no state, so it
    // throws.
    assertEquals(ScrollState.IDLE, ScrollState.fromValue(0));
    assertThrows(IllegalArgumentException.class, () -> ScrollState.fromValue(3));
  }

  @Test
  public void fragmentScreensOfOneFragmentAreEqualAndShareATracker() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    FrameLayout container = new FrameLayout(activity);
    // The container needs an id for the fragment transaction to add into.
    container.setId(0x7e000001);
    activity.setContentView(container);
    Fragment fragment = new ViewFragment();
    activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    // Runs anything commitNow left queued on the main looper.
    shadowOf(Looper.getMainLooper()).idle();

    FragmentScreen support = FragmentScreen.ofSupportFragment(fragment);
    FragmentScreen plain = FragmentScreen.ofFragment(fragment);
    // Both factories wrap the same fragment, so the screens compare equal, hash alike and share
    // one tracker. A different fragment gives an unequal screen.
    assertEquals(support, plain);
    assertEquals(support.hashCode(), plain.hashCode());
    assertSame(support.getTracker(), plain.getTracker());
    assertNotEquals(support, FragmentScreen.ofFragment(new Fragment()));
    assertSame(activity, support.getActivity());
    assertSame(fragment.getView(), plain.getView());
    assertFalse(support.isHidden());
    assertTrue(support.isUserVisible());
    // Clearing the hint shows through the other wrapper too, since both read the same fragment.
    fragment.setUserVisibleHint(false);
    assertFalse(plain.isUserVisible());
  }

  /**
   * Runs the lookup on a thread of its own and waits up to 10 seconds for the result.
   */
  private String advertiserId() throws Exception {
    FutureTask<String> task = new AdvertiserIdManager(app).createAdvertiserIdTask();
    Thread thread = new Thread(task);
    thread.start();
    return task.get(10, TimeUnit.SECONDS);
  }

  @Test
  public void advertiserIdComesFromAnInstalledProvider() throws Exception {
    // With no provider service installed, the id is null and the manager logs why.
    assertNull(advertiserId());
    assertTrue(ShadowLog.getLogsForTag("HeapAdvertiserIdManager").stream()
        .anyMatch(log -> log.msg.contains("Google Play not installed")));

    ComponentName provider = new ComponentName("com.example.adprovider", "com.example.adprovider.Service");
    // Registers a service that answers the ad id provider's intent action, which makes the next
    // lookup return an id.
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(provider);
    shadowOf(app.getPackageManager()).addIntentFilterForService(
        provider, new IntentFilter("androidx.ads.identifier.provider.GET_AD_ID"));
    String id = advertiserId();
    assertNotNull(id);
    // A second lookup returns the same id.
    assertEquals(id, advertiserId());
  }

  @Test
  public void deviceAndBuildHelpers() throws HeapException {
    ShadowSystemProperties.override("debug.heap.test", "set");
    assertEquals("set", SystemPropertyReader.getString("debug.heap.test", "default"));
    // An empty value counts as unset, so the default comes back, just as for a property that was
    // never set.
    ShadowSystemProperties.override("debug.heap.test", "");
    assertEquals("default", SystemPropertyReader.getString("debug.heap.test", "default"));
    assertEquals("default", SystemPropertyReader.getString("debug.heap.unset", "default"));
    ShadowSystemProperties.override("debug.heap.flag", "true");
    assertTrue(SystemPropertyReader.getBoolean("debug.heap.flag", false));

    // Without the system feature the check fails; once the package manager reports the feature, it
    // passes.
    assertFalse(new ChromeOsArcFeatureCheck().isSupported(app));
    shadowOf(app.getPackageManager()).setSystemFeature("org.chromium.arc.device_management", true);
    assertTrue(new ChromeOsArcFeatureCheck().isSupported(app));

    // The locator finds com.dratedor.BuildConfig for the app's own package, while a different
    // package name makes it throw.
    assertEquals(com.dratedor.BuildConfig.class, new DefaultBuildConfigLocator().findBuildConfigClass(app));
    ContextWrapper otherPackage = new ContextWrapper(app) {
      @Override public String getPackageName() { return "com.example.other"; }
    };
    assertThrows(HeapException.class, () -> new DefaultBuildConfigLocator().findBuildConfigClass(otherPackage));
    Resources base = app.getResources();
    // Resources whose getString always returns a package with no BuildConfig class, so the lookup
    // fails with a ClassNotFoundException wrapped in HeapException.
    ContextWrapper noBuildConfig = new ContextWrapper(app) {
      @Override public Resources getResources() {
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
          @Override public String getString(int id) { return "com.example.missing"; }
        };
      }
    };
    HeapException missing = assertThrows(HeapException.class,
        () -> new DefaultBuildConfigLocator().findBuildConfigClass(noBuildConfig));
    assertTrue(missing.getCause() instanceof ClassNotFoundException);

    RandomIdSource ids = new RandomIdSource();
    for (int i = 0; i < 1000; i++) {
      long id = ids.now();
      // Each id must fall between 0 and 2^53 - 1 = 9007199254740991, the largest range of integers
      // a double holds exactly. The check samples 1000 ids.
      assertTrue(id >= 0 && id <= (1L << 53) - 1);
    }
  }
}
