/*
 * Binds an avatar section whose ConstraintLayout root holds a profile image and a name text, and
 * exposes both as final fields. The static bind method looks up each required child by resource
 * id. The private constructor runs only after every lookup has succeeded. A missing child instead
 * ends in a NullPointerException that names its id.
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

public final class AvatarSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView contentSectionAvatarPicture;

  @NonNull
  public final TextView creatorName;

  private AvatarSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView contentSectionAvatarPicture,
      @NonNull TextView creatorName) {
    this.rootView = rootView;
    this.contentSectionAvatarPicture = contentSectionAvatarPicture;
    this.creatorName = creatorName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error path. At that point id still holds the resource id that was being searched for.
    missingId: {
      id = R.id.content_section_avatar_picture;
      ShapeableImageView contentSectionAvatarPicture = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionAvatarPicture == null) {
        break missingId;
      }

      id = R.id.content_section_user_public_name;
      TextView creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AvatarSectionBinding((ConstraintLayout) rootView, contentSectionAvatarPicture,
          creatorName);
    }
    // Suppose the picture is found but the name text is not. Then id is
    // R.id.content_section_user_public_name when the block is left, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
