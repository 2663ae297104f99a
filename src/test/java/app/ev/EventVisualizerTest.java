/*
 * Drives the pairing flow end to end under Robolectric. A real app with PairingStateMachine,
 * ActivityTouchTracker, Storage and EvClient talks over HTTP to a local StandInServer, and the
 * tests read back what the server prints. Volume-key presses on a test activity start pairing, and
 * the pairing dialog is answered through ShadowAlertDialog. The main looper's fake clock is
 * advanced to fire heartbeats and idle timeouts. Each test starts a fresh server in a temporary
 * folder and stops it afterwards.
 */
package app.ev;

import static com.dratedor.AppStartIsolatedTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.heapanalytics.android.internal.ClientInfo;
import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.HeapClient;

import heap.analytics.EventPersist;
import heap.analytics.HttpUrlClient;
import heap.analytics.RandomIdSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventVisualizerTest {
  private static final int UP = KeyEvent.KEYCODE_VOLUME_UP;
  private static final int DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;
  /**
   * Three volume-up presses, then three volume-down presses, done twice: twelve keys that start
   * pairing.
   */
  private static final int[] SEQUENCE = {UP, UP, UP, DOWN, DOWN, DOWN, UP, UP, UP, DOWN, DOWN, DOWN};

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Collects everything the server prints. The PrintStream flushes on each write, so awaits see
   * new text at once.
   */
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private StandInServer server;
  private Application app;
  private PairingStateMachine machine;
  private ActivityTouchTracker touch;
  private Storage storage;
  private EvClient client;
  private Activity activity;
  /** What reaches the rest of the persist chain. */
  private final BlockingQueue<Event> forwarded = new LinkedBlockingQueue<>();

  @Before
  public void startServer() throws Exception {
    // getPort later supplies the port the server actually uses, for the client URL.
    server = new StandInServer(0, folder.newFolder("server"), new PrintStream(printed, true, "UTF-8"));
    server.start();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private void startApp(boolean recording) throws Exception {
    app = RuntimeEnvironment.getApplication();
    SessionInfo info = new SessionInfo("APP_ID",
        ClientInfo.newBuilder().setPackageName("com.dratedor").setVersionName("1.0").build(), app);
    machine = new PairingStateMachine(info,
        app.getSystemService(PowerManager.class), app.getSystemService(BatteryManager.class));
    touch = new ActivityTouchTracker();
    storage = new Storage(app, context -> context.getResources().getDisplayMetrics());
    // Both lifecycle callbacks are registered before the activity is built, so they receive its
    // lifecycle calls from the start.
    app.registerActivityLifecycleCallbacks(machine);
    app.registerActivityLifecycleCallbacks(touch);
    client = EvClient.create(app, new HttpUrlClient<>(
            new URL("http://127.0.0.1:" + server.getPort() + "/ev"), 5000, 5000),
        storage, touch, machine, recording);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  private String printed() {
    return printed.toString();
  }

  private int count(String text) {
    // Counts literal occurrences. The -1 limit keeps trailing empty pieces, so "a x b x" split on
    // "x" gives three pieces and a count of 2. Pattern.quote keeps regex characters in text from
    // being interpreted.
    return printed().split(java.util.regex.Pattern.quote(text), -1).length - 1;
  }

  private void keys(int... codes) {
    for (int code : codes) {
      // Each key is sent as a down event and then an up event through the window callback, as a
      // real press would arrive.
      activity.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      activity.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }
  }

  private void answerPairingDialog(int button) throws InterruptedException {
    // The earlier dialog is kept so the await waits for a new one; otherwise a second pairing in
    // the same test would match the old dialog at once.
    android.app.Dialog earlier = ShadowAlertDialog.getLatestAlertDialog();
    keys(SEQUENCE);
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != earlier);
    assertEquals(PairingStateMachine.State.PAIRING_VERIFICATION, machine.getState());
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(button).performClick();
  }

  private void pair() throws InterruptedException {
    answerPairingDialog(DialogInterface.BUTTON_POSITIVE);
    await(() -> machine.getState() == PairingStateMachine.State.PAIRED);
    assertTrue(printed().contains(": paired"));
  }

  private static void advance(Duration duration) throws InterruptedException {
    // Runs main-looper tasks due within the duration on Robolectric's fake clock. It then sleeps
    // 100 ms of real time, because the fake clock does not move work off the main thread.
    shadowOf(Looper.getMainLooper()).idleFor(duration);
    Thread.sleep(100);
  }

  @Test
  public void keySequencePairsWithHeartbeatsUntilTheReceiverIsLost() throws Exception {
    startApp(false);
    // Eleven right presses, a wrong one, then the twelfth: the wrong key started over.
    keys(UP, UP, UP, DOWN, DOWN, DOWN, UP, UP, UP, DOWN, DOWN, UP, DOWN);
    // Gives a wrongly started pairing time to print a code before the checks run.
    Thread.sleep(300);
    assertFalse(printed().contains("pairing code"));
    assertEquals(PairingStateMachine.State.IDLE, machine.getState());

    pair();
    advance(Duration.ofSeconds(15));
    await(() -> printed().contains("heartbeat"));
    assertEquals(PairingStateMachine.State.PAIRED, machine.getState());

    // A server that no longer knows the session answers the next heartbeat with no receiver.
    int port = server.getPort();
    server.stop();
    // The new server listens on the same port, so the client's URL stays valid, and it has no data
    // folder.
    server = new StandInServer(port, null, new PrintStream(printed, true, "UTF-8"));
    server.start();
    advance(Duration.ofSeconds(15));
    await(() -> machine.getState() == PairingStateMachine.State.IDLE);

    // An error ends pairing too.
    server.stop();
    // With no server running, the request that starts pairing fails.
    keys(SEQUENCE);
    await(() -> ShadowLog.getLogsForTag("HeapPostPairStart").stream()
        .anyMatch(log -> log.msg.equals("Ending EV pairing session.")));
    assertEquals(PairingStateMachine.State.IDLE, machine.getState());
  }

  @Test
  public void rejectReturnsToIdleAndTellsTheServer() throws Exception {
    startApp(false);
    // The negative button rejects the pairing, and the server prints that pair_reject ended the
    // session.
    answerPairingDialog(DialogInterface.BUTTON_NEGATIVE);
    await(() -> printed().contains("pair_reject ends session"));
    assertEquals(PairingStateMachine.State.IDLE, machine.getState());
  }

  @Test
  public void pairedEventsSendAScreenshotWithTheLastTouch() throws Exception {
    startApp(true);
    // Collects whatever leaves the end of the persist chain.
    EventPersist next = new EventPersist() {
      @Override public void persist(Event event) { forwarded.add(event); }
      @Override public void close() { }
    };
    // Events run through ScreenshotPersister, then EventForwarder, then next.
    HeapClient heap = new HeapClient(new ScreenshotPersister(client, storage, touch, new EventForwarder(client, next)),
        System::currentTimeMillis, new RandomIdSource());
    heap.startSession();

    heap.trackPageview("Unpaired");
    // poll returns null after five seconds without an event, which fails the test.
    assertEquals("Unpaired", forwarded.poll(5, TimeUnit.SECONDS).getPageview().getScreenName());
    assertFalse(printed().contains("visualizer: event"));

    pair();
    // The touch at (120, 300) is expected to appear with the next event, in the form
    // TouchPoint.toString gives.
    activity.getWindow().getCallback().dispatchTouchEvent(
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 300, 0));
    heap.startSession();
    heap.trackPageview("Paired");
    await(() -> printed().contains("visualizer: event"));
    assertTrue(printed().contains("pageview Paired"));
    assertTrue(printed().contains("touch (120, 300)"));
    assertFalse(printed().contains("screenshot 0 bytes"));
    assertNotNull(forwarded.poll(5, TimeUnit.SECONDS));
    // Exactly one screenshot_ file must be left in the app's files directory.
    await(() -> app.getFilesDir().list((dir, name) -> name.startsWith("screenshot_")).length == 1);
  }

  @Test
  public void disconnectsOnStopAndAfterFifteenIdleMinutes() throws Exception {
    startApp(false);
    pair();
    HeapClient heap = new HeapClient(new ScreenshotPersister(client, storage, touch, new EventForwarder(client, null)),
        System::currentTimeMillis, new RandomIdSource());
    // 14 minutes is just under the fifteen-minute idle limit, so the pairing is still alive for
    // the event below.
    advance(Duration.ofMinutes(14));
    heap.trackPageview("Screen");
    await(() -> printed().contains("visualizer: event"));
    // The event re-armed the timer: 14 more minutes keep the pairing, 2 more end it.
    advance(Duration.ofMinutes(14));
    assertEquals(PairingStateMachine.State.PAIRED, machine.getState());
    // Two more minutes make 16 since the event, which passes the fifteen-minute limit.
    advance(Duration.ofMinutes(2));
    await(() -> printed().contains("disconnect ends session"));
    assertEquals(PairingStateMachine.State.IDLE, machine.getState());

    pair();
    // Closing a new EventForwarder on this client ends the pairing, which produces the second
    // "disconnect ends session" line.
    new EventForwarder(client, null).close();
    await(() -> count("disconnect ends session") == 2);
    assertEquals(PairingStateMachine.State.IDLE, machine.getState());
    // A stopped client no longer answers the key sequence.
    keys(SEQUENCE);
    Thread.sleep(300);
    // Each of the two pairings printed one code; a third would mean the closed client still
    // answered the sequence.
    assertEquals(2, count("pairing code"));
  }
}
