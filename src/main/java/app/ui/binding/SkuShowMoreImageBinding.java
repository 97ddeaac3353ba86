/*
 * Binds an image-based show-more card whose root is a MaterialCardView. inflate creates the layout
 * detached and calls bind, which locates two guidelines, an image and two text views by ID. bind
 * returns a binding only if all five exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

/**
 * ViewBinding implementation for cell_sku_show_more__image_based.xml
 */
public final class SkuShowMoreImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, but it is still
   * required here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private SkuShowMoreImageBinding(@NonNull MaterialCardView rootView, @NonNull Guideline endGuide,
      @NonNull ImageView image, @NonNull Guideline startGuide, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.image = image;
    this.startGuide = startGuide;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuShowMoreImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs are generic (end_guide, image, title); findChildViewById searches the root's
      // children in order and takes the first match, so a nested view reusing one of these IDs
      // could be the one returned.
      id = R.id.end_guide;
      Guideline endGuide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new SkuShowMoreImageBinding((MaterialCardView) rootView, endGuide, image, startGuide,
          subtitle, title);
    }
    // id is left at the failed lookup, for example start_guide when only that guideline is absent,
    // and getResourceName produces its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkuShowMoreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's layout parameters without attaching; a
    // true flag adds the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_sku_show_more__image_based, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
