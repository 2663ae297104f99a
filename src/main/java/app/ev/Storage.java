/*
 * Renders the app's own visible windows into a single bitmap. capture makes sure draw runs on the
 * main thread. draw sizes the bitmap from the display metrics provider, draws the roots returned
 * by WindowViews, and hands the result to the callback.
 */
package app.ev;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import heap.analytics.DisplayMetricsProvider;

/**
 * The screenshotter: draws the shown window roots, bottom to top and each at its place on the
 * screen, into one bitmap the size of the display. Drawing happens on the main thread; capture
 * may be called from any thread.
 */
public class Storage {
  public interface Callback {
    void onCapture(Bitmap bitmap);
  }

  private final Context context;
  private final DisplayMetricsProvider displayMetrics;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public Storage(Context context, DisplayMetricsProvider displayMetrics) {
    this.context = context;
    this.displayMetrics = displayMetrics;
  }

  public void capture(final Callback callback) {
    // On the main thread the capture finishes, callback included, before capture returns. From any
    // other thread it is posted and finishes later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      draw(callback);
    } else {
      mainHandler.post(() -> draw(callback));
    }
  }

  private void draw(Callback callback) {
    DisplayMetrics metrics = displayMetrics.getDisplayMetrics(context);
    Bitmap bitmap =
        Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // One buffer is reused for all roots; each getLocationOnScreen call overwrites both entries.
    int[] location = new int[2];
    for (View root : WindowViews.getSortedRootViews()) {
      root.getLocationOnScreen(location);
      // Saving and restoring around the translate keeps each root's offset relative to the screen
      // origin, not to the previous root.
      int saved = canvas.save();
      canvas.translate(location[0], location[1]);
      root.draw(canvas);
      canvas.restoreToCount(saved);
    }
    // The callback always runs on the main thread.
    callback.onCapture(bitmap);
  }
}
