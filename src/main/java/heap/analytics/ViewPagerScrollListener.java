/*
 * Feeds a ViewPager's scroll events into the PageScrollTracker registered for that pager. Scroll
 * state changes go to onScrollStateChanged and page selection goes to onSettled; both are skipped
 * while Heap is disabled. Any failure disables Heap rather than reaching the pager.
 */
package heap.analytics;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerScrollListener implements ViewPager.OnPageChangeListener {
  private final ViewPager pager;
  private final HeapStatus status;

  public ViewPagerScrollListener(ViewPager pager, HeapStatus status) {
    this.pager = pager;
    this.status = status;
    // If the pager already has a tracker, this new one is discarded and the existing one is used;
    // the pager field keeps the weak map entry alive while this listener is reachable.
    PageScrollTracker.register(pager, new PageScrollTracker());
  }

  private void handleScrollState(int state) {
    if (status.isDisabled()) {
      return;
    }

    PageScrollTracker trackedState = PageScrollTracker.forKey(pager);
    trackedState.onScrollStateChanged(state);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    try {
      handleScrollState(state);
    } catch (ThreadDeath t) {
      throw t;
    } catch (Throwable t) {
      ErrorHooks.reportError(t);
      FatalErrorHandler.disableOnError(t);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  private void handlePageSelected(int position) {
    if (status.isDisabled()) {
      return;
    }

    PageScrollTracker trackedState = PageScrollTracker.forKey(pager);
    trackedState.onSettled(position);
  }

  @Override
  public void onPageSelected(int position) {
    try {
      handlePageSelected(position);
    } catch (ThreadDeath t) {
      throw t;
    } catch (Throwable t) {
      ErrorHooks.reportError(t);
      FatalErrorHandler.disableOnError(t);
    }
  }
}
