/*
 * Binds a card cell with a single preview image, either by inflating the media-item layout or by
 * wrapping an existing view. bind throws NullPointerException naming preview_image when that child
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class DiscussionMediaItemBinding implements androidx.viewbinding.ViewBinding {
  private final MaterialCardView rootView;

  public final ImageView previewImage;

  private DiscussionMediaItemBinding(MaterialCardView rootView, ImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static DiscussionMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView call below, which runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_listing_discussion_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscussionMediaItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.preview_image;
      ImageView previewImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.preview_image);
      if (previewImage == null) {
        break missingId;
      }

      // The root is cast only here, after the image lookup succeeds, so a root that is not a
      // MaterialCardView throws ClassCastException at this point.
      return new DiscussionMediaItemBinding((MaterialCardView) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
