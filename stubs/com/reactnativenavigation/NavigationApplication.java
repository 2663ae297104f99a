package com.reactnativenavigation;

import android.app.Application;
import android.util.Log;

import com.facebook.react.ReactNativeHost;

/**
 * Stand-in for the navigation library's application, which would start React Native. At start it
 * reads the host the app gives and logs its settings.
 */
public abstract class NavigationApplication extends Application {
  public abstract ReactNativeHost getReactNativeHost();

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i("ReactNative", String.valueOf(getReactNativeHost()));
  }
}
