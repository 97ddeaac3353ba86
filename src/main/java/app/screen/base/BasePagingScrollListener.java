package app.screen.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This {@link RecyclerView.OnScrollListener} keeps track of the current scroll state and reports
 * the vertical scrolling direction while the list is idle or settling.
 */
public abstract class BasePagingScrollListener extends RecyclerView.OnScrollListener {

    // ====================================== INSTANCE VARIABLES ===================================

    /**
     * The callback that is asked for more data by subclasses
     */
    protected final PagedDataView callback;

    /**
     * The layout manager used by the RecyclerView
     */
    protected final LinearLayoutManager layoutManager;

    /**
     * Indicates the current state of the scrolled <code>RecyclerView</code>. Can be one of the following:<br>
     * - {@link RecyclerView#SCROLL_STATE_IDLE}<br>
     * - {@link RecyclerView#SCROLL_STATE_DRAGGING}<br>
     * - {@link RecyclerView#SCROLL_STATE_SETTLING}
     */
    protected int scrollState = RecyclerView.SCROLL_STATE_IDLE;


    // ========================================== CONSTRUCTORS =====================================

    /**
     * @param layoutManager the {@link LinearLayoutManager} of the scrolled list
     * @param callback      the view that loads data into the list
     */
    public BasePagingScrollListener(LinearLayoutManager layoutManager, PagedDataView callback) {
        this.callback = callback;
        this.layoutManager = layoutManager;
    }


    // ========================================= IMPLEMENTATION METHODS ========================

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Track the current state of scrolling
        scrollState = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Direction is reported only while idle or settling, never during an active drag, so a
        // finger drag alone does not trigger paging.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            // dy of 0 reports nothing; negative is upward and positive is downward.
            if (dy < 0) {
                onScrolledUp();
            } else if (dy > 0) {
                onScrolledDown();
            }
        }
    }

    // ============================================= SCROLL CALLBACKS ==============================

    /**
     * Fires whenever the scrolling direction of the RecyclerView is up. Does nothing by default.
     */
    protected void onScrolledUp() {}


    /**
     * Fires whenever the scrolling direction of the RecyclerView is down.
     */
    protected abstract void onScrolledDown();
}
