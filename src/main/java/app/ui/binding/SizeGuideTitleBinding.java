/*
 * Binds a layout whose only view is a TextView root, exposed as both getRoot and tableBrand;
 * inflate builds R.layout.cell_size_guide__title and passes the result to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;

public final class SizeGuideTitleBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tableBrand;

  private SizeGuideTitleBinding(TextView rootView, TextView tableBrand) {
    this.rootView = rootView;
    this.tableBrand = tableBrand;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static SizeGuideTitleBinding bind(View rootView) {
    // With no child lookups, this explicit check is the only guard on the input; a non-null root
    // that is not a TextView fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tableBrand = (TextView) rootView;

    return new SizeGuideTitleBinding((TextView) rootView, tableBrand);
  }

  public static SizeGuideTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the view is added before bind runs, and parent must then not be
    // null.
    View root = inflater.inflate(R.layout.cell_size_guide__title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
