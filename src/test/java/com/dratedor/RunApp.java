/*
 * Prints the app's start for a person to read and asserts nothing. The standin.port system
 * property picks the server port. Both the collector and event URLs point at that server, and the
 * server's own output goes to System.out next to this printout.
 */
package com.dratedor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import standin.StandInServer;

/**
 * Runs the app in its host, Robolectric, as a user would: the stand-in server starts, then
 * MainApplication and MainActivity; it prints what the screen shows and the app's log, leaves the
 * app and comes back (which uploads the first session), and stops. Not a test: the README's run
 * command starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
  /**
   * Walks the view tree depth first. For each view it prints the class, width by height, and, for
   * a bitmap background, the color of the top-left pixel. Each level of children is indented two
   * more spaces.
   */
  private static void describe(View view, String indent) {
    Drawable background = view.getBackground();
    String shows = "";
    if (background instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
      // Masking with 0xFFFFFF drops the alpha byte, so %06X prints only red, green and blue. For
      // example, an opaque 0xFF336699 pixel prints as #336699.
      shows = String.format(" background #%06X", bitmap.getPixel(0, 0) & 0xFFFFFF);
    }
    System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x"
        + view.getHeight() + shows);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        describe(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }

  @Test
  public void run() throws Exception {
    StandInServer server =
        new StandInServer(Integer.getInteger("standin.port", 0), null, System.out);
    server.start();
    String base = "http://127.0.0.1:" + server.getPort();
    ShadowSystemProperties.override("debug.heap.collector_url", base + "/collect");
    ShadowSystemProperties.override("debug.heap.ev_url", base + "/ev");
    try {
      ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
      System.out.println("== Screen: " + main.get().getTitle());
      describe(main.get().getWindow().getDecorView(), "  ");
      // The sleeps give background threads time to store and upload. They are waits, not
      // guarantees that the work has finished.
      Thread.sleep(1000);
      System.out.println("== Leaving the app and coming back");
      main.pause().stop();
      main.restart().resume();
      Thread.sleep(2000);
      // Runs whatever the main looper has queued, so those log lines are in ShadowLog before it is
      // printed.
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("== App log");
      for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
        System.out.println("  " + item.tag + ": " + item.msg);
      }
    } finally {
      server.stop();
    }
  }
}
