/*
 * Finds the app's BuildConfig class by reading a package name from a string resource and loading
 * that package's BuildConfig by reflection. Each failure becomes a HeapException.
 */
package heap.analytics;

import android.content.Context;

public class DefaultBuildConfigLocator implements BuildConfigLocator {
  @Override
  public Class<?> findBuildConfigClass(Context context) throws HeapException {
    int buildConfigResourceId = context.getResources().getIdentifier(
        "com.heapanalytics.android.buildConfigPkgName",
        "string", context.getPackageName());
    // getIdentifier returns 0 when the app's package has no string resource with that name, so 0
    // means the resource was never added to the build.
    if (buildConfigResourceId == 0) {
      throw new HeapException("Heap was not configured properly. "
          + "Check logcat for Heap build warnings and resolution steps. "
          + "(Build Config resource ID = " + buildConfigResourceId + ".)");
    }
    String buildConfigPackage = context.getResources().getString(
        buildConfigResourceId);
    Class<?> buildConfig;
    try {
      // Example: "com.dratedor" loads "com.dratedor.BuildConfig". A missing class becomes a
      // HeapException.
      buildConfig = Class.forName(buildConfigPackage + ".BuildConfig");
    } catch (ClassNotFoundException e) {
      throw new HeapException(e);
    }
    return buildConfig;
  }
}
