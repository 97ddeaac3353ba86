/*
 * Holds a locked flag that gates which touch and nested scroll callbacks reach the base bottom
 * sheet logic, while nested scroll start is granted for any axis.
 */
package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior that always accepts nested scrolls and skips touch and nested pre-scroll handling while locked.
 */
public class LockBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private boolean locked;
    public LockBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        locked = false;
    }
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        // Returning false while locked leaves the event to the layout's children, so the sheet
        // never starts a drag from it.
        return (!locked) ? super.onInterceptTouchEvent(parent, child, ev) : false;
    }
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return (!locked) ? super.onTouchEvent(parent, child, event) : false;
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        // Skipping super leaves the consumed array untouched, so the scrolling child keeps all of
        // dy and the sheet does not move.
        if (!locked)
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }
    /**
     * Accepting every axis, not just vertical, means the following nested scroll callbacks,
     * including onNestedPreScroll, are always routed to this behavior.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }
}
