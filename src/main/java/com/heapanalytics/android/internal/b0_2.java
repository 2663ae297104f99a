package com.heapanalytics.android.internal;

/**
 * The listener that a TimedListener pairs with its timestamp.
 */
public interface b0_2 {
}
