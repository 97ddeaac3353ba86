/*
 * Binds the three views of a category cell, a card background, an image and a title, under a
 * ConstraintLayout root. inflate creates the cell layout and forwards its root to bind. bind
 * fetches the views in the order background, image, title and builds the holder only if all three
 * exist; otherwise it throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView categoryItemBackground;

  @NonNull
  public final ImageView categoryItemImg;

  @NonNull
  public final TextView categoryItemTitle;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView categoryItemBackground, @NonNull ImageView categoryItemImg,
      @NonNull TextView categoryItemTitle) {
    this.rootView = rootView;
    this.categoryItemBackground = categoryItemBackground;
    this.categoryItemImg = categoryItemImg;
    this.categoryItemTitle = categoryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params even when nothing is attached. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.cell_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.category_item_background;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-id error.
      MaterialCardView categoryItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemBackground == null) {
        break missingId;
      }

      id = R.id.category_item_img;
      ImageView categoryItemImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemImg == null) {
        break missingId;
      }

      id = R.id.category_item_title;
      TextView categoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a missing child is reported before a wrong root
      // type would be.
      return new CategoryItemBinding((ConstraintLayout) rootView, categoryItemBackground,
          categoryItemImg, categoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
