/*
 * Wraps a layout whose whole view is a single ImageView, created either by inflate or by bind on
 * an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SizeGuideImageBinding implements androidx.viewbinding.ViewBinding {
  private final ImageView rootView;

  /**
   * The same object as rootView; there is no child lookup.
   */
  public final ImageView image;

  private SizeGuideImageBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static SizeGuideImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_size_guide__image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SizeGuideImageBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new SizeGuideImageBinding((ImageView) rootView, (ImageView) rootView);
  }
}
