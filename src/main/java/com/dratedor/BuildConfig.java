package com.dratedor;

/**
 * The build constants that a Gradle build would generate, found by DefaultBuildConfigLocator.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.dratedor";
  public static final String VERSION_NAME = "1.0";
}
