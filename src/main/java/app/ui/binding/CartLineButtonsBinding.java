/*
 * Holds typed references to the two buttons of a cart line row, so callers do not need their own
 * findViewById calls. inflate builds the row from R.layout.cart_line_buttons_item_view and passes
 * its root to bind. bind looks up each required child by id and builds the holder, or throws if a
 * child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CartLineButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final Button secondaryActionButton;

  private CartLineButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button primaryActionButton, @NonNull Button secondaryActionButton) {
    this.rootView = rootView;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartLineButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the new row rather than the parent, and the row
    // is added by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cart_line_buttons_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartLineButtonsBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    // If both buttons are found, the block returns. Otherwise the block ends with id still set to
    // the first missing button. For example, a present primary button and a missing secondary one
    // leave id at R.id.secondary_action_button, and the message names that entry.
    missingId: {
      id = R.id.primary_action_button;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.secondary_action_button;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      return new CartLineButtonsBinding((LinearLayout) rootView, primaryActionButton,
          secondaryActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
