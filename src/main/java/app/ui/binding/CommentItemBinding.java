/*
 * Wraps a ConstraintLayout comment row, resolving date and name texts, an edit button, a badge
 * icon and badge text, and an avatar sub-binding. This class has no inflate method, so callers
 * must pass a view already inflated from the matching layout. bind checks six ids in a fixed order
 * and throws NullPointerException on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CommentItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView commentDate;

  public final Button editButton;

  public final TextView commentName;

  public final ImageView badgeIcon;

  public final TextView badgeText;

  /**
   * A nested binding for the avatar view; callers reach the avatar's children through it rather
   * than through this class.
   */
  public final AvatarControlsBinding userAvatar;

  private CommentItemBinding(ConstraintLayout rootView, TextView commentDate, Button editButton,
      TextView commentName, ImageView badgeIcon, TextView badgeText,
      AvatarControlsBinding userAvatar) {
    this.rootView = rootView;
    this.commentDate = commentDate;
    this.editButton = editButton;
    this.commentName = commentName;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.userAvatar = userAvatar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommentItemBinding bind(View rootView) {
    int id;
    // If both comment_user_badge_icon and comment_user_badge_text are absent, id still holds the
    // badge icon id when the break fires, so only that one is reported and user_avatar is never
    // looked up.
    missingId: {
      id = R.id.comment_date_text;
      TextView commentDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.comment_date_text);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.comment_edit_button;
      // A view with this id that is not a Button throws ClassCastException here, not the
      // missing-view error.
      Button editButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.comment_edit_button);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.comment_name_text;
      TextView commentName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.comment_name_text);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.comment_user_badge_icon;
      ImageView badgeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.comment_user_badge_icon);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.comment_user_badge_text;
      TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.comment_user_badge_text);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      View userAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_avatar);
      if (userAvatar == null) {
        break missingId;
      }
      // The avatar's own bind runs only after all five direct children were found, as the last
      // step before construction.
      AvatarControlsBinding binding_userAvatar = AvatarControlsBinding.bind(userAvatar);

      // The root is cast only at construction, so a root that is not a ConstraintLayout is
      // detected only once every child exists.
      return new CommentItemBinding((ConstraintLayout) rootView, commentDate, editButton, commentName, badgeIcon, badgeText, binding_userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
