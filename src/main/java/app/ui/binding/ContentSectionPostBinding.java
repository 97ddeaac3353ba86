/*
 * Binds a content-section post cell made of an action icon, a shaped thumbnail, a Compose-hosted
 * title and a type icon under a ConstraintLayout. inflate creates the cell layout, optionally adds
 * it to a parent, and then delegates to bind. bind looks the four children up in order and throws
 * on the first one it cannot find. The title is a ComposeView, so its content is set through
 * Compose rather than as text on this view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentSectionPostBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView actions;

  public final ShapeableImageView thumbnail;

  public final ComposeView title;

  public final ImageView typeIcon;

  private ContentSectionPostBinding(ConstraintLayout rootView, ImageView actions,
      ShapeableImageView thumbnail, ComposeView title, ImageView typeIcon) {
    this.rootView = rootView;
    this.actions = actions;
    this.thumbnail = thumbnail;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSectionPostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either yields a typed view or breaks out with id set to the failed id. The ids
    // use a content_section_ prefix, while the fields use short names.
    missingId: {
      id = R.id.content_section_actions;
      ImageView actions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.content_section_thumbnail;
      ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.content_section_title;
      // The title slot is a ComposeView and not a TextView. Whoever fills it must provide
      // composable content.
      ComposeView title = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content_section_type_icon;
      ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new ContentSectionPostBinding((ConstraintLayout) rootView, actions, thumbnail, title,
          typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSectionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the inflater can build the root's
    // layout params from the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.cell_content_section_post, parent, false);
    // Attaching is done by hand only when asked. In that case parent must be non-null, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore throws only after the root may already
    // have been added to the parent.
    return bind(root);
  }
}
