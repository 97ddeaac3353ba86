/*
 * Binds the cart screen's view tree to typed fields. bind takes an already inflated root, which
 * must be a NestedScrollView, looks up five required children in a fixed order and stores them
 * with the root in an immutable holder. It stops at the first missing view and reports that view's
 * resource name in a NullPointerException. The root is exposed twice, through getRoot and as
 * contentView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CellCartScreenBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final NestedScrollView contentView;

  public final ComposeView helpCenterSlot;

  public final ComposeView savedItemsSlot;

  public final ImageView emptyImage;

  public final RecyclerView emptyList;

  public final TextView emptyTitle;

  private CellCartScreenBinding(NestedScrollView rootView, NestedScrollView contentView,
      ComposeView helpCenterSlot, ComposeView savedItemsSlot, ImageView emptyImage,
      RecyclerView emptyList, TextView emptyTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.helpCenterSlot = helpCenterSlot;
    this.savedItemsSlot = savedItemsSlot;
    this.emptyImage = emptyImage;
    this.emptyList = emptyList;
    this.emptyTitle = emptyTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static CellCartScreenBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was
    // just searched, so the code after the block can name that view.
    missingId: {
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      NestedScrollView contentView = (NestedScrollView) rootView;

      id = R.id.cell_cart_screen_help_center_compose_slot;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the ID.
      ComposeView helpCenterSlot = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterSlot == null) {
        break missingId;
      }

      id = R.id.cell_cart_screen_saved_items_compose_slot;
      ComposeView savedItemsSlot = ViewBindings.findChildViewById(rootView, id);
      if (savedItemsSlot == null) {
        break missingId;
      }

      id = R.id.empty_state_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_state_list;
      RecyclerView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      return new CellCartScreenBinding((NestedScrollView) rootView, contentView, helpCenterSlot,
          savedItemsSlot, emptyImage, emptyList, emptyTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing empty_state_image is
    // reported by its full resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
