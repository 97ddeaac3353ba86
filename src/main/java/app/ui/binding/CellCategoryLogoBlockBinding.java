/*
 * Wraps a logo card layout whose root is a MaterialCardView and holds its container and image
 * views. inflate creates the view tree and hands it to bind, which looks up both children in order
 * and fails with a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class CellCategoryLogoBlockBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ConstraintLayout logoContainer;

  public final ImageView logoImage;

  private CellCategoryLogoBlockBinding(MaterialCardView rootView,
      ConstraintLayout logoContainer, ImageView logoImage) {
    this.rootView = rootView;
    this.logoContainer = logoContainer;
    this.logoImage = logoImage;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static CellCategoryLogoBlockBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cell_category_logo_container;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.cell_category_logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up here as
      // ClassCastException.
      return new CellCategoryLogoBlockBinding((MaterialCardView) rootView, logoContainer,
          logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CellCategoryLogoBlockBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflating with attachToRoot false still lets root supply layout params. Attaching is then
    // done by hand, so the method binds the new view rather than the parent.
    View view = inflater.inflate(R.layout.cell_category_logo_block, root, false);
    if (attachToRoot) {
      // root must be non-null when attachToRoot is true, otherwise addView throws.
      root.addView(view);
    }
    return bind(view);
  }
}
