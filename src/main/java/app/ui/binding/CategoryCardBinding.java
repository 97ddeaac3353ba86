/*
 * Gives a card cell's three inner views typed fields so callers need no repeated lookups. inflate
 * builds the cell layout and passes its root to bind. bind finds three required children by ID,
 * casts the root to a MaterialCardView and throws at once if any child is absent; getRoot then
 * returns that card.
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

public final class CategoryCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout categoryContainer;

  @NonNull
  public final ImageView sectionImage;

  @NonNull
  public final TextView sectionText;

  private CategoryCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout categoryContainer, @NonNull ImageView sectionImage,
      @NonNull TextView sectionText) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.sectionImage = sectionImage;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a break it still names the absent view: a layout lacking
    // card_section_text reports that ID, not the first one.
    missingId: {
      id = R.id.card_category_container;
      ConstraintLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.card_section_image;
      ImageView sectionImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = R.id.card_section_text;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, even when all
      // three children exist.
      return new CategoryCardBinding((MaterialCardView) rootView, categoryContainer, sectionImage,
          sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while parent
    // still supplies layout params; addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cell_category_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
