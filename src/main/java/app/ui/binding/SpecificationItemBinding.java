/*
 * Binds one specification row in a ConstraintLayout: an ImageView, a Barrier, and title and value
 * TextViews. inflate builds R.layout.cell_specifications__specification and passes it to bind.
 * bind resolves the four children in order and throws with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SpecificationItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.specification_explanations, so the field name and the layout id differ; look
   * for that id when editing the icon in the layout.
   */
  public final ImageView icon;

  /**
   * Bound from R.id.specification_explanations_barrier. bind fails if a layout edit drops this
   * barrier, even though it only guides positioning.
   */
  public final Barrier barrier;

  public final TextView title;

  public final TextView value;

  private SpecificationItemBinding(ConstraintLayout rootView, ImageView icon, Barrier barrier,
      TextView title, TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.barrier = barrier;
    this.title = title;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SpecificationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.specification_explanations;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.specification_explanations_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.specification_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.specification_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new SpecificationItemBinding((ConstraintLayout) rootView, icon, barrier, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached lets bind receive the row's own root; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_specifications__specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
