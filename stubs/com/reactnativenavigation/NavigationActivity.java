package com.reactnativenavigation;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the navigation library's activity. The app's screens are JavaScript that can't run
 * here, so it shows the splash and nothing more.
 */
public class NavigationActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addDefaultSplashLayout();
  }

  /**
   * Empty; the library's sets a blank view.
   */
  protected void addDefaultSplashLayout() {
  }
}
