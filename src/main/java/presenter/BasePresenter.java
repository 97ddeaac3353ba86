package presenter;

import android.os.Bundle;

import java.util.ArrayDeque;

import app.api.ApiException;
import app.screen.base.DataView;
import app.screen.base.PagedDataView;
import vallarel.sdk.domain.entities.paging.Pagination;

/**
 * Base of the presenters that drive one view between {@link #attach} and {@link #detach}. View
 * work is run through {@link #withView} (also named onView, runOnView, ifViewAttached), which skips
 * it while no view is attached. The presenter also keeps the loading flag and the paging state of
 * the list it loads.
 */
public abstract class BasePresenter<V> {

    @FunctionalInterface
    public interface ViewAction<V> {
        void run(V view);
    }

    private V attachedView;
    /** View work asked for by onceViewAttached while no view was attached, run in order on attach. */
    private final ArrayDeque<ViewAction<V>> pendingViewActions = new ArrayDeque<>();
    private boolean loading;
    protected Pagination pagination = Pagination.Companion.empty();

    /** The attached view; reading it while none is attached throws IllegalStateException. */
    public V getView() {
        if (attachedView == null) {
            throw new IllegalStateException("No view is attached to " + this);
        }
        return attachedView;
    }

    public V requireView() {
        return getView();
    }

    public boolean isViewAttached() {
        return attachedView != null;
    }

    public void attach(V view) {
        attachedView = view;
        while (attachedView != null && !pendingViewActions.isEmpty()) {
            pendingViewActions.poll().run(attachedView);
        }
    }

    public void detach() {
        attachedView = null;
        onDetach();
    }

    /** Called after the view has been detached. */
    public void onDetach() {
    }

    /** Called with the view's saved state; a presenter that keeps state across recreation puts it here. */
    public void saveInstanceState(Bundle outState) {
    }

    /** Called with the state that saveInstanceState wrote, when the view is recreated. */
    public void restoreState(Bundle savedState) {
    }

    public void withView(ViewAction<V> action) {
        if (attachedView != null) {
            action.run(attachedView);
        }
    }

    public void ifViewAttached(ViewAction<V> action) {
        withView(action);
    }

    public void onView(ViewAction<V> action) {
        withView(action);
    }

    public void runOnView(ViewAction<V> action) {
        withView(action);
    }

    public void doOnView(ViewAction<V> action) {
        withView(action);
    }

    /** Runs the view work now when a view is attached, else keeps it until the next attach. */
    public void onceViewAttached(ViewAction<V> action) {
        if (attachedView != null) {
            action.run(attachedView);
        } else {
            pendingViewActions.add(action);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** A request starts: the presenter is loading until its answer or error arrives. */
    public void onRequestStart() {
        setLoading(true);
    }

    /** A request answered: the presenter is no longer loading. */
    public void onRequestFinished() {
        setLoading(false);
    }

    /**
     * Called before a new load. The presenter keeps no error of its own (errors go straight to
     * the view), so there is nothing to clear.
     */
    public void clearError() {
    }

    /** A request failed: loading ends and a {@link DataView} shows the error. */
    public void handleError(ApiException error) {
        setLoading(false);
        V view = attachedView;
        if (view instanceof DataView) {
            ((DataView<?>) view).showError(error);
        }
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public Pagination currentPagination() {
        return pagination;
    }

    public void updatePagination(Pagination pagination) {
        setPagination(pagination);
    }

    /**
     * The paging state of the list this presenter loads: the page last loaded (0 before the first),
     * whether a further page can be asked for, and whether the next load is the first page's.
     */
    public PagingState sdk() {
        return new PagingState(pagination.getPage(), pagination.getLoadMore(), pagination.getPage() == 0);
    }

    public static final class PagingState {
        public final int page;
        public final boolean isLoggedIn;
        public final boolean isRefreshing;

        PagingState(int page, boolean isLoggedIn, boolean isRefreshing) {
            this.page = page;
            this.isLoggedIn = isLoggedIn;
            this.isRefreshing = isRefreshing;
        }
    }

    /** Back to before the first page, so the next load asks for page one. */
    public void resetPagination() {
        setPagination(pagination.reset());
    }

    /** The attached data view shows its loading state. */
    public void showLoading() {
        withView(view -> {
            if (view instanceof DataView) {
                ((DataView<?>) view).showLoading();
            }
        });
    }

    /** The attached paged view shows the row that loads its next page. */
    public void showPageLoading() {
        withView(view -> {
            if (view instanceof PagedDataView) {
                ((PagedDataView<?>) view).showLoadMore();
            }
        });
    }

    /** Before the first page arrives, the view shows its loading state in place of the list. */
    public void loadFirstPageEmptyData() {
        showLoading();
    }
}
