/*
 * ViewPager with two switches. When pagingEnabled is false, it ignores touches entirely. When
 * interceptScrollForChildren is false, nested pagers that have several pages keep horizontal drags
 * instead of this pager taking them.
 */
package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ScrollControllableViewPager extends ViewPager {
    private boolean interceptScrollForChildren = true;
    private boolean pagingEnabled = true;

    public ScrollControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager asks canScroll about descendants under the touch point, and returning true makes
     * this pager leave the drag to that child. For example, with interception off, a nested pager
     * whose adapter has 3 pages yields true, while one with 1 page or no adapter falls through to
     * the default check.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // a child pager with more than one page keeps the scroll for itself
        if (!interceptScrollForChildren && (v != this && v != null) && v instanceof ViewPager) {
            PagerAdapter adapter = ((ViewPager) v).getAdapter();
            if (adapter != null && adapter.getCount() > 1)
                return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setInterceptScrollForChildren(boolean value) {
        this.interceptScrollForChildren = value;
    }

    public void setPagingEnabled(boolean value) {
        this.pagingEnabled = value;
    }

    /**
     * With paging disabled, both interception and handling return false, so no drag can switch the
     * page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
