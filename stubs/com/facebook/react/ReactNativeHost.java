package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for React Native's host, which would run the app's JavaScript on a native engine that
 * isn't here. It only holds the settings the app gives it; toString() describes them.
 */
public abstract class ReactNativeHost {
  private final Application application;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected String getJSMainModuleName() {
    return "index.android";
  }

  protected boolean isNewArchEnabled() {
    return false;
  }

  protected Boolean isHermesEnabled() {
    return null;
  }

  @Override
  public String toString() {
    return "React Native host for " + application.getPackageName()
        + ": main module " + getJSMainModuleName()
        + ", Hermes " + (Boolean.TRUE.equals(isHermesEnabled()) ? "on" : "off")
        + ", developer support " + (getUseDeveloperSupport() ? "on" : "off")
        + ", new architecture " + (isNewArchEnabled() ? "on" : "off")
        + ", packages " + getPackages();
  }
}
