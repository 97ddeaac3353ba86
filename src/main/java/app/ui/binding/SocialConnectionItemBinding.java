/*
 * Builds a binding for a ConstraintLayout-rooted item that holds an avatar, two buttons and a
 * name. inflate creates the view tree from its layout, optionally adds it to a parent, and hands
 * the root to bind. bind looks up the four ids in order and throws a NullPointerException naming
 * the first one missing. bind can also be called directly on a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SocialConnectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final Button followButton;

  @NonNull
  public final Button followingButton;

  @NonNull
  public final TextView name;

  private SocialConnectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull Button followButton,
      @NonNull Button followingButton, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followButton = followButton;
    this.followingButton = followingButton;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than the
    // parent, and bind needs that root. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_social_connection_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialConnectionItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Each break leaves this block with id set to the lookup that just failed.
    missingId: {
      id = R.id.social_connection_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.social_connection_follow_button;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.social_connection_following_button;
      Button followingButton = ViewBindings.findChildViewById(rootView, id);
      if (followingButton == null) {
        break missingId;
      }

      id = R.id.social_connection_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed.
      return new SocialConnectionItemBinding((ConstraintLayout) rootView, avatar, followButton,
          followingButton, name);
    }
    // Reached only by a break, with id naming the lookup that returned null, for example
    // R.id.social_connection_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
