/*
 * Binds a search results screen under a ConstraintLayout root: a Compose button panel, an
 * empty-state text, a list, a progress bar and two included sub-layouts. For the included header
 * and search input, bind finds the container view and passes it to the nested binding's own bind.
 * The result is one holder that exposes both nested holders. Any missing view, here or inside a
 * nested layout, stops bind with an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ComposeView buttonPanel;

  public final TextView emptyStateView;

  /**
   * This is a nested binding, not a view. The header's own views are reached through its fields,
   * and its root is the view found under R.id.header.
   */
  public final SectionHeaderBinding header;

  public final RecyclerView list;

  public final ProgressBar loadingProgressBar;

  public final SearchInputBinding searchContainer;

  private SearchResultsBinding(ConstraintLayout rootView, ComposeView buttonPanel,
      TextView emptyStateView, SectionHeaderBinding header, RecyclerView list,
      ProgressBar loadingProgressBar, SearchInputBinding searchContainer) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.emptyStateView = emptyStateView;
    this.header = header;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id records the current one. For example, if the
    // empty-state view is missing, the break leaves id at R.id.empty_state_view.
    missingId: {
      id = R.id.button_panel;
      ComposeView buttonPanel = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      TextView emptyStateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found as a plain View, because only the nested binding knows its concrete
      // type.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a view inside the header is missing,
      // that call throws first and reports the header's inner id, not one from this layout.
      SectionHeaderBinding binding_header = SectionHeaderBinding.bind(header);

      // The list uses the platform id android.R.id.list rather than an app id. The layout must
      // declare it with that platform id.
      id = android.R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.search_container;
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      // As with the header, the search input's own missing views are reported by its bind, and
      // this happens before the holder is built.
      SearchInputBinding binding_searchContainer = SearchInputBinding.bind(searchContainer);

      return new SearchResultsBinding((ConstraintLayout) rootView, buttonPanel, emptyStateView,
          binding_header, list, loadingProgressBar, binding_searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
