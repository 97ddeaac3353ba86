/*
 * bind finds the title, the close button and the Compose host by id under the given LinearLayout
 * root, and returns them wrapped together. If any view is missing, it throws naming the first one
 * not found. The ComposeView is only located here; what it shows is set elsewhere.
 */
package com.niobiumlabs.android.apps.vallarel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/** Views of sku_variants_bottom_sheet that the variations sheet binds: its title, close button and list. */
public final class SkuVariantsBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final ImageView closeButton;

  public final ComposeView list;

  private SkuVariantsBottomSheetBinding(LinearLayout rootView, TextView title, ImageView closeButton,
      ComposeView list) {
    this.rootView = rootView;
    this.title = title;
    this.closeButton = closeButton;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SkuVariantsBottomSheetBinding bind(View rootView) {
    int id;
    // The lookups run in order title, close button, list. Each one sets id before it looks, so a
    // break leaves id pointing at the view that failed, and later lookups are skipped.
    missingId: {
      id = R.id.sku_variants_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sku_variants_close_action;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sku_variants_list;
      ComposeView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This return is reached only when all three views were found. The cast requires the root to
      // be a LinearLayout.
      return new SkuVariantsBottomSheetBinding((LinearLayout) rootView, title, closeButton, list);
    }
    // This line runs only after a break, turning the missing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
