/*
 * Wraps a ConstraintLayout root and the avatar image found under it; bind either returns the
 * wrapper or throws NullPointerException naming the missing image id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the included avatar controls: the user's avatar image.
 */
public final class AvatarControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  private AvatarControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_controls_image;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails here with
      // ClassCastException.
      return new AvatarControlsBinding((ConstraintLayout) rootView, userAvatar);
    }
    // Reached only through the break, with id still holding the avatar image id; the message uses
    // the resource's name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
