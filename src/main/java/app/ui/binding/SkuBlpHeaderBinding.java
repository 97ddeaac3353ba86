/*
 * Binds the cell_sku_blp_header layout: a ConstraintLayout with a filters button, a sort switch
 * and an included sort options sub-layout wrapped in SkuBlpHeaderBinding2. inflate builds the tree
 * and hands its root to bind. bind first exposes the root as layout, then finds the two controls
 * and the sub-layout by id, binds the sub-layout through its own bind, and throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuBlpHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, so getRoot and layout return identical references.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button filtersButton;

  @NonNull
  public final SwitchCompat sortSwitch;

  @NonNull
  public final SkuBlpHeaderBinding2 sortOptionsContainer;

  private SkuBlpHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Button filtersButton,
      @NonNull SwitchCompat sortSwitch, @NonNull SkuBlpHeaderBinding2 sortOptionsContainer) {
    this.rootView = rootView;
    this.layout = layout;
    this.filtersButton = filtersButton;
    this.sortSwitch = sortSwitch;
    this.sortOptionsContainer = sortOptionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuBlpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_sku_blp_header, parent, false);
    // Attaching is done by hand here, so with attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuBlpHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.sku_blp_header_filters_button;
      Button filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.sku_blp_header_sort_switch;
      SwitchCompat sortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sortSwitch == null) {
        break missingId;
      }

      id = R.id.sku_blp_sort_options_container;
      View sortOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortOptionsContainer == null) {
        break missingId;
      }
      // SkuBlpHeaderBinding2.bind looks up its children under sortOptionsContainer. Exceptions
      // from it are not caught here.
      SkuBlpHeaderBinding2 binding_sortOptionsContainer = SkuBlpHeaderBinding2.bind(sortOptionsContainer);

      return new SkuBlpHeaderBinding((ConstraintLayout) rootView, layout, filtersButton, sortSwitch,
          binding_sortOptionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
