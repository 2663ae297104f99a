/*
 * Drives a pairing and capture round under Robolectric. Events go to StandInServer at the /ev URL
 * set by a system property. Twelve volume-key presses open a dialog, and confirming it makes the
 * server print a pairing line. A touch and then a switch to another activity must produce an event
 * that names that activity and the touch point. Each step waits on the server's printed output
 * through AppStartIsolatedTest.await.
 */
package com.dratedor;

import static com.dratedor.AppStartIsolatedTest.await;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import standin.StandInServer;

/** The init runs once per process, so this runs in a fork of its own. */
@RunWith(RobolectricTestRunner.class)
public class EndToEndIsolatedTest {
  /**
   * An empty activity that serves only as a second screen, so the screen-change event has a class
   * name to carry.
   */
  public static class OtherActivity extends Activity {}

  @Test
  public void keySequencePairsThenATouchAndScreenChangeSendAScreenshot() throws Exception {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    StandInServer server = new StandInServer(0, null, new PrintStream(printed, true, "UTF-8"));
    server.start();
    ShadowSystemProperties.override("debug.heap.ev_url", "http://127.0.0.1:" + server.getPort() + "/ev");
    try {
      ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
      // Keys and touches go through the window's callback rather than straight to the activity,
      // the way the platform delivers them.
      Window.Callback window = main.get().getWindow().getCallback();
      int up = KeyEvent.KEYCODE_VOLUME_UP;
      int down = KeyEvent.KEYCODE_VOLUME_DOWN;
      // The sequence is three up, three down, then the same again, twelve presses in all. Only
      // ACTION_DOWN events are sent.
      for (int key : new int[] {up, up, up, down, down, down, up, up, up, down, down, down}) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
      }
      // The dialog may appear from a posted message, so the test waits for it instead of reading
      // it at once.
      await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
      ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
          .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      await(() -> printed.toString().contains(": paired"));

      // Down time and event time are 0, x is 120 and y is 300. The last assertion looks for these
      // coordinates.
      window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 300, 0));
      Robolectric.buildActivity(OtherActivity.class).setup();
      Thread.sleep(300);
      // MainActivity leaves the foreground only after OtherActivity has been set up.
      main.pause().stop();
      // The main thread goes idle after its next message, as after a frame; the capture waits for that.
      new Handler(Looper.getMainLooper()).post(() -> { });
      await(() -> printed.toString().contains("visualizer: event"));
      String sent = printed.toString();
      // getName gives the binary name of a nested class, so the screen appears with the $
      // separator.
      assertTrue(sent.contains("EndToEndIsolatedTest$OtherActivity (ACTIVITY_NAVIGATION)"));
      assertTrue(sent.contains("touch (120, 300)"));
    } finally {
      server.stop();
    }
  }
}
