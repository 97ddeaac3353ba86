/*
 * ViewPager whose paging can be switched off with setLocked. While locked it neither intercepts
 * nor handles touches, so they stay with its children.
 */
package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

	public static final String LOG_TAG = HackyViewPager.class.getSimpleName();

	private boolean locked;

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		locked = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!locked) {
			// An IllegalArgumentException from the base interception is logged and treated as not
			// intercepting, so it never escapes touch dispatch.
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException iAEx) {
				sj0.a_2.d(LOG_TAG).d(iAEx, "Caught IllegalArgumentException");
				return false;
			}
		} else
			return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Because of the short-circuit, super.onTouchEvent is not called at all while locked.
		return !locked && super.onTouchEvent(ev);

	}

	public void setLocked(boolean isLocked) {
		locked = isLocked;
	}
}
