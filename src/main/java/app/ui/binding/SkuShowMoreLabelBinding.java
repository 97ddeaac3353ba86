/*
 * Binds the cell_sku_show_more__label_only layout, whose root is a single MaterialButton. inflate
 * creates the layout, adds it to parent when asked, and calls bind. bind casts that root and
 * stores it both as the root and as button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuShowMoreLabelBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private SkuShowMoreLabelBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static SkuShowMoreLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout params. The root is
    // added manually below if requested.
    android.view.View root = inflater.inflate(R.layout.cell_sku_show_more__label_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static SkuShowMoreLabelBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". A non-null root of
    // another type throws ClassCastException at the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MaterialButton view = (MaterialButton) rootView;
    // Root and button are one view, passed twice.
    return new SkuShowMoreLabelBinding(view, view);
  }
}
