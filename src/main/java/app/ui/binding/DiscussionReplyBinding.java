/*
 * Binds one reply row: reply text, media and preview lists, upvote, share and edit buttons, name
 * and date text, badge views and two nested sub-layouts. inflate creates the row and passes its
 * root to bind, which resolves thirteen IDs in a fixed order. For the avatar and edit areas it
 * finds the container and at once wraps it in that area's own binding class, so their inner views
 * are checked before the later IDs are looked up. getRoot returns the ConstraintLayout row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.textview.ExpandableTextview;

public final class DiscussionReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding: the avatar area's views are reached through this object, not as direct fields
   * of the row.
   */
  @NonNull
  public final AvatarControlsBinding avatarLayout;

  /**
   * Barrier and Group are constraint helpers that still carry IDs in the view tree, so bind finds
   * and requires them like any other child.
   */
  @NonNull
  public final Barrier badgeAndEditBarrier;

  @NonNull
  public final Button editButton;

  /**
   * Nested binding over the edit_reply_layout container; its four views must lie inside that
   * container.
   */
  @NonNull
  public final DiscussionEditBinding editReplyLayout;

  @NonNull
  public final TextView nameDateText;

  @NonNull
  public final Group replyGroup;

  @NonNull
  public final RecyclerView replyMedia;

  @NonNull
  public final RecyclerView replyPreviews;

  @NonNull
  public final Button replyShareButton;

  @NonNull
  public final ExpandableTextview replyText;

  @NonNull
  public final Button replyUpvotesButton;

  @NonNull
  public final ImageView userBadgeIcon;

  @NonNull
  public final TextView userBadgeText;

  private DiscussionReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarControlsBinding avatarLayout, @NonNull Barrier badgeAndEditBarrier,
      @NonNull Button editButton, @NonNull DiscussionEditBinding editReplyLayout,
      @NonNull TextView nameDateText, @NonNull Group replyGroup, @NonNull RecyclerView replyMedia,
      @NonNull RecyclerView replyPreviews, @NonNull Button replyShareButton,
      @NonNull ExpandableTextview replyText, @NonNull Button replyUpvotesButton,
      @NonNull ImageView userBadgeIcon, @NonNull TextView userBadgeText) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.badgeAndEditBarrier = badgeAndEditBarrier;
    this.editButton = editButton;
    this.editReplyLayout = editReplyLayout;
    this.nameDateText = nameDateText;
    this.replyGroup = replyGroup;
    this.replyMedia = replyMedia;
    this.replyPreviews = replyPreviews;
    this.replyShareButton = replyShareButton;
    this.replyText = replyText;
    this.replyUpvotesButton = replyUpvotesButton;
    this.userBadgeIcon = userBadgeIcon;
    this.userBadgeText = userBadgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_layout;
      View avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }
      // AvatarControlsBinding.bind runs before the later IDs are checked, so any exception it
      // raises comes from here and the row's remaining views are never looked up.
      AvatarControlsBinding binding_avatarLayout = AvatarControlsBinding.bind(avatarLayout);

      id = R.id.badge_and_edit_barrier;
      Barrier badgeAndEditBarrier = ViewBindings.findChildViewById(rootView, id);
      if (badgeAndEditBarrier == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_reply_layout;
      View editReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editReplyLayout == null) {
        break missingId;
      }
      // Same order for the edit form: DiscussionEditBinding.bind searches only editReplyLayout's
      // subtree and throws its own missing-ID error, so an absent edit_publish_button is reported
      // from this call, not from the block end below. That container must also be a
      // ConstraintLayout.
      DiscussionEditBinding binding_editReplyLayout = DiscussionEditBinding.bind(editReplyLayout);

      id = R.id.name_date_text;
      TextView nameDateText = ViewBindings.findChildViewById(rootView, id);
      if (nameDateText == null) {
        break missingId;
      }

      id = R.id.reply_group;
      Group replyGroup = ViewBindings.findChildViewById(rootView, id);
      if (replyGroup == null) {
        break missingId;
      }

      id = R.id.reply_media;
      RecyclerView replyMedia = ViewBindings.findChildViewById(rootView, id);
      if (replyMedia == null) {
        break missingId;
      }

      id = R.id.reply_previews;
      RecyclerView replyPreviews = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviews == null) {
        break missingId;
      }

      id = R.id.reply_share_button;
      Button replyShareButton = ViewBindings.findChildViewById(rootView, id);
      if (replyShareButton == null) {
        break missingId;
      }

      id = R.id.reply_text;
      ExpandableTextview replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.reply_upvotes_button;
      Button replyUpvotesButton = ViewBindings.findChildViewById(rootView, id);
      if (replyUpvotesButton == null) {
        break missingId;
      }

      id = R.id.user_badge_icon;
      ImageView userBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeIcon == null) {
        break missingId;
      }

      id = R.id.user_badge_text;
      TextView userBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeText == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout; this cast is the last check, made only after all
      // thirteen lookups succeed.
      return new DiscussionReplyBinding((ConstraintLayout) rootView, binding_avatarLayout,
          badgeAndEditBarrier, editButton, binding_editReplyLayout, nameDateText, replyGroup,
          replyMedia, replyPreviews, replyShareButton, replyText, replyUpvotesButton, userBadgeIcon,
          userBadgeText);
    }
    // id still holds the last ID tried, e.g. reply_media when reply_group was found but
    // reply_media was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DiscussionReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row's own root for bind; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cell_listing_discussions_detail_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
