/*
 * Binds the header of a SKU sizes layout. Given an inflated ConstraintLayout root, bind finds the
 * back and close icons, a divider and the title by ID, and exposes the root itself as
 * sizesHeaderContainer. There is no inflate method, so callers pass in an inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuSizesHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sizesHeaderBackButton;

  @NonNull
  public final ImageView sizesHeaderCloseButton;

  @NonNull
  public final ConstraintLayout sizesHeaderContainer;

  /**
   * Typed as a plain View, so any widget class under the divider ID is accepted.
   */
  @NonNull
  public final View sizesHeaderDivider;

  @NonNull
  public final TextView sizesHeaderTitle;

  private SkuSizesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sizesHeaderBackButton, @NonNull ImageView sizesHeaderCloseButton,
      @NonNull ConstraintLayout sizesHeaderContainer, @NonNull View sizesHeaderDivider,
      @NonNull TextView sizesHeaderTitle) {
    this.rootView = rootView;
    this.sizesHeaderBackButton = sizesHeaderBackButton;
    this.sizesHeaderCloseButton = sizesHeaderCloseButton;
    this.sizesHeaderContainer = sizesHeaderContainer;
    this.sizesHeaderDivider = sizesHeaderDivider;
    this.sizesHeaderTitle = sizesHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static SkuSizesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back action, close action, divider, title; the first null breaks out and the
    // exception names that ID.
    missingId: {
      id = R.id.sku_sizes_header_back_action;
      ImageView sizesHeaderBackButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizesHeaderBackButton == null) {
        break missingId;
      }

      id = R.id.sku_sizes_header_close_action;
      ImageView sizesHeaderCloseButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizesHeaderCloseButton == null) {
        break missingId;
      }

      // The cast happens after the two icon lookups, so a missing icon is reported before a wrong
      // root type.
      ConstraintLayout sizesHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.sku_sizes_header_divider_view;
      // Unlike the other lookups, this one has no cast; only null is checked.
      View sizesHeaderDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizesHeaderDivider == null) {
        break missingId;
      }

      id = R.id.sku_sizes_header_title;
      TextView sizesHeaderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizesHeaderTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as sizesHeaderContainer.
      return new SkuSizesHeaderBinding((ConstraintLayout) rootView, sizesHeaderBackButton,
          sizesHeaderCloseButton, sizesHeaderContainer, sizesHeaderDivider, sizesHeaderTitle);
    }
    // getResourceName renders the ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
