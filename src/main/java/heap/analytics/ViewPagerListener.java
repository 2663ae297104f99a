/*
 * Forwards ViewPager page-selection and scroll-state events to the PageScrollTracker registered
 * for that pager, and skips them while HeapStatus reports that Heap is disabled. Any failure other
 * than ThreadDeath is reported and passed to FatalErrorHandler instead of reaching the pager.
 */
package heap.analytics;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerListener implements ViewPager.OnPageChangeListener {
  private final ViewPager pager;
  private final HeapStatus gate;

  public ViewPagerListener(ViewPager pager, HeapStatus gate) {
    this.pager = pager;
    this.gate = gate;

    // Registers a new tracker keyed by this pager; both dispatch methods later fetch it with
    // forKey.
    PageScrollTracker.register(pager, new PageScrollTracker());
  }

  private void dispatchScrollState(int state) {
    if (gate.isDisabled()) {
      return;
    }

    PageScrollTracker tracker =
        PageScrollTracker.forKey(pager);
    tracker.onScrollStateChanged(state);
  }

  private void dispatchPageSelected(int position) {
    if (gate.isDisabled()) {
      return;
    }

    PageScrollTracker tracker =
        PageScrollTracker.forKey(pager);
    tracker.onSettled(position);
  }

  /**
   * Scroll offsets are not tracked.
   */
  @Override
  public void onPageScrolled(int i, float v, int i2) {
  }

  @Override
  public void onPageSelected(int position) {
    try {
      dispatchPageSelected(position);
    } catch (ThreadDeath death) {
      // ThreadDeath is rethrown so that stopping a thread is not absorbed along with the other
      // errors.
      throw death;
    } catch (Throwable error) {
      ErrorHooks.reportError(error);
      FatalErrorHandler.disableOnError(error);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    try {
      dispatchScrollState(state);
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable error) {
      ErrorHooks.reportError(error);
      FatalErrorHandler.disableOnError(error);
    }
  }
}
