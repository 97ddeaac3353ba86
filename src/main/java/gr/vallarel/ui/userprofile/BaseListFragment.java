package gr.vallarel.ui.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.screen.base.BaseFragment;
import app.screen.base.ListStateViewModel;
import app.ui.AnalyticsLogger;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import kotlinx.coroutines.CoroutineScope;
import presenter.BasePresenter;
import vallarel.sdk.domain.entities.RootObject;

/**
 * Base of the account's list screens: the fragment's layout ({@link #getLayoutResId()}) holds a
 * {@code android:id/list} RecyclerView in a container; the rows are made by the delegates of the
 * screen's {@link #createAdapter() adapter} and kept in its {@link #createViewModel() view model},
 * so that a recreated screen shows them again without loading. A fresh screen loads through
 * {@link #fetchData()}.
 */
public abstract class BaseListFragment<V, P extends BasePresenter<V>, Z extends RootObject>
    extends BaseFragment<V, P> implements View.OnClickListener {

    public AnalyticsLogger analyticsLogger;

    protected AbstractRecyclerViewAdapter<Z> adapter;
    protected RecyclerView recyclerView;
    private ListStateViewModel<Z> viewModel;

    protected abstract int getLayoutResId();

    public abstract AbstractRecyclerViewAdapter<Z> createAdapter();

    protected abstract ListStateViewModel<Z> createViewModel();

    /** Asks the presenter for the screen's rows. */
    public abstract void fetchData();

    /** Called each time rows are shown. */
    protected void onDataLoaded(AnalyticsLogger analytics) {
    }

    public AnalyticsLogger getAnalyticsLogger() {
        return analyticsLogger;
    }

    /** Where the screen's view model lives: the screen itself. */
    protected ViewModelStoreOwner getViewModelFactory() {
        return this;
    }

    /** The scope that the screen's loads run in; it ends with the screen. */
    protected CoroutineScope getLoader() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    protected ViewGroup getRecyclerContainer() {
        return (ViewGroup) recyclerView.getParent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(android.R.id.list);
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        viewModel = createViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!viewModel.getItems().isEmpty()) {
            setData(viewModel.getItems());
        } else {
            showLoading();
            fetchData();
        }
    }

    public void setData(List<Z> data) {
        viewModel.setItems(data);
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
        showContent();
        updateHeaderVisibility();
        onDataLoaded(analyticsLogger);
    }

    /** Shows the empty state in place of the list while it has no rows. */
    public void updateHeaderVisibility() {
        if (emptyStateText != null) {
            emptyStateText.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The list has no header of its own; a screen with one hides it here (nothing to show). */
    public void hideHeader() {
    }

    /** The next load starts from the first page. */
    public void resetPagination() {
        presenter.resetPagination();
    }

    @Override
    public void onClick(View view) {
    }
}
