package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's generated list of autolinked native packages. This app links no
 * native package, so the list is empty.
 */
public class PackageList {
  /**
   * Host ignored; generated class keeps it.
   */
  public PackageList(ReactNativeHost host) {
  }

  public List<ReactPackage> getPackages() {
    return new ArrayList<>();
  }
}
