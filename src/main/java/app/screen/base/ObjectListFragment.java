package app.screen.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.ItemListAdapter;
import presenter.BasePresenter;
import vallarel.sdk.domain.entities.RootObject;

/**
 * This class provides a base implementation of a list extending the {@link PresentedBottomSheet}.
 * The Class employs a {@link ItemListAdapter}, in order to provide a means to show a list of items inside a
 * {@link RecyclerView}.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 * @param <T> the model type that the {@link #adapter} uses
 */
public abstract class ObjectListFragment<
    V extends PagedDataView,
    P extends BasePresenter<V>,
    T extends RootObject>
    extends PresentedBottomSheet<V, P, List<T>>
    implements PagedDataView<List<T>> {

  protected ItemListAdapter<T> adapter;
  protected RecyclerView recyclerView;

  public abstract ItemListAdapter<T> createAdapter();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The layout must hold a RecyclerView with the id android.R.id.list.
    recyclerView = view.findViewById(android.R.id.list);
    // The adapter is created after super.onViewCreated, so the presenter set up by the delegate is
    // already available to it.
    adapter = createAdapter();
    recyclerView.setAdapter(adapter);
  }

}
