/*
 * Wraps a fragment as a screen behind one abstract API, with a factory for each of two wrapper
 * kinds. Equality compares the keys returned by getKey by reference, so wrappers of any subclass
 * around the same key are equal. The hash is taken from that same key, which keeps equals and
 * hashCode consistent.
 */
package heap.analytics;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.heapanalytics.android.internal.FragmentTracker;
import com.heapanalytics.android.internal.PlainFragmentScreen;

import java.util.Objects;

public abstract class FragmentScreen {
  public static FragmentScreen ofSupportFragment(Fragment fragment) {
    return new com.heapanalytics.android.internal.SupportFragmentScreen(fragment);
  }

  public static FragmentScreen ofFragment(Fragment fragment) {
    return new PlainFragmentScreen(fragment);
  }

  public abstract FragmentTracker getTracker();

  public abstract View getView();

  public abstract Activity getActivity();

  public abstract boolean isHidden();

  public abstract boolean isUserVisible();

  protected abstract Object getKey();

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FragmentScreen)) {
      return false;
    }
    FragmentScreen that = (FragmentScreen) o;
    return this.getKey() == that.getKey();
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(getKey());
  }
}
