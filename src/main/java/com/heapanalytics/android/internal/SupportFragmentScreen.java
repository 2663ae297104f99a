/*
 * Lets an androidx Fragment be passed to PlainFragmentScreen's constructor, and adds nothing else.
 */
package com.heapanalytics.android.internal;

import androidx.fragment.app.Fragment;

/**
 * A support-library fragment as a screen; see PlainFragmentScreen.
 */
public class SupportFragmentScreen extends PlainFragmentScreen {
  public SupportFragmentScreen(Fragment fragment) {
    super(fragment);
  }
}
