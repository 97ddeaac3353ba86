/*
 * Binds a cell whose only named child is the ImageView with id listing_cell_plus_icon, inside a
 * ConstraintLayout root. inflate builds R.layout.cell_plus_item, optionally adds it to parent, and
 * then calls bind, which throws a NullPointerException with the resource name if the icon is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ListingPlusCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView plusIcon;

  private ListingPlusCellBinding(ConstraintLayout rootView, ImageView plusIcon) {
    this.rootView = rootView;
    this.plusIcon = plusIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListingPlusCellBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.listing_cell_plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      return new ListingPlusCellBinding((ConstraintLayout) rootView, plusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListingPlusCellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the cell root as the returned view, which bind then casts to
    // ConstraintLayout; inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.cell_plus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
