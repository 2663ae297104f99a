/*
 * Supplies the display metrics to use for a given Context.
 */
package heap.analytics;

import android.content.Context;
import android.util.DisplayMetrics;

public interface DisplayMetricsProvider {
  DisplayMetrics getDisplayMetrics(Context context);
}
