/*
 * Reads Android system properties by calling android.os.SystemProperties through reflection. If
 * the class or method cannot be found or invoked, a warning is logged and the caller's default is
 * returned.
 */
package heap.analytics;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Static methods for reading system properties via reflection. */
public class SystemPropertyReader {
  @SuppressWarnings("unchecked")
  public static String getString(String propName, String defaultValue) {
    // Starts as the default, so every caught failure below falls through to returning it.
    String value = defaultValue;
    try {
      Class c = Class.forName("android.os.SystemProperties");
      Method get = c.getDeclaredMethod("get", String.class, String.class);
      // The static method is invoked with a null receiver, and the caller's default is passed
      // along as its second argument.
      value = (String) get.invoke(null, propName, defaultValue);
    } catch (ClassNotFoundException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    } catch (NoSuchMethodException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    } catch (IllegalAccessException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    } catch (InvocationTargetException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    }

    // SystemProperties.get, if the value is not defined, may either return ""
    // or null depending on how it's called, so handle both cases.
    if (value == null || value.length() == 0) {
      value = defaultValue;
    }
    return value;
  }

  @SuppressWarnings("unchecked")
  public static boolean getBoolean(String propName, boolean defaultValue) {
    // Starts as the default, so any caught reflection failure leaves it unchanged.
    boolean value = defaultValue;
    try {
      Class c = Class.forName("android.os.SystemProperties");
      Method get = c.getDeclaredMethod("getBoolean", String.class, boolean.class);
      // Unlike getString, the result is used as returned, with no further fallback for an unset
      // property.
      value = (Boolean) get.invoke(null, propName, defaultValue);
    } catch (ClassNotFoundException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    } catch (NoSuchMethodException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    } catch (IllegalAccessException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    } catch (InvocationTargetException e) {
      Log.w("Heap", "Failed to override system property: " + propName, e);
    }

    return value;
  }
}
