/*
 * Binds a price row whose LinearLayout root carries a caption, a total price preview and an arrow
 * image. bind uses the root as both rootView and container, then requires the three children by id
 * before it builds the holder. There is no inflate, so the view comes from the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class FbtTotalPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. It is public, while getRoot returns the private field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView fbtCellPriceCaption;

  @NonNull
  public final TextView fbtCellTotalPricePreview;

  @NonNull
  public final ImageView filterGroupHeaderArrow;

  private FbtTotalPriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView fbtCellPriceCaption, @NonNull TextView fbtCellTotalPricePreview,
      @NonNull ImageView filterGroupHeaderArrow) {
    this.rootView = rootView;
    this.container = container;
    this.fbtCellPriceCaption = fbtCellPriceCaption;
    this.fbtCellTotalPricePreview = fbtCellTotalPricePreview;
    this.filterGroupHeaderArrow = filterGroupHeaderArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FbtTotalPriceBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      // The container is the root itself rather than a looked-up child, because findChildViewById
      // searches only the children of rootView. A root of another type fails this cast with
      // ClassCastException before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.fbt_cell_price_caption;
      TextView fbtCellPriceCaption = ViewBindings.findChildViewById(rootView, id);
      if (fbtCellPriceCaption == null) {
        break missingId;
      }

      id = R.id.fbt_cell_total_price_preview;
      TextView fbtCellTotalPricePreview = ViewBindings.findChildViewById(rootView, id);
      if (fbtCellTotalPricePreview == null) {
        break missingId;
      }

      id = R.id.filter_group_header_arrow;
      ImageView filterGroupHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupHeaderArrow == null) {
        break missingId;
      }

      // Only the first missing child is reported. For example, a row with a caption but no preview
      // breaks at R.id.fbt_cell_total_price_preview, and the arrow is never looked up.
      return new FbtTotalPriceBinding((LinearLayout) rootView, container, fbtCellPriceCaption,
          fbtCellTotalPricePreview, filterGroupHeaderArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
