/*
 * Connects the touch tracker and the pairing network dispatch. create builds an EvNetDispatch,
 * registers the client as its shutdown listener and as the tracker's listener, and starts both. A
 * completed key sequence reaches onClose, which posts a KonamiTrigger to the state machine, while
 * stop() or a dispatch shutdown posts a DisconnectTask and stops the tracker. Frames from
 * enqueueFrame are matched one to one with events in sendEvent, which takes the next frame under a
 * lock and posts a ScreenshotUpload. shutdown() tears everything down at once.
 */
package app.ev;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.heapanalytics.android.internal.Event;

import heap.analytics.HttpClient;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class EvClient implements EvNetDispatch.ShutdownListener, EvCallback {
  private final EvNetDispatch connection;
  private final Storage storage;
  private final TouchTracker touchTracker;
  private final PairingStateMachine stateMachine;
  private final File recordingDir;

  /**
   * Unbounded FIFO queue. Each sendEvent consumes exactly one frame, so frames and events pair up
   * in arrival order.
   */
  private final LinkedBlockingQueue<PendingFrame> eventQueue =
      new LinkedBlockingQueue<>();

  /**
   * Set only by stop(); afterwards onClose ignores completed key sequences.
   */
  private boolean stopped = false;

  /**
   * Once true, enqueueFrame drops frames and sendEvent stops waiting. compareAndSet lets the body
   * of shutdown() run only once.
   */
  private AtomicBoolean shutdownFlag = new AtomicBoolean(false);
  /**
   * A ReentrantLock subclass that exposes its owning thread, so shutdown() can interrupt it.
   */
  private OwnerLock sendLock = new OwnerLock();

  private EvClient(
      EvNetDispatch connection,
      Storage storage,
      TouchTracker touchTracker, PairingStateMachine stateMachine,
      File recordingDir) {
    this.connection = connection;
    this.storage = storage;
    this.touchTracker = touchTracker;
    this.stateMachine = stateMachine;
    this.recordingDir = recordingDir;
  }

  public static EvClient create(
      Context context,
      HttpClient<PairingMessage, PairingResponse> client,
      Storage storage, TouchTracker touchTracker,
      PairingStateMachine stateMachine, boolean recordingEnabled) {
    EvNetDispatch connection = new EvNetDispatch(client);

    File recordingDir = null;
    // Stays null when recording is disabled; it is handed to every ScreenshotUpload.
    if (recordingEnabled) {
      recordingDir = context.getFilesDir();
    }

    EvClient rv = new EvClient(
        connection, storage, touchTracker, stateMachine, recordingDir);

    // Each listener is set before the matching start() call.
    connection.setShutdownListener(rv);
    connection.start();

    touchTracker.setListener(rv);
    touchTracker.start();

    return rv;
  }

  @Override
  public void onClose() {
    if (stopped) {
      return;
    }
    sendPairingRequest();
  }

  /**
   * Stops answering the key sequence, sends a disconnect and stops the touch tracker.
   */
  public void stop() {
    // Unlike shutdown(), this still sends a disconnect through the dispatch.
    stopped = true;
    onShutdown();
  }

  @Override
  public void onShutdown() {
    sendDisconnect();
    touchTracker.stop();
  }

  // Shuts down at once, interrupting any thread that is waiting for a frame
  // while holding the send lock.
  public void shutdown() {
    // The flag is set before the interrupt below, so an interrupted waiter in sendEvent sees true
    // on its next check.
    if (!shutdownFlag.compareAndSet(false, true)) {
      return;
    }
    OwnerLock lock = this.sendLock;

    // The owner is the thread inside sendEvent, possibly blocked in take(). Interrupting it makes
    // take() throw, the loop sees the flag, and the method returns with no frame.
    Thread t = lock.getOwner();
    if (t != null) {
      t.interrupt();
    }
    eventQueue.clear();
    connection.shutdown();
    touchTracker.stop();
    stateMachine.shutdown();
  }

  public PairingStateMachine getStateMachine() {
    return stateMachine;
  }

  public void enqueueFrame(Bitmap bitmap, Point point) {
    if (!shutdownFlag.get()) {
      eventQueue.add(new PendingFrame(bitmap, point));
    }
  }

  public void sendEvent(Event event) {
    // Events arriving while unpaired are dropped without consuming a frame.
    if (stateMachine.getState() != PairingStateMachine.State.PAIRED) {
      Log.d("EVClient", "not paired; ignoring event");
      return;
    }
    Log.d("EVClient", "sending event to visualizer: " + event.toString());

    // Make sure that we only have one thread trying to dispatch
    // this screenshot at a time.
    sendLock.lock();
    try {
      PendingFrame p = null;

      // Interrupts are swallowed, so the loop ends only when a frame arrives or shutdown is
      // flagged. p stays null only in the latter case.
      while (!shutdownFlag.get()) {
        try {
          p = eventQueue.take();
          break;
        } catch (InterruptedException e) { }
      }
      if (p == null) {
        return;
      }
      stateMachine.post(new ScreenshotUpload(
          stateMachine, connection, event, p.bitmap, p.point, recordingDir));
    } finally {
      sendLock.unlock();
    }
  }

  public void sendPairingRequest() {
    // Once the dispatch has stopped, a pairing request is only logged.
    if (!connection.isStopped()) {
      stateMachine.post(new KonamiTrigger(stateMachine, connection));
    } else {
      Log.w("EVClient",
          "EV dispatch has shut down. "
              + "Client will not pair with EV server.");
    }
  }

  public void sendDisconnect() {
    // With the dispatch stopped, no DisconnectTask can run, so the state is set to IDLE directly
    // and the tracker stopped here.
    if (!connection.isStopped()) {
      stateMachine.post(new DisconnectTask(stateMachine, connection));
    } else {
      stateMachine.setState(PairingStateMachine.State.IDLE);
      touchTracker.stop();
    }
  }

  class PendingFrame {
    final Bitmap bitmap;
    final Point point;

    public PendingFrame(Bitmap bitmap, Point point) {
      this.bitmap = bitmap;
      this.point = point;
    }
  }

  /**
   * getOwner is protected in ReentrantLock; this override makes it public.
   */
  private static final class OwnerLock extends ReentrantLock {
    @Override
    public Thread getOwner() {
      return super.getOwner();
    }
  }
}
