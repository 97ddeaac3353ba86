/*
 * Snap helper that computes how far a snapped child must scroll, with the alignment chosen by the
 * parity of the span count. With an odd span count the child's center is aligned to the parent's
 * center. With an even count the child's start edge is aligned to the padded start, or to zero
 * when clipping to padding is off.
 */
package gr.vallarel.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * Computes the distance needed to snap a view to the center of its parent,
 * taking into account whether the span count is odd or even.
 */

public class CenteredItemDecoration extends LinearSnapHelper {

    /**
     * Only its parity matters: odd means center alignment, even means start alignment.
     */
    private int spanCount;

    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public CenteredItemDecoration(int spanCount) {
        super();
        this.spanCount = spanCount;
    }

    /**
     * Built from the first layout manager seen and reused afterward, so an instance should stay
     * with one layout manager.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager state) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(state);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager state) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(state);
        }
        return verticalHelper;
    }

    /**
     * Example with odd span 3, clipping on: child start 100 and width 200 give center 200; padded
     * start 16 and total space 400 give parent center 216, so the distance is -16.
     */
    private int computeCenterOffset(RecyclerView.LayoutManager state, View view, OrientationHelper helper) {
        int decoratedMeasurement = spanCount % 2 != 0 ? helper.getDecoratedMeasurement(view) / 2: 0;
        int viewCenter = helper.getDecoratedStart(view) + decoratedMeasurement;
        int parentCenter;
        if (state.getClipToPadding()) {
            parentCenter = (spanCount % 2 == 0) ? helper.getStartAfterPadding() : helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            parentCenter = (spanCount % 2 != 0) ? helper.getEnd() / 2 : 0;
        }
        return viewCenter - parentCenter;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager state, View view) {
        // Index 0 is the horizontal distance and index 1 the vertical one; an axis that cannot
        // scroll gets 0.
        int[] result = new int[2];

        if (state.canScrollHorizontally()) {
            result[0] = computeCenterOffset(state, view, getHorizontalHelper(state));
        } else {
            result[0] = 0;
        }

        if (state.canScrollVertically()) {
            result[1] = computeCenterOffset(state, view, getVerticalHelper(state));
        } else {
            result[1] = 0;
        }
        return result;
    }
}
