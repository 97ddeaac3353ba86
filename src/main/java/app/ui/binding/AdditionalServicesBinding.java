/*
 * Binds the views of a section layout that has a title, a RecyclerView of values, and two
 * Guidelines marking its start and end. inflate creates the layout from
 * R.layout.cell_thank_you__additional_services_section and passes the result to bind. bind looks
 * up the four children by id and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class AdditionalServicesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline additionalServicesEnd;

  public final Guideline additionalServicesStart;

  public final TextView title;

  public final RecyclerView values;

  private AdditionalServicesBinding(ConstraintLayout rootView, Guideline additionalServicesEnd,
      Guideline additionalServicesStart, TextView title, RecyclerView values) {
    this.rootView = rootView;
    this.additionalServicesEnd = additionalServicesEnd;
    this.additionalServicesStart = additionalServicesStart;
    this.title = title;
    this.values = values;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdditionalServicesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.additional_services_end;
      Guideline additionalServicesEnd = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesEnd == null) {
        break missingId;
      }

      id = R.id.additional_services_start;
      Guideline additionalServicesStart = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesStart == null) {
        break missingId;
      }

      id = R.id.additional_services_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.additional_services_values;
      RecyclerView values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // The Guidelines are bound even though they only guide layout, so a layout edit that removes
      // either one makes bind fail.
      return new AdditionalServicesBinding((ConstraintLayout) rootView, additionalServicesEnd,
          additionalServicesStart, title, values);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AdditionalServicesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root, so
    // bind receives that root and not the parent; parent still supplies the layout params for the
    // root.
    View root = inflater.inflate(R.layout.cell_thank_you__additional_services_section, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
