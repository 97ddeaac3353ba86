/*
 * Collects the views of an inflated tree with a ConstraintLayout root: two ComposeView hosts, a
 * plain View, a RecyclerView and a header. The header is wrapped in a nested SectionHeaderBinding.
 * bind looks these up in order and hands the header's own children to SectionHeaderBinding.bind.
 * It returns an instance, or throws NullPointerException for the first id not found at this level.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class FilterGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView buttonPanel;

  @NonNull
  public final ComposeView composeExplanationSheetHost;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed only as View, so callers get just the base View API through this field.
   */
  @NonNull
  public final View filterGroupsDisabledView;

  @NonNull
  public final RecyclerView filterGroupsList;

  /**
   * The views inside this nested binding are found by SectionHeaderBinding.bind below the header
   * view, not by this class's own lookups.
   */
  @NonNull
  public final SectionHeaderBinding header;

  private FilterGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView buttonPanel, @NonNull ComposeView composeExplanationSheetHost,
      @NonNull ConstraintLayout container, @NonNull View filterGroupsDisabledView,
      @NonNull RecyclerView filterGroupsList, @NonNull SectionHeaderBinding header) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.composeExplanationSheetHost = composeExplanationSheetHost;
    this.container = container;
    this.filterGroupsDisabledView = filterGroupsDisabledView;
    this.filterGroupsList = filterGroupsList;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGroupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_panel;
      ComposeView buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.composeExplanationSheetHost;
      ComposeView composeExplanationSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeExplanationSheetHost == null) {
        break missingId;
      }

      // The cast is not checked by a lookup; a root of another type fails here with
      // ClassCastException, after the two ComposeView lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.filter_groups_disabled_view;
      View filterGroupsDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupsDisabledView == null) {
        break missingId;
      }

      id = R.id.filter_groups_list;
      RecyclerView filterGroupsList = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupsList == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View; the nested binding below casts it to a ConstraintLayout.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // SectionHeaderBinding.bind needs back, close, divider_view and title below the header. If
      // one is missing it throws its own NullPointerException naming that id, and if the header is
      // not a ConstraintLayout its cast fails.
      SectionHeaderBinding headerBinding = SectionHeaderBinding.bind(header);

      return new FilterGroupsBinding((ConstraintLayout) rootView, buttonPanel,
          composeExplanationSheetHost, container, filterGroupsDisabledView, filterGroupsList,
          headerBinding);
    }
    // Covers only ids looked up at this level; an id missing inside the header is reported by the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
