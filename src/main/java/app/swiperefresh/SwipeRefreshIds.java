package app.swiperefresh;

/**
 * Styleable resource ids of the SwipeRefreshLayout.
 */
public final class SwipeRefreshIds {
    /**
     * Index into the SwipeRefreshLayout array below; it must match that attribute's position.
     */
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
    public static final int[] SwipeRefreshLayout = new int[] {
        2130970340
    };
}
