package app.screen.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import delegate.FragmentLifecycleDelegate;
import delegate.LifecycleDelegate;
import delegate.PresenterHost;
import presenter.BasePresenter;

/**
 * A base class for bottom sheet dialogs as MVP pattern.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 * @param <T> the model type of the view
 */
public abstract class PresentedBottomSheet<V extends DataView, P extends BasePresenter<V>, T>
    extends BottomSheetDialogFragment implements DataView<T>, PresenterHost<V, P>,
    View.OnClickListener {

  protected P presenter;
  protected ProgressIndicator loader;
  protected boolean isLoading;
  @Override
  public abstract P createPresenter();

  /**
   * One delegate is built per instance and receives every lifecycle call below, always after the
   * matching super call.
   */
  private final LifecycleDelegate<V, P> delegate
      = new FragmentLifecycleDelegate<>(this, this, true, false);

  @Override
  public void showContent() {
    isLoading = false;
    // The loader is only created in onViewCreated, so showContent before that only clears the
    // flag.
    if (loader != null) {
      loader.hide();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public V getMvpView() {
    // The cast relies on each subclass implementing V; otherwise it fails where the result is
    // used.
    return (V) this;
  }

  //region getters / setters
  @Override
  public P getPresenter() {
    return presenter;
  }

  @Override
  public void setPresenter(P presenter) {
    this.presenter = presenter;
  }

  //endregion

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    delegate.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The activity, not the passed context, is given to the delegate.
    delegate.onAttach(getActivity());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    delegate.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    delegate.onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    delegate.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    delegate.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    delegate.onSaveInstanceState(outState);
    // Presenter state is saved after the delegate has saved its own, and presenter must not be
    // null at this point.
    presenter.saveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    delegate.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    delegate.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    delegate.onViewCreated(view, savedInstanceState);
    // The loader needs the created view, so showLoading must not be called before onViewCreated.
    loader = new ProgressIndicator(view);
  }

  /** A sheet is driven by its own view calls: the data and empty-state calls of DataView do nothing. */
  @Override
  public void setData(T data) {
  }

  @Override
  public void hideEmptyState() {
  }

  /** The sheet's content comes with its arguments, so there is nothing to load. */
  @Override
  public void loadData() {
  }

  @Override
  public void showLoading() {
    isLoading = true;
    // Unlike showContent, this has no null check on loader.
    loader.show();
  }
}
