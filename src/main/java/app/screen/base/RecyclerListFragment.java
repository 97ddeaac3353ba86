package app.screen.base;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.ItemListAdapter;
import coreui.tools.ContentBottomPaddingKt;
import gr.vallarel.ui.sku.vertical.SkuVerticalViewModel;
import logging.Logger;
import vallarel.sdk.domain.entities.RootObject;
import presenter.BasePresenter;

/**
 * An abstract base fragment class for those fragments wrapping a list of items, displayed in
 * pages. This fragment uses a RecyclerView with a {@link ItemListAdapter adapter}
 * to display the data provided to it and handle the pagination requests.
 *
 * @param <V> class handle to type of {@link PagedDataView}
 * @param <P> class handle to type of {@link BasePresenter}
 * @param <Z> class handle to type of {@link RootObject}
 */
public abstract class RecyclerListFragment<
    V extends PagedDataView,
    P extends BasePresenter<V>,
    Z extends RootObject>
    extends BaseFragment<V, P>
    implements PagedDataView<List<Z>>, View.OnClickListener{

  private static final String TAG = "q1";
  protected ItemListAdapter<Z> adapter;
  protected RecyclerView recyclerView;
  protected GridLayoutManager layoutManager;

  @Override
  public void showContent() {
    super.showContent();
    // The empty check runs after super.showContent(), so the base class has already switched out
    // of the loading state before the list or the empty message is chosen.
    if (adapter.isEmpty()) {
      setEmptyVisible(true);
      recyclerView.setVisibility(View.GONE);
    } else {
      // we also have some real data
      setEmptyVisible(false);
      recyclerView.setVisibility(View.VISIBLE);
    }
    // The loading row is cleared on both branches, so an empty result never leaves a trailing
    // progress item.
    removeLoadingItem();
  }

  /**
   * Creates the scroll listener responsible for adding new items at the end of the list.
   * Default implementation returns a {@link PagingScrollListener}.
   *
   * @return the configured {@link RecyclerView.OnScrollListener}
   */
  public RecyclerView.OnScrollListener createScrollListener() {
    // The listener reads from layoutManager, so it has to be built after createLayoutManager() has
    // run in onViewCreated.
    return new PagingScrollListener(layoutManager, this);
  }

  /**
   * Returns the id of the main {@link RecyclerView} in the fragment's layout.
   * Defaults to {@link android.R.id#list}.
   *
   * @return the layout id of the main {@link RecyclerView}
   */
  protected int getListId() {
    return android.R.id.list;
  }

  /**
   * Creates the layout manager used by the list.
   *
   * @return the layout manager of the list.
   */
  public abstract GridLayoutManager createLayoutManager();

  public ItemListAdapter<Z> getAdapter2() {
    return adapter;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /**
   * Toggles the visibility of the empty message element of UI.
   *
   * @param visible true, if we want to show the empty message element, false otherwise.
   */
  protected void setEmptyVisible(boolean visible) {
    // Subclasses whose layout has no empty message leave emptyStateText null, and the toggle then
    // does nothing.
    if (emptyStateText == null) return;
    emptyStateText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void hideEmptyState() {
    setEmptyVisible(false);
  }

  /**
   * Clears the "loading more" flag from the {@link #adapter} and removes the loading more
   * progress item from the list view.
   */
  protected void removeLoadingItem() {
    // The removal is only notified while the flag is set, so calling this twice does not remove a
    // second row.
    if (adapter.isLoadingMore()) {
      // remove the "loading more" item
      adapter.notifyItemRemoved(adapter.getItemCount());
    }
    adapter.setLoadingMore(false);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Logger.tag(TAG).log("onActivityCreated");
    // The scroll listener is attached here, after onViewCreated has created recyclerView and
    // layoutManager.
    recyclerView.addOnScrollListener(createScrollListener());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Logger.tag(TAG).log("onViewCreated");
    // The adapter and layout manager come from subclass factories, which may not use fields that
    // are set later in this method.
    adapter = createAdapter();
    recyclerView = view.findViewById(getListId());
    ContentBottomPaddingKt.addContentPadding(recyclerView, true);
    layoutManager = createLayoutManager();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    // Observe vertical scroll events in the activity scope.
    ViewModelProvider.NewInstanceFactory cvmf = new ViewModelProvider.NewInstanceFactory();
    // Scoping the provider to the activity lets every list in that activity share one
    // SkuVerticalViewModel.
    ViewModelProvider vmp = new ViewModelProvider(requireActivity(), cvmf);
    SkuVerticalViewModel viewModel = vmp.get(SkuVerticalViewModel.class);
    SkuVerticalViewModel.attachScrollListener(viewModel, recyclerView);
  }

  /**
   * Returns the {@link ItemListAdapter} instance for this particular list.
   *
   * @return a created {@link ItemListAdapter}
   */
  public abstract ItemListAdapter<Z> createAdapter();

  protected int findPosition(View view) {
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    // Returns -1 when the view does not belong to the list.
    View firstView = manager.findContainingItemView(view);
    return firstView == null ? -1 : manager.getPosition(firstView);
  }

  // a loaded page replaces the list's rows; screens with their own rows override it
  @Override
  public void setData(List<Z> data) {
    adapter.setItems(data);
    adapter.notifyDataSetChanged();
    showContent();
  }

  @Override
  public void showLoadMore() {
    // The old flag is read before it is set, so repeated calls insert only one loading row.
    boolean loadingMore = adapter.isLoadingMore();
    adapter.setLoadingMore(true);
    if(!loadingMore) {
      // The count is read after the flag is set; with 10 items the loading row goes in at index
      // 10.
      adapter.notifyItemInserted(adapter.getItemCount());
    }
  }
}
