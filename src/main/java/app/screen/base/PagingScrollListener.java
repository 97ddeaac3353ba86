package app.screen.base;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PagingScrollListener extends BasePagingScrollListener {

    /**
     * Triggers callback.loadMore() once the user flings near the end of the list.
     */
    public PagingScrollListener(LinearLayoutManager manager, PagedDataView pagedDataView) {
        super(manager, pagedDataView);
    }

    @Override
    protected void onScrolledDown() {
        // Request the next page when the last visible item is within 3 of the end
        if (layoutManager.findLastVisibleItemPosition() + 3 >= layoutManager.getItemCount()) {
            // loadMore runs through the layout manager's postOnAnimation rather than directly from
            // inside the scroll callback.
            layoutManager.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    callback.loadNextPage();
                }
            });
        }
    }

}
