/*
 * Contract for finding the app's BuildConfig class from a Context, failing with HeapException when
 * it cannot be found.
 */
package heap.analytics;

import android.content.Context;

public interface BuildConfigLocator {
  Class<?> findBuildConfigClass(Context context) throws HeapException;
}
