/*
 * Presents an androidx Fragment as a FragmentScreen by passing view, activity and visibility
 * questions on to it. Trackers live in one static WeakHashMap shared by all instances. Two
 * wrappers of the same fragment therefore share one tracker, and the entry goes away once the
 * fragment is garbage collected.
 */
package com.heapanalytics.android.internal;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import heap.analytics.FragmentScreen;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A fragment as a screen. Each fragment has one tracker, held weakly so that it goes with the
 * fragment.
 */
public class PlainFragmentScreen extends FragmentScreen {
  private static final Map<Fragment, FragmentTracker> trackers = new WeakHashMap<>();

  private final Fragment fragment;

  public PlainFragmentScreen(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public FragmentTracker getTracker() {
    // WeakHashMap is not synchronized, so the get and put run under its lock; without it, two
    // threads could each create a tracker for the same fragment.
    synchronized (trackers) {
      FragmentTracker tracker = trackers.get(fragment);
      if (tracker == null) {
        tracker = new FragmentTracker();
        trackers.put(fragment, tracker);
      }
      return tracker;
    }
  }

  @Override
  public View getView() {
    return fragment.getView();
  }

  @Override
  public Activity getActivity() {
    return fragment.getActivity();
  }

  @Override
  public boolean isHidden() {
    return fragment.isHidden();
  }

  @Override
  public boolean isUserVisible() {
    // Counts as visible to the user only when the fragment is added, is visible and has its
    // user-visible hint set; any one of these being false makes the result false.
    return fragment.isAdded() && fragment.isVisible() && fragment.getUserVisibleHint();
  }

  @Override
  protected Object getKey() {
    return fragment;
  }
}
