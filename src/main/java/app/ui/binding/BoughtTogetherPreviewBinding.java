/*
 * Binds a card cell holding one image, either by inflating the cell layout or by wrapping an
 * existing view. Both paths end in bind, which throws NullPointerException naming fbt_cell_image
 * when that child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class BoughtTogetherPreviewBinding implements androidx.viewbinding.ViewBinding {
  private final MaterialCardView rootView;

  public final ImageView image;

  /**
   * The same object as rootView, since bind casts the root itself to MaterialCardView.
   */
  public final MaterialCardView card;

  private BoughtTogetherPreviewBinding(MaterialCardView rootView, ImageView image,
      MaterialCardView card) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static BoughtTogetherPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Adding happens below only when asked, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.cell_bought_together_preview_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoughtTogetherPreviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fbt_cell_image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fbt_cell_image);
      if (image == null) {
        break missingId;
      }

      MaterialCardView card = (MaterialCardView) rootView;

      return new BoughtTogetherPreviewBinding((MaterialCardView) rootView, image, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
