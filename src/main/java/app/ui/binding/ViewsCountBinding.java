/*
 * Binds a ConstraintLayout root holding a views-count text and an image. bind checks both children
 * by id and throws a NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewsCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewsCount;

  @NonNull
  public final ImageView viewsImage;

  private ViewsCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewsCount, @NonNull ImageView viewsImage) {
    this.rootView = rootView;
    this.viewsCount = viewsCount;
    this.viewsImage = viewsImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewsCountBinding bind(@NonNull View rootView) {
    int id;
    // The text is checked before the image. If both are absent, the block is left with id set to
    // views_count_text, and views_image is never looked up.
    missingId: {
      id = R.id.views_count_text;
      TextView viewsCount = ViewBindings.findChildViewById(rootView, id);
      if (viewsCount == null) {
        break missingId;
      }

      id = R.id.views_image;
      ImageView viewsImage = ViewBindings.findChildViewById(rootView, id);
      if (viewsImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewsCountBinding((ConstraintLayout) rootView, viewsCount, viewsImage);
    }
    // getResourceName converts the numeric id back into the resource's full name, so the exception
    // message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
