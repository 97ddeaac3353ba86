package app.screen.base;

import androidx.viewpager.widget.ViewPager;

/**
 * Tracks whether the pager is settling after a user drag. Set back to false once the pager
 * reaches the idle state again.
 */
public class ScrollStateTracker implements ViewPager.OnPageChangeListener {

  private boolean dragging;
  private int lastState;

  @Override
  public void onPageScrollStateChanged(int state) {
    // Only the exact DRAGGING to SETTLING and SETTLING to IDLE transitions change the flag, so
    // lastState must be updated after the checks.
    if (lastState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
      dragging = true;
    } else if (lastState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
      dragging = false;
    }

    lastState = state;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

  }

}
