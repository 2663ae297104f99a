/*
 * Keeps pager scroll state per key: a static weak map from each key to its tracker, plus flags for
 * dragging, settling and stability and the current and previous state and key. update records a
 * new state and key and marks the tracker unstable and not dragging. A later settling scroll
 * followed by onSettled marks it stable again.
 */
package heap.analytics;

import java.util.Map;
import java.util.WeakHashMap;

public class PageScrollTracker {
  private static final Map<Object, PageScrollTracker> trackers = new WeakHashMap<>();

  static void register(Object key, PageScrollTracker tracker) {
    // The first tracker registered for a key wins and later ones are ignored; an entry disappears
    // once its key is no longer strongly reachable.
    if (!trackers.containsKey(key)) {
      trackers.put(key, tracker);
    }
  }

  public static PageScrollTracker forKey(Object key) {
    return trackers.get(key);
  }

  private boolean settling = false;
  private boolean dragging = false;
  private boolean stable = true;
  private Object currentKey = null;
  private Object previousKey = null;
  private int currentState = 0;
  private int previousState = -1;

  public int getCurrentState() {
    return this.currentState;
  }

  public Object getCurrentKey() {
    return this.currentKey;
  }

  public int getPreviousState() {
    return this.previousState;
  }

  public Object getPreviousKey() {
    return this.previousKey;
  }

  public boolean isDragging() {
    return this.dragging;
  }

  public void onScrollStateChanged(int state) {
    switch (ScrollState.fromValue(state)) {
      case DRAGGING:
        dragging = true;
        break;
      case SETTLING:
        settling = true;
        break;
    }
  }

  public void onSettled(int position) {
    if (!settling) {
      return;
    }

    settling = false;
    stable = true;
  }

  public boolean isStable() {
    return stable;
  }

  public void update(int currentState, Object currentKey) {
    this.previousState = this.currentState;
    this.previousKey = this.currentKey;
    this.currentState = currentState;
    this.currentKey = currentKey;
    this.stable = false;
    this.dragging = false;
  }
}
