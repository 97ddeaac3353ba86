/*
 * Binds a ConstraintLayout-rooted cell holding five descendant views: a ComposeView, a Button, a
 * ConstraintLayout Group and two TextViews. bind looks up each id in order and throws a
 * NullPointerException naming the first one that is missing; otherwise it passes all five to the
 * private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FbtCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView addToCart;

  @NonNull
  public final Button noSelectedInfo;

  /**
   * A Group is a ConstraintLayout helper that refers to other views by id, but here it is looked
   * up and stored like any other view.
   */
  @NonNull
  public final Group selectedGroup;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceCaption;

  private FbtCellBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView addToCart,
      @NonNull Button noSelectedInfo, @NonNull Group selectedGroup, @NonNull TextView totalPrice,
      @NonNull TextView totalPriceCaption) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.noSelectedInfo = noSelectedInfo;
    this.selectedGroup = selectedGroup;
    this.totalPrice = totalPrice;
    this.totalPriceCaption = totalPriceCaption;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FbtCellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // A failed check jumps out of this block past the return; id, declared outside, carries the
    // failing id to the throw.
    missingId: {
      id = R.id.fbt_add_to_cart;
      ComposeView addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.fbt_cell_no_selected_info;
      Button noSelectedInfo = ViewBindings.findChildViewById(rootView, id);
      if (noSelectedInfo == null) {
        break missingId;
      }

      id = R.id.fbt_cell_selected_group;
      Group selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      id = R.id.fbt_cell_total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.fbt_cell_total_price_caption;
      TextView totalPriceCaption = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceCaption == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new FbtCellBinding((ConstraintLayout) rootView, addToCart, noSelectedInfo,
          selectedGroup, totalPrice, totalPriceCaption);
    }
    // id holds the id whose lookup returned null, for example R.id.fbt_cell_total_price if that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
