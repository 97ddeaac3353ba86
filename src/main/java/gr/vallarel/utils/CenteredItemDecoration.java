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
     * The parity of the span count decides whether views align on their center or on their start
     * edge.
     */
    private int spanCount;

    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public CenteredItemDecoration(int spanCount) {
        super();
        this.spanCount = spanCount;
    }

    /**
     * Helpers are created once and cached, so later calls reuse the first layout state passed.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.q_2 state) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(state);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.q_2 state) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(state);
        }
        return verticalHelper;
    }

    private int computeCenterOffset(RecyclerView.q_2 state, View view, OrientationHelper helper) {
        // Odd span counts measure to the view's center, e.g. a 200px view adds 100; even counts
        // use its start edge.
        int decoratedMeasurement = spanCount % 2 != 0 ? helper.e(view) / 2: 0;
        int viewCenter = helper.g(view) + decoratedMeasurement;
        int parentCenter;
        if (state.a0()) {
            parentCenter = (spanCount % 2 == 0) ? helper.m() : helper.m() + helper.n() / 2;
        } else {
            parentCenter = (spanCount % 2 != 0) ? helper.h() / 2 : 0;
        }
        return viewCenter - parentCenter;
    }

    /**
     * Returns the x and y snap distances; an axis the layout cannot scroll gets 0.
     */
    @Override
    public int[] c(RecyclerView.q_2 state, View view) {
        int[] result = new int[2];

        if (state.y()) {
            result[0] = computeCenterOffset(state, view, getHorizontalHelper(state));
        } else {
            result[0] = 0;
        }

        if (state.z()) {
            result[1] = computeCenterOffset(state, view, getVerticalHelper(state));
        } else {
            result[1] = 0;
        }
        return result;
    }
}
