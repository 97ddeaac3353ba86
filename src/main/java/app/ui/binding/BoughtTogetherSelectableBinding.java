/*
 * Binds a card cell that holds a divider, a list and two footer views, each footer wrapped in its
 * own nested binding. inflate creates the view from the selectable cell layout, optionally adds it
 * to parent, and then calls bind. bind resolves the children in the order divider, expanded
 * footer, preview footer, list. The first one missing is named in the thrown NullPointerException,
 * and later ones are never looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class BoughtTogetherSelectableBinding implements androidx.viewbinding.ViewBinding {
  private final MaterialCardView rootView;

  public final View divider;

  /**
   * Aliases rootView: the container and the root are one MaterialCardView.
   */
  public final MaterialCardView container;

  /**
   * Built by FbtCellBinding, while footerPreview is built by FbtFooterPreviewBinding, so the two
   * footers expose different fields.
   */
  public final FbtCellBinding footerExpanded;

  public final FbtFooterPreviewBinding footerPreview;

  public final RecyclerView list;

  private BoughtTogetherSelectableBinding(MaterialCardView rootView, View divider,
      MaterialCardView container, FbtCellBinding footerExpanded,
      FbtFooterPreviewBinding footerPreview, RecyclerView list) {
    this.rootView = rootView;
    this.divider = divider;
    this.container = container;
    this.footerExpanded = footerExpanded;
    this.footerPreview = footerPreview;
    this.list = list;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static BoughtTogetherSelectableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching so that bind runs on the new root whether or not it
    // is then added to parent. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.cell_bought_together_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoughtTogetherSelectableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before the footers are checked, even if they are missing too.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.fbt_cell_footer_container_expanded;
      View footerExpanded = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fbt_cell_footer_container_expanded);
      if (footerExpanded == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the next lookup, so an
      // exception from it surfaces before preview_footer or the list is checked.
      FbtCellBinding binding_footerExpanded = FbtCellBinding.bind(footerExpanded);

      id = R.id.fbt_cell_footer_container_preview;
      View footerPreview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fbt_cell_footer_container_preview);
      if (footerPreview == null) {
        break missingId;
      }
      FbtFooterPreviewBinding binding_footerPreview = FbtFooterPreviewBinding.bind(footerPreview);

      // Uses the platform id android.R.id.list, not one from the app's R, so the layout must give
      // the list that platform id.
      id = android.R.id.list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        break missingId;
      }

      return new BoughtTogetherSelectableBinding((MaterialCardView) rootView, divider, container, binding_footerExpanded, binding_footerPreview, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
