/*
 * Wraps an already-inflated creator section so callers reach its background view, avatar image,
 * follow label and public-name label through typed final fields instead of repeated id lookups.
 * bind is the only way to build an instance. It resolves each child by id in a fixed order and
 * fails on the first one that is absent, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreatorSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ShapeableImageView avatarPicture;

  @NonNull
  public final TextView userFollow;

  @NonNull
  public final TextView userPublicName;

  private CreatorSectionBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull ShapeableImageView avatarPicture, @NonNull TextView userFollow,
      @NonNull TextView userPublicName) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.avatarPicture = avatarPicture;
    this.userFollow = userFollow;
    this.userPublicName = userPublicName;
  }

  /**
   * Returns the same object as getRoot; both expose the one ConstraintLayout that was passed to
   * bind.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A labeled block: any break jumps past the return to the error code below, so the return is
    // the only normal exit. The id variable still holds the id that was not found; for example, if
    // the background view exists but the avatar does not, the message names the avatar id.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.content_section_avatar_picture;
      ShapeableImageView avatarPicture = ViewBindings.findChildViewById(rootView, id);
      if (avatarPicture == null) {
        break missingId;
      }

      id = R.id.content_section_user_follow;
      TextView userFollow = ViewBindings.findChildViewById(rootView, id);
      if (userFollow == null) {
        break missingId;
      }

      id = R.id.content_section_user_public_name;
      TextView userPublicName = ViewBindings.findChildViewById(rootView, id);
      if (userPublicName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout,
      // even when all four children were found.
      return new CreatorSectionBinding((ConstraintLayout) rootView, backgroundView, avatarPicture,
          userFollow, userPublicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
