/*
 * Binds a profile actions panel with a ConstraintLayout root: a header, a divider, a spacer, and a
 * delete row made of an icon and a label alongside a Group. bind requires all six children and
 * throws NullPointerException naming the first absent ID. There is no inflate method, so callers
 * pass an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserProfileActionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View dividerFirst;

  public final Space spaceEnd;

  public final ImageView userProfileActionsDeleteIcon;

  /**
   * A ConstraintLayout Group rather than a view with content: setting its visibility changes every
   * view it references in the layout, and can override visibility set directly on those views.
   */
  public final Group userProfileActionsDeleteVideo;

  public final TextView userProfileActionsDeleteVideoLabel;

  public final TextView userProfileActionsHeader;

  private UserProfileActionsBinding(ConstraintLayout rootView, View dividerFirst, Space spaceEnd,
      ImageView userProfileActionsDeleteIcon, Group userProfileActionsDeleteVideo,
      TextView userProfileActionsDeleteVideoLabel, TextView userProfileActionsHeader) {
    this.rootView = rootView;
    this.dividerFirst = dividerFirst;
    this.spaceEnd = spaceEnd;
    this.userProfileActionsDeleteIcon = userProfileActionsDeleteIcon;
    this.userProfileActionsDeleteVideo = userProfileActionsDeleteVideo;
    this.userProfileActionsDeleteVideoLabel = userProfileActionsDeleteVideoLabel;
    this.userProfileActionsHeader = userProfileActionsHeader;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserProfileActionsBinding bind(View rootView) {
    int id;
    // Lookups run in the order written; the first null result breaks out with id still holding its
    // ID, so only that one view is named even if others are also missing.
    missingId: {
      id = R.id.divider_first;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.space_end;
      // The generic lookup result is cast to Space at this assignment, so a different view type
      // with this ID fails with ClassCastException rather than the missing-view message.
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.user_profile_actions_delete_icon;
      ImageView userProfileActionsDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (userProfileActionsDeleteIcon == null) {
        break missingId;
      }

      id = R.id.user_profile_actions_delete_video;
      Group userProfileActionsDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (userProfileActionsDeleteVideo == null) {
        break missingId;
      }

      id = R.id.user_profile_actions_delete_video_label;
      TextView userProfileActionsDeleteVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (userProfileActionsDeleteVideoLabel == null) {
        break missingId;
      }

      id = R.id.user_profile_actions_header;
      TextView userProfileActionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (userProfileActionsHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a root of
      // another type fails here and not earlier.
      return new UserProfileActionsBinding((ConstraintLayout) rootView, dividerFirst, spaceEnd,
          userProfileActionsDeleteIcon, userProfileActionsDeleteVideo,
          userProfileActionsDeleteVideoLabel, userProfileActionsHeader);
    }
    // id holds the ID of the lookup that returned null, resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
