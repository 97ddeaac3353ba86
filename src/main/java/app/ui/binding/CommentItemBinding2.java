/*
 * Binds a comment header row with a ConstraintLayout root. bind looks up five required children,
 * the date, name and badge texts plus the avatar and badge icon, and returns them in one object or
 * throws NullPointerException naming the first absent ID. There is no inflate method, so the root
 * must come from elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView commentDateText;

  public final TextView commentNameText;

  public final TextView commentUserBadgeText;

  /**
   * A Material Components ShapeableImageView; its shape comes from the layout or a caller, not
   * from this binding.
   */
  public final ShapeableImageView userAvatar;

  public final ImageView userBadgeIcon;

  private CommentItemBinding2(ConstraintLayout rootView, TextView commentDateText,
      TextView commentNameText, TextView commentUserBadgeText, ShapeableImageView userAvatar,
      ImageView userBadgeIcon) {
    this.rootView = rootView;
    this.commentDateText = commentDateText;
    this.commentNameText = commentNameText;
    this.commentUserBadgeText = commentUserBadgeText;
    this.userAvatar = userAvatar;
    this.userBadgeIcon = userBadgeIcon;
  }
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }


  public static CommentItemBinding2 bind(View rootView) {
    int id;
    // The order of these lookups decides which ID is reported when more than one view is absent;
    // for example, with both name and avatar gone, only comment_name_text is named.
    missingId: {
      id = R.id.comment_date_text;
      TextView commentDateText = ViewBindings.findChildViewById(rootView, id);
      if (commentDateText == null) {
        break missingId;
      }

      id = R.id.comment_name_text;
      TextView commentNameText = ViewBindings.findChildViewById(rootView, id);
      if (commentNameText == null) {
        break missingId;
      }

      id = R.id.comment_user_badge_text;
      TextView commentUserBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (commentUserBadgeText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_badge_icon;
      ImageView userBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five children are found, so a root of
      // another type fails here with ClassCastException.
      return new CommentItemBinding2((ConstraintLayout) rootView, commentDateText, commentNameText,
          commentUserBadgeText, userAvatar, userBadgeIcon);
    }
    // id still holds the ID of the lookup that returned null, resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
