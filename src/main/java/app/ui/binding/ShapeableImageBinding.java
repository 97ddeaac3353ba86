/*
 * Binds a layout whose root is itself the only view, a ShapeableImageView. No child lookup takes
 * place: bind casts the root and stores it both as the root and as imageView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView imageView;

  private ShapeableImageBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static ShapeableImageBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null root fails with the message "rootView" instead of at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ShapeableImageView view = (ShapeableImageView) rootView;
    // The same view fills both fields, so imageView and getRoot always return one object.
    return new ShapeableImageBinding(view, view);
  }
}
