/*
 * Wraps a layout whose root is itself a ComposeView. There are no child lookups, so bind cannot
 * fail for a missing id, only for a null root or one that is not a ComposeView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuSectionSkeletonBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private SkuSectionSkeletonBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuSectionSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_sku_section__skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuSectionSkeletonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. This explicit check gives a null root a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // composeView and the root are the same object, and a root of another type throws
    // ClassCastException here.
    ComposeView composeView = (ComposeView) rootView;

    return new SkuSectionSkeletonBinding((ComposeView) rootView, composeView);
  }
}
