package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bugsnag error-reporting service, which no registry serves here: start() only
 * logs that reporting would start.
 */
public final class Bugsnag {
  private Bugsnag() {
  }

  public static void start(Context context) {
    Log.i("Bugsnag", "Bugsnag started for " + context.getPackageName());
  }
}
