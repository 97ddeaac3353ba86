/*
 * Binds a card cell showing an image with a title and a subtitle, either by inflating the
 * preview-item layout or by wrapping an existing view. bind looks up the image, then the subtitle,
 * then the title, and throws NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class DiscussionPreviewItemBinding implements androidx.viewbinding.ViewBinding {
  private final MaterialCardView rootView;

  public final ImageView image;

  /**
   * The same object as rootView, since bind casts the root itself to fill it.
   */
  public final MaterialCardView card;

  public final TextView subtitle;

  public final TextView title;

  private DiscussionPreviewItemBinding(MaterialCardView rootView, ImageView image,
      MaterialCardView card, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.subtitle = subtitle;
    this.title = title;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static DiscussionPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_listing_discussion_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscussionPreviewItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Looks up the same preview_image id that DiscussionMediaItemBinding uses, so both cell
      // layouts must give their image that id.
      id = R.id.preview_image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.preview_image);
      if (image == null) {
        break missingId;
      }

      // This cast happens between lookups, so a wrong root type raises ClassCastException before
      // the subtitle and title are checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.preview_subtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.preview_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      // The title is checked last: if both subtitle and title are missing, only preview_subtitle
      // appears in the message.
      id = R.id.preview_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.preview_title);
      if (title == null) {
        break missingId;
      }

      return new DiscussionPreviewItemBinding((MaterialCardView) rootView, image, card, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
