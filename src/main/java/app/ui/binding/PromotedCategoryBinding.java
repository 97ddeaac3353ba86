/*
 * Binds a promoted-category cell: a MaterialCardView root holding a ConstraintLayout container
 * with an image and a title. inflate builds the cell, optionally adds it to a parent, and calls
 * bind. bind looks up the container, image and title in that order and throws on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromotedCategoryBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * The container is a separate child found by id, not the card root. The card and the container
   * are two distinct views.
   */
  public final ConstraintLayout container;

  public final ImageView image;

  public final TextView title;

  private PromotedCategoryBinding(MaterialCardView rootView, ConstraintLayout container,
      ImageView image, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.title = title;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotedCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The order container, image, title sets which id is reported. If the container is missing,
    // the error names promoted_category_container even when the other two are also absent.
    missingId: {
      id = R.id.promoted_category_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.promoted_category_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.promoted_category_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast runs only after all three children are
      // found.
      return new PromotedCategoryBinding((MaterialCardView) rootView, container, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PromotedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the card gets layout params suited to that
    // parent. It is then added below only if attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_promoted_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
