/*
 * Binds a variants panel under a LinearLayout root: a Compose list, a close icon and a title. bind
 * looks up the list first, then casts the root, then finds the close icon and the title. It
 * throws, naming the first missing id, when one of them is absent. The root is exposed both
 * through getRoot and as linearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuVariantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView found under the platform id android.R.id.list, not a RecyclerView.
   */
  @NonNull
  public final ComposeView list;

  /**
   * The same object as rootView, assigned by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView skuVariantsCloseAction;

  @NonNull
  public final TextView skuVariantsTitle;

  private SkuVariantsBinding(@NonNull LinearLayout rootView, @NonNull ComposeView list,
      @NonNull LinearLayout linearLayout, @NonNull ImageView skuVariantsCloseAction,
      @NonNull TextView skuVariantsTitle) {
    this.rootView = rootView;
    this.list = list;
    this.linearLayout = linearLayout;
    this.skuVariantsCloseAction = skuVariantsCloseAction;
    this.skuVariantsTitle = skuVariantsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static SkuVariantsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      // The list lookup comes before the root cast. A missing list is therefore reported even when
      // the root is not a LinearLayout.
      id = android.R.id.list;
      ComposeView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Runs only after the list was found. A non-LinearLayout root fails here with
      // ClassCastException, before the close icon and the title are checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.sku_variants_close_action;
      ImageView skuVariantsCloseAction = ViewBindings.findChildViewById(rootView, id);
      if (skuVariantsCloseAction == null) {
        break missingId;
      }

      id = R.id.sku_variants_title;
      TextView skuVariantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuVariantsTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as linearLayout.
      return new SkuVariantsBinding((LinearLayout) rootView, list, linearLayout,
          skuVariantsCloseAction, skuVariantsTitle);
    }
    // For example, a missing title yields a message ending in ":id/sku_variants_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
