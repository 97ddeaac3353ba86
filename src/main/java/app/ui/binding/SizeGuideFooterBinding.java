/*
 * Wraps a layout whose root is a single TextView, so bind needs no child lookups: the root serves
 * as both the root and the text field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;

public final class SizeGuideFooterBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private SizeGuideFooterBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public @NonNull TextView getRoot() {
    return rootView;
  }

  public static @NonNull SizeGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_size_guide__footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SizeGuideFooterBinding bind(@NonNull View rootView) {
    // bind does not go through ViewBindings here, so a null root is rejected directly with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView. text and rootView end up as
    // the same object.
    TextView text = (TextView) rootView;

    return new SizeGuideFooterBinding((TextView) rootView, text);
  }
}
