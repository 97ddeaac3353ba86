/*
 * Binds a tag made of an ImageView icon and a ComposeView for its text, inside a ConstraintLayout.
 * bind requires both children and throws a NullPointerException naming the first missing id; there
 * is no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class TagBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView tagIcon;

  public final ComposeView tagText;

  private TagBinding(ConstraintLayout rootView, ImageView tagIcon, ComposeView tagText) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TagBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tag_text;
      // The tag text is a ComposeView, so callers fill it through Compose content rather than
      // setting a string as on a TextView.
      ComposeView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type fails here
      // with a ClassCastException.
      return new TagBinding((ConstraintLayout) rootView, tagIcon, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
