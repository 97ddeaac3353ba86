/*
 * Wraps a single cart line layout made of a label-and-value TextView and a Button for changing
 * that value. inflate builds R.layout.cell_concatenated_cart_line_item_value and hands it to bind,
 * which requires both children and a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CartChangeLineBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button changeValueButton;

  public final TextView labelAndValue;

  private CartChangeLineBinding(ConstraintLayout rootView, Button changeValueButton,
      TextView labelAndValue) {
    this.rootView = rootView;
    this.changeValueButton = changeValueButton;
    this.labelAndValue = labelAndValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CartChangeLineBinding bind(View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so when both children are missing the error names the
      // button id.
      id = R.id.change_in_cart_line_change_value;
      Button changeValueButton = ViewBindings.findChildViewById(rootView, id);
      if (changeValueButton == null) {
        break missingId;
      }

      id = R.id.change_in_cart_line_label_and_value;
      TextView labelAndValue = ViewBindings.findChildViewById(rootView, id);
      if (labelAndValue == null) {
        break missingId;
      }

      return new CartChangeLineBinding((ConstraintLayout) rootView, changeValueButton,
          labelAndValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CartChangeLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params. bind receives the inflated root, and addView attaches
    // it afterwards when attachToParent asks for it.
    View root = inflater.inflate(R.layout.cell_concatenated_cart_line_item_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
