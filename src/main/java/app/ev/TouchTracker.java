/*
 * Contract for reporting the last touch point and a listener that start() and stop() switch on and
 * off.
 */
package app.ev;

import android.graphics.Point;

public interface TouchTracker {
  Point getTouchPoint();

  void reset();

  void stop();

  void start();

  void setListener(EvCallback listener);
}
