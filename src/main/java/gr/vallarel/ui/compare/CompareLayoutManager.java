/*
 * Lays out the sku cards as a single horizontal row and ties that row to the spec list below it.
 * While a drag scrolls the row, the spec list is hidden and the fragment shows loading. Once the
 * row settles on a full page at a new start index, the manager stores that index as the snap
 * position and asks the fragment to load the visible skus. The fragment reads and sets the snap
 * position to restore, clamp and swipe the row.
 */
package gr.vallarel.ui.compare;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ScrollDepthTracker;

import java.lang.ref.WeakReference;

import comparison.CompareView;

/**
 * The compare layout manager that shows the horizontal scrolling skus comparing flow.
 */
class CompareLayoutManager extends GridLayoutManager {

    private final int itemsPerScreen;
    private final Context appContext;
    /**
     * Last scroll state seen; 0 equals RecyclerView.SCROLL_STATE_IDLE, and onScrollStateChanged
     * acts only when a new state differs from it.
     */
    private int lastScrollState = 0;
    /**
     * Index of the first sku column of the page last settled on.
     */
    private int snapPosition = 0;
    /**
     * Weak, so this manager does not keep the fragment or the sku recycler alive; uses check the
     * result for null.
     */
    private WeakReference<CompareView> listener;
    private WeakReference<RecyclerView> recyclerView;
    private RecyclerView specRecyclerView;
    private ScrollDepthTracker scrollListener;

    /**
     * Constructor.
     *
     * @param context          the context
     * @param fragmentListener the listener implemented by the fragment
     * @param skuRecycler      the sku recycler
     * @param specRecycler     the spec recycler
     * @param scrollListener   the tracker notified of the horizontal scroll offset
     */
    public CompareLayoutManager(Context context,
                                CompareView fragmentListener,
                                RecyclerView skuRecycler,
                                RecyclerView specRecycler,
                                ScrollDepthTracker scrollListener) {
        super(context, 1, RecyclerView.HORIZONTAL, false);

        appContext = context;
        listener = new WeakReference<>(fragmentListener);
        recyclerView = new WeakReference<>(skuRecycler);
        specRecyclerView = specRecycler;
        this.scrollListener = scrollListener;
        itemsPerScreen = context.getResources().getInteger(R.integer.compare_items_per_screen);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (recyclerView.get() != null) {
            // The tracker gets the offset from before this scroll step is applied.
            scrollListener.onScrolled(recyclerView.get().computeHorizontalScrollOffset());
        }
        int scrollBy = super.scrollHorizontallyBy(dx, recycler, state);

        // When the consumed distance differs from the request, e.g. dx 40 consuming 0 at an edge,
        // the spec list is shown; otherwise an active drag hides it.
        if (hasScrolled(dx, scrollBy)) {
            setSpecVisible(true);
        } else if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            setSpecVisible(false);
        }
        return scrollBy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (isScrollStateChanged(state)) {
            lastScrollState = state;

            if (state != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            int first = findFirstVisibleItemPosition();
            int last = findLastVisibleItemPosition();

            // Proceeds only when the window holds exactly itemsPerScreen items or a position is
            // missing; with 2 per screen, first 3 and last 4 pass while first 3 and last 3 do not.
            if (!isLastItem(first, last)) {
                return;
            }

            // Settling back on the stored start index needs no reload, so only the specs are shown
            // again.
            if (isAtBoundary(first, last)) {
                setSpecVisible(true);
                return;
            }

            snapPosition = first;
            CompareView compareView = listener.get();
            if (compareView != null) {
                compareView.loadVisibleSkus();
            }
        }
    }

    // True when the scroll actually consumed differs from the requested distance.
    private boolean hasScrolled(int dx, int scrollVal) {
        int diff = dx - scrollVal;
        return diff != 0;
    }

    private void setSpecVisible(boolean isVisible) {
        boolean wasVisible = specRecyclerView.getVisibility() == View.VISIBLE;

        if (isVisible && !wasVisible) {
            CompareView compareView = listener.get();
            if (compareView != null) {
                compareView.showContent();
            }
            specRecyclerView.setVisibility(View.VISIBLE);
        } else if (!isVisible && wasVisible) {
            CompareView compareView = listener.get();
            if (compareView != null) {
                compareView.showLoading();
            }
            specRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isAtBoundary(int first, int last) {
        return first == RecyclerView.NO_POSITION
                || last == RecyclerView.NO_POSITION
                || snapPosition == first;
    }

    private boolean isLastItem(int first, int last) {
        return (last - first) == (itemsPerScreen - 1)
                || first == RecyclerView.NO_POSITION
                || last == RecyclerView.NO_POSITION;
    }

    private boolean isScrollStateChanged(int state) {
        return lastScrollState != state;
    }

    int getSnapPosition() {
        return snapPosition;
    }

    void setSnapPosition(int snapPosition) {
        this.snapPosition = snapPosition;
    }

}
