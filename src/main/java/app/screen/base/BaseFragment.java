/*
 * Base for MVP fragments that gives each screen a shared loading, content and error display and
 * binds a top bar to the host activity. onViewCreated looks up the optional empty-state text, top
 * bar, progress bar and main container. showLoading and showContent then swap their visibility and
 * set the loading flag. onCreate logs the concrete class through tracker and onSaveInstanceState
 * hands the bundle to presenter, so both must be set before those calls.
 */
package app.screen.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.topbar.TopBarComponent;
import gr.vallarel.widgets.topbar.TopBarConfig;

import app.api.ApiException;
import app.ui.ActivityHandler;
import app.ui.EventLogger;

import badge.BadgeListener;

import mvp.MvpFragment;

import vallarel.sdk.data.rest.model.Meta;

import presenter.BasePresenter;

public abstract class BaseFragment<V, P extends BasePresenter<V>> extends MvpFragment<V, P> {
  /**
   * Tracker responsible for handling analytics events.
   */
  EventLogger tracker;
  /**
   * Handles errors reported to this fragment.
   */
  ActivityHandler errorHandler;
  /**
   * Receives the item count from response metadata.
   */
  BadgeListener metaHandler;

  protected TextView emptyStateText;
  protected ProgressIndicator progressIndicator;
  protected ViewGroup mainContainer;
  protected TopBarComponent topBar;
  /**
   * True from showLoading until the next showContent, which showError also calls.
   */
  protected boolean loading;

  /**
   * Needs onViewCreated to have run first, since progressIndicator is assigned only there.
   */
  public void showContent() {
    this.loading = false;
    progressIndicator.hide();
    if (mainContainer != null) {
      mainContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A null meta or a null total leaves the badge unchanged.
   */
  public void reportMetaCount(Meta meta) {
    if (meta != null && meta.totalItemsCount != null) {
      metaHandler.setBadge(1, meta.totalItemsCount);
    }
  }

  public void applyTopBar(TopBarComponent topBar, TopBarConfig config) {
    // A Compose host (CartActivity) draws its own top bar; only a presenter activity binds one here.
    if (getActivity() instanceof BasePresenterActivity) {
      requireHostActivity().bindTopBar(topBar, config);
    }
  }

  public void applyDefaultTopBar(TopBarConfig config) {
    applyTopBar(null, config);
  }

  /**
   * Unchecked cast: throws ClassCastException when the host is another activity type, and returns
   * null when the fragment is detached.
   */
  public BasePresenterActivity getHostActivity() {
    return (BasePresenterActivity) getActivity();
  }

  public String getScreenTitle() {
    return " ";
  }

  public boolean hasArguments() {
    return getArguments() != null;
  }

  /**
   * Unlike getHostActivity, requireActivity throws IllegalStateException instead of returning null
   * when the fragment is detached.
   */
  public BasePresenterActivity requireHostActivity() {
    return (BasePresenterActivity) requireActivity();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tracker.logActivity(this.getClass());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    presenter.saveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Either lookup may be null when the layout lacks the id, hence the checks below.
    emptyStateText = (TextView) view.findViewById(R.id.empty_state_text);
    topBar = (TopBarComponent) view.findViewById(R.id.topbar);
    if (emptyStateText != null) {
      emptyStateText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.tt_commons_font_family));
    }
    if (topBar != null) {
      // Ties the top bar to the view's lifecycle rather than the fragment's, which outlives its
      // view.
      topBar.setLifecycleOwner(getViewLifecycleOwner());
    }

    progressIndicator = new ProgressIndicator(view);
    mainContainer = (ViewGroup) view.findViewById(R.id.main_container);
  }

  /**
   * @param exception the possible {@link ApiException}
   */
  public void showError(ApiException exception) {
    // Hides progress first so the screen never stays in the loading state; a null exception only
    // restores content.
    showContent();

    if (exception != null) {
      errorHandler.handle(getActivity(), exception);
    }
  }

  public void hideEmptyState() {
    if (emptyStateText != null) {
      emptyStateText.setVisibility(View.GONE);
    }
  }

  public void showLoading() {
    this.loading = true;
    progressIndicator.show();
    if (mainContainer != null) {
      mainContainer.setVisibility(View.GONE);
    }
  }

}
