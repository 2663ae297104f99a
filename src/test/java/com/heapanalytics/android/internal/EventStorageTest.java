package com.heapanalytics.android.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Empty;

import heap.analytics.DeobfuscatingPersist;
import heap.analytics.HttpClient;
import heap.analytics.HttpUrlClient;
import heap.analytics.Lifecycle;
import heap.analytics.SqlitePersist;
import heap.analytics.SynchronizedEventPersist;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventStorageTest {
  /**
   * Every pageview shares session 9; only the id and the screen name vary.
   */
  private static Event pageview(long id, String screen) {
    return Event.newBuilder().setId(id).setSessionId(9)
        .setPageview(Pageview.newBuilder().setScreenName(screen).build()).build();
  }

  @Test
  public void persistChainStoresDeobfuscatedEventsAndFlushesOnClose() {
    EventStore store = new EventStore(RuntimeEnvironment.getApplication());
    // queue[0] records start and queue[1] records shutdown. An array lets the anonymous class set
    // them.
    boolean[] queue = {false, false};
    Lifecycle eventQueue = new Lifecycle() {
      @Override public void start() { queue[0] = true; }
      @Override public void shutdown() { queue[1] = true; }
    };
    SynchronizedEventPersist persist = new SynchronizedEventPersist(
        new DeobfuscatingPersist(new SqlitePersist(store, eventQueue)));
    // The lifecycle is started while the chain is built, before anything is persisted.
    assertTrue(queue[0]);

    persist.persist(pageview(1, "a.b"));
    persist.persist(Event.newBuilder().setId(2).setTabChange(
        TabChange.newBuilder().setClassName("a.c").setTabId("tab2").build()).build());
    persist.persist(pageview(3, "not.Mapped"));
    // Closing the outer layer must reach the lifecycle's shutdown through all three layers.
    persist.close();
    assertTrue(queue[1]);

    // The index checks below rely on oldest returning events in the order ids 1, 2, 3 were
    // persisted.
    List<Event> stored = new ArrayList<>(store.oldest(10).values());
    assertEquals(3, stored.size());
    // "a.b" is stored as com.dratedor.MainActivity and "a.c" as android.widget.TabHost, while
    // "not.Mapped" has no mapping and passes through unchanged.
    assertEquals("com.dratedor.MainActivity", stored.get(0).getPageview().getScreenName());
    assertEquals("android.widget.TabHost", stored.get(1).getTabChange().getClassName());
    assertEquals("tab2", stored.get(1).getTabChange().getTabId());
    assertEquals("not.Mapped", stored.get(2).getPageview().getScreenName());
    store.close();
  }

  @Test
  public void uploadsStoredEventsInBatchesAndKeepsThemOnFailure() throws Exception {
    EventStore store = new EventStore(RuntimeEnvironment.getApplication());
    // Twenty past BATCH_SIZE forces more than one upload. For example, a batch size of 100 gives
    // 120 events, sent as 100 and then 20.
    int count = EventUploader.BATCH_SIZE + 20;
    for (int i = 1; i <= count; i++) {
      store.insert(pageview(i, "Screen" + i));
    }
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    StandInServer server = new StandInServer(0, null, new PrintStream(printed, true, "UTF-8"));
    server.start();
    try {
      EventUploader uploader = new EventUploader(store, new HttpUrlClient<>(
          new URL("http://127.0.0.1:" + server.getPort() + "/collect"), 5000, 5000), 60_000);
      uploader.start();
      // onSessionStart is what sets off the upload here; the loop below only waits for the store
      // to empty.
      uploader.onSessionStart();
      long deadline = System.currentTimeMillis() + 10_000;
      // Polls every 50 ms until the store is empty or 10 seconds pass. The assertion after
      // shutdown tells which happened.
      while (!store.oldest(1).isEmpty() && System.currentTimeMillis() < deadline) {
        Thread.sleep(50);
      }
      uploader.shutdown();
      assertTrue(store.oldest(1).isEmpty());
      String log = printed.toString(StandardCharsets.UTF_8.name());
      // Both the first and the last id must appear in the server's output, so the later batch was
      // sent as well as the first.
      assertTrue(log.contains("event 1 at"));
      assertTrue(log.contains("event " + count + " at"));
    } finally {
      server.stop();
    }

    store.insert(pageview(500, "Kept"));
    int closedPort;
    // Binding port 0 and then closing the socket yields a port that was free a moment ago and now
    // has no listener, so connecting to it is refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    HttpUrlClient<EventBatch, Empty> refused =
        new HttpUrlClient<>(new URL("http://127.0.0.1:" + closedPort + "/collect"), 5000, 5000);
    CountDownLatch attempted = new CountDownLatch(1);
    // Wraps the real client so the latch counts down once a send to the refused port has returned.
    // The test can then shut down knowing an attempt was made.
    HttpClient<EventBatch, Empty> client = request -> {
      refused.send(request);
      attempted.countDown();
    };
    EventUploader failing = new EventUploader(store, client, 60_000);
    failing.start();
    failing.onSessionStart();
    assertTrue(attempted.await(10, TimeUnit.SECONDS));
    failing.shutdown();
    // The failed attempt must leave the event in the store, so id 500 is still the oldest.
    assertFalse(store.oldest(1).isEmpty());
    assertEquals(500, store.oldest(1).values().iterator().next().getId());
    store.close();
  }
}
