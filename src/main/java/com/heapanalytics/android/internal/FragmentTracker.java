package com.heapanalytics.android.internal;

/**
 * The tracking state kept for one fragment.
 */
public class FragmentTracker {
}
