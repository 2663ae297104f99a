package com.reactnativenavigation.react;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

/**
 * Stand-in for the navigation library's React Native host; see ReactNativeHost.
 */
public abstract class NavigationReactNativeHost extends ReactNativeHost {
  public NavigationReactNativeHost(Application application) {
    super(application);
  }
}
