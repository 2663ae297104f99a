/*
 * Returns a looper's message queue through one static call.
 */
package compat;

import android.os.Looper;
import android.os.MessageQueue;

public class LooperQueues {
  /** The message queue of the given looper. */
  public static MessageQueue getQueue(Looper looper) {
    return looper.getQueue();
  }
}
