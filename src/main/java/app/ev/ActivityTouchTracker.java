/*
 * Records where the user last touched and watches for a fixed volume-key sequence in every started
 * activity. It does this by swapping each activity's window callback for a WindowCallbackWrapper
 * that forwards each overridden call to the callback it replaced. The activity lifecycle callbacks
 * add an activity to a weak map when it starts and remove it when it is destroyed. start() and
 * stop() install or restore wrappers for every mapped activity, and trackActivity installs one at
 * once only while started. Touches update the shared lastX/lastY that getTouchPoint reads, while
 * volume key-downs build recentKeys, and a full match calls listener.onClose().
 */
package app.ev;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import heap.analytics.ErrorHooks;
import heap.analytics.FatalErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class ActivityTouchTracker implements TouchTracker,
    Application.ActivityLifecycleCallbacks {
  /**
   * Twelve presses: three volume-up and three volume-down, repeated twice. handleKey compares
   * recentKeys against this array position by position.
   */
  private static final int[] KEY_SEQUENCE = new int[] {
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_DOWN,
      KeyEvent.KEYCODE_VOLUME_DOWN,
      KeyEvent.KEYCODE_VOLUME_DOWN,
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_DOWN,
      KeyEvent.KEYCODE_VOLUME_DOWN,
      KeyEvent.KEYCODE_VOLUME_DOWN
  };
  /**
   * Whether wrappers should be installed. trackActivity, start, stop and getTouchPoint all consult
   * it.
   */
  private boolean started = false;

  /**
   * NaN marks "no touch recorded". getTouchPoint returns null while either coordinate is NaN, and
   * reset() puts both back to NaN.
   */
  private float lastX = Float.NaN;
  private float lastY = Float.NaN;
  /**
   * Values are the wrapper installed on that activity's window, or null when the activity was
   * recorded while stopped. Weak keys mean the map alone does not keep an activity reachable.
   */
  private WeakHashMap<Activity, WindowCallbackWrapper>
      trackedActivities = new WeakHashMap<>();
  /**
   * Gets onClose when the whole sequence is matched. While null, a match still clears the progress
   * but notifies no one.
   */
  private EvCallback listener = null;


  /**
   * Volume key codes pressed in the current attempt. The list is emptied on a mismatch, on a full
   * match, or by clearKeysTask.
   */
  private List<Integer> recentKeys = new ArrayList<>();
  /**
   * Bound to the main looper, so clearKeysTask runs on the main thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Posted when an attempt begins. If the twelve presses are not done before it runs, the list is
   * emptied and the next press starts a new attempt.
   */
  private Runnable clearKeysTask = new Runnable() {
    @Override
    public void run() {
      recentKeys.clear();
    }
  };

  /**
   * Only drops the map entry; the activity's window keeps whatever callback it has.
   */
  private void untrackActivity(Activity activity) {
    trackedActivities.remove(activity);
  }

  /**
   * Runs on every onActivityStarted, so the early return stops an activity that starts again from
   * being handled twice. While stopped, the activity is still stored with a null wrapper so that a
   * later start() wraps it.
   */
  private void trackActivity(Activity activity) {
    if (trackedActivities.containsKey(activity)) {
      return;
    }

    WindowCallbackWrapper wrapper = null;
    if (started && !trackedActivities.containsKey(activity)) {
      Window w = activity.getWindow();
      Window.Callback c = w.getCallback();
      // Wrapping our own wrapper would run handleKey and the touch recording twice per event. The
      // exception is caught and reported by onActivityStarted.
      if (c instanceof WindowCallbackWrapper) {
        throw new IllegalStateException(
            "startTracking called but some windows already have our callback");
      }
      // The wrapper constructor throws NullPointerException if the window has no callback.
      wrapper = new WindowCallbackWrapper(c);
      w.setCallback(wrapper);
    }
    trackedActivities.put(activity, wrapper);
  }

  /**
   * Raw screen coordinates of the latest touch event on any wrapped window, truncated toward zero:
   * for example, (120.7, 455.2) gives Point(120, 455).
   */
  @Override
  public Point getTouchPoint() {
    if (!isStarted() || Float.isNaN(lastX) || Float.isNaN(lastY)) {
      return null;
    }
    return new Point((int) lastX, (int) lastY);
  }

  @Override
  public void reset() {
    lastX = Float.NaN;
    lastY = Float.NaN;
  }

  @Override
  public void stop() {
    if (!started) {
      return;
    }
    started = false;
    // Puts each window's original callback back from the wrapper's delegate, then nulls the entry
    // so a later start() wraps the window afresh. The reset() after the loop keeps a point from
    // before the stop from being returned after a restart.
    for (Map.Entry<Activity, WindowCallbackWrapper> entry : trackedActivities.entrySet()) {
      Activity a = entry.getKey();
      WindowCallbackWrapper c = entry.getValue();
      Window.Callback originalCallback = c.delegate;
      Window w = a.getWindow();
      w.setCallback(originalCallback);
      entry.setValue(null);
    }
    reset();
  }

  @Override
  public void start() {
    if (started) {
      return;
    }
    started = true;
    // Wraps the current callback of every mapped activity and stores the wrapper, so stop() can
    // restore the original.
    for (Map.Entry<Activity, WindowCallbackWrapper> entry : trackedActivities.entrySet()) {
      Activity a = entry.getKey();
      Window w = a.getWindow();
      Window.Callback c = w.getCallback();
      if (c instanceof WindowCallbackWrapper) {
        throw new IllegalStateException(
            "startTracking called but some windows already have our callback");
      }
      WindowCallbackWrapper wrapper = new WindowCallbackWrapper(c);
      w.setCallback(wrapper);
      entry.setValue(wrapper);
    }
  }

  @Override
  public void setListener(EvCallback listener) {
    this.listener = listener;
  }

  public boolean isStarted() {
    return started;
  }

  /**
   * Each overridden Window.Callback method calls the delegate and returns its result. Only key and
   * touch dispatch do extra work, and they do it after delegating, so the app's own handling runs
   * first and its return value is kept.
   */
  private class WindowCallbackWrapper implements Window.Callback {
    /**
     * The callback that was on the window before wrapping; stop() restores it.
     */
    private Window.Callback delegate;

    public WindowCallbackWrapper(Window.Callback delegate) {
      if (delegate == null) {
        throw new NullPointerException("Inner callback cannot be null");
      }
      this.delegate = delegate;
    }

    /**
     * Only key-down events of the two volume keys count, so key-ups and other keys neither advance
     * nor reset an attempt. Trace: UP, UP, DOWN gives [UP, UP, DOWN]. Index 2 expects UP, so the
     * list is cleared, the timer cancelled, and that DOWN press is discarded rather than starting
     * a new attempt.
     */
    private void handleKey(KeyEvent event) {
      if (event.getAction() != KeyEvent.ACTION_DOWN) {
        return;
      } else if (event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN &&
                 event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_UP) {
        return;
      }

      // set a 15 second timer to clear the keys
      if (recentKeys.isEmpty()) {
        // Posted only for the first key of an attempt and never extended, so all twelve presses
        // must fall within 15 seconds of the first.
        handler.postDelayed(
            clearKeysTask,
            TimeUnit.SECONDS.toMillis(15));
      }

      recentKeys.add(event.getKeyCode());

      boolean equal = true;
      int index;
      // A mismatch always empties the list, so the earlier entries already matched and only the
      // newest can fail. The list never exceeds twelve, because a full match clears it. Boxed
      // Integer values are unboxed for the != test.
      for (index = 0; index < recentKeys.size(); index++) {
        if (recentKeys.get(index) != KEY_SEQUENCE[index]) {
          equal = false;
          break;
        }
      }

      if (!equal) {
        handler.removeCallbacks(clearKeysTask);
        recentKeys.clear();
        return;
      }

      // When all entries match, index equals the list size. Fewer than twelve is a partial match,
      // so the attempt waits for more keys with its timer still pending.
      if (index < KEY_SEQUENCE.length) {
        return;
      }
      // Cancelling the timer and clearing the list before notifying leaves the next attempt
      // starting empty, even if onClose throws.
      handler.removeCallbacks(clearKeysTask);
      recentKeys.clear();
      if (listener != null) {
        listener.onClose();
      }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
      return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
      boolean rv = delegate.dispatchKeyEvent(event);
      // Errors here, other than ThreadDeath, are reported and passed to
      // FatalErrorHandler.disableOnError instead of propagating into the app's key dispatch. The
      // return value is the delegate's either way.
      try {
        handleKey(event);
      } catch (ThreadDeath t) {
        throw t;
      } catch (Throwable t) {
        ErrorHooks.reportError(t);
        FatalErrorHandler.disableOnError(t);
      }
      return rv;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
      return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
      return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
      boolean rv = delegate.dispatchTouchEvent(me);
      try {
        // Raw coordinates are screen-based, not view-based. Every touch action, including move and
        // up, overwrites them, so they hold the last point of the latest gesture.
        lastX = me.getRawX();
        lastY = me.getRawY();
      } catch (ThreadDeath t) {
        throw t;
      } catch (Throwable t) {
        ErrorHooks.reportError(t);
        FatalErrorHandler.disableOnError(t);
      }
      return rv;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent me) {
      return delegate.dispatchTrackballEvent(me);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
      delegate.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
      delegate.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
      delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
      delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
      return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
      return delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
      delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
      return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
      return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
      delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
      delegate.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
      return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void onProvideKeyboardShortcuts(
        List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
      delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
      return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
      delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
      delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(
        ActionMode.Callback callback) {
      return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested() {
      return delegate.onSearchRequested();
    }

    @Override
    public ActionMode onWindowStartingActionMode(
        ActionMode.Callback callback, int type) {
      return delegate.onWindowStartingActionMode(callback, type);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    return;
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    try {
      untrackActivity(activity);
    } catch (ThreadDeath t) {
      throw t;
    } catch (Throwable t) {
      ErrorHooks.reportError(t);
      FatalErrorHandler.disableOnError(t);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    return;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    return;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    return;
  }

  /**
   * Tracking begins at onActivityStarted, so an activity already started when these callbacks are
   * registered is only tracked after it starts again.
   */
  @Override
  public void onActivityStarted(Activity activity) {
    try {
      trackActivity(activity);
    } catch (ThreadDeath t) {
      throw t;
    } catch (Throwable t) {
      ErrorHooks.reportError(t);
      FatalErrorHandler.disableOnError(t);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    return;
  }
}
