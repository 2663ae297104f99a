/*
 * Checks what the app does on start under Robolectric, using the log lines written during
 * application init and what StandInServer prints. await polls a condition, idling the main looper
 * before each check, every 20 ms for up to 10 seconds, and fails the test after that;
 * EndToEndIsolatedTest reuses it. logged searches Robolectric's captured log for one tag. The
 * activity is paused, stopped, restarted and resumed so that a second session starts and its
 * upload reaches the server.
 */
package com.dratedor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import standin.StandInServer;

/** The init runs once per process, so this runs in a fork of its own. */
@RunWith(RobolectricTestRunner.class)
public class AppStartIsolatedTest {
  /**
   * The main looper is idled before each check so that callbacks posted to it run. In a
   * Robolectric test, main-thread work that nothing idles never runs, and the condition could not
   * turn true.
   */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("condition not met in time");
  }

  /**
   * Matches on part of the message, so one line holding the text is enough.
   */
  static boolean logged(String tag, String text) {
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
  }

  @Test
  public void appStartsShowsTheSplashAndUploadsItsSession() throws Exception {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Port 0 lets the server take any free port, and getPort gives the one it bound. Its output is
    // written to printed, which the final wait searches.
    StandInServer server = new StandInServer(0, null, new PrintStream(printed, true, "UTF-8"));
    server.start();
    // Points debug.heap.collector_url at the server's /collect path, so what the app uploads there
    // reaches printed.
    ShadowSystemProperties.override("debug.heap.collector_url",
        "http://127.0.0.1:" + server.getPort() + "/collect");
    try {
      // Robolectric creates the application before the test method runs, so these init lines are
      // already in the log.
      assertTrue(logged("Bugsnag", "Bugsnag started for com.dratedor"));
      assertTrue(logged("ReactNative", "main module index, Hermes on, developer support off, "
          + "new architecture off, packages []"));

      ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
      ViewGroup content = main.get().findViewById(android.R.id.content);
      // The splash is expected as the first child of the content view, and its background must be
      // a bitmap.
      LinearLayout splash = (LinearLayout) content.getChildAt(0);
      assertTrue(splash.getBackground() instanceof BitmapDrawable);
      assertTrue(logged("Heap", "Heap initialized for app YOUR_APP_ID"));

      // The pageview goes to the store on background threads; leaving and coming back starts a
      // new session, which sends what the store holds, if the first session's start didn't.
      Thread.sleep(500);
      main.pause().stop();
      main.restart().resume();
      await(() -> printed.toString().contains("pageview MainActivity (NONE)"));
    } finally {
      // Stops the server even when an assertion fails, so its port does not stay bound after the
      // test.
      server.stop();
    }
  }
}
