/*
 * Binds a bottom sheet with a LinearLayout root that holds a list, a title, close and action
 * buttons, an empty-state image and message, and a promo ComposeView. bind checks seven children
 * in a fixed order and throws a NullPointerException naming the first missing one. The root is
 * also stored as contentLayout, and bind needs a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.niobiumlabs.android.apps.vallarel.R;

public final class PillBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Looked up by the framework ID android.R.id.list, not by an app resource ID.
   */
  public final RecyclerView list;

  public final LinearLayout contentLayout;

  public final MaterialButton sheetButton;

  public final ImageButton closeButton;

  public final ImageView emptyImage;

  public final TextView emptyMessageText;

  public final ComposeView promoView;

  public final TextView titleText;

  private PillBottomSheetBinding(LinearLayout rootView, RecyclerView list,
      LinearLayout contentLayout, MaterialButton sheetButton, ImageButton closeButton,
      ImageView emptyImage, TextView emptyMessageText, ComposeView promoView, TextView titleText) {
    this.rootView = rootView;
    this.list = list;
    this.contentLayout = contentLayout;
    this.sheetButton = sheetButton;
    this.closeButton = closeButton;
    this.emptyImage = emptyImage;
    this.emptyMessageText = emptyMessageText;
    this.promoView = promoView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PillBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // Framework IDs resolve through the same Resources lookup, so a missing list is reported as
      // android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast comes after the list lookup. A missing list is therefore reported even when the
      // root has the wrong type, while a wrong root with a list present throws ClassCastException
      // here, before the buttons are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.pill_bottom_sheet_btn;
      MaterialButton sheetButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetButton == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_close_btn;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_empty_message;
      TextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageText == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_promo;
      ComposeView promoView = ViewBindings.findChildViewById(rootView, id);
      if (promoView == null) {
        break missingId;
      }

      id = R.id.pill_bottom_sheet_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout and rootView are the same object, passed twice.
      return new PillBottomSheetBinding((LinearLayout) rootView, list, contentLayout, sheetButton,
          closeButton, emptyImage, emptyMessageText, promoView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
