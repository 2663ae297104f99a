/*
 * Application entry point that supplies the React Native host used by the navigation library and
 * starts Bugsnag error reporting when the application is created. Each call to getReactNativeHost
 * builds a new anonymous host instance.
 */
package com.dratedor;

import com.bugsnag.android.Bugsnag;
import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.react.NavigationReactNativeHost;

import java.util.List;

public class MainApplication extends NavigationApplication {

  @Override
  public ReactNativeHost getReactNativeHost() {
    return new NavigationReactNativeHost(this) {
      @Override
      public boolean getUseDeveloperSupport() {
        // Developer support is off, so React Native loads the bundled JavaScript rather than a
        // development server.
        return false;
      }

      @Override
      public List<ReactPackage> getPackages() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        List<ReactPackage> packages = new PackageList(this).getPackages();
        return packages;
      }

      @Override
      protected String getJSMainModuleName() {
        return "index";
      }

      @Override
      protected boolean isNewArchEnabled() {
        return false;
      }
      @Override
      protected Boolean isHermesEnabled() {
        // Hermes is enabled here, while the new architecture above stays off.
        return Boolean.TRUE;
      }

    };

  }

  @Override
  public void onCreate() {
    super.onCreate();
    Bugsnag.start(this);
  }

}
