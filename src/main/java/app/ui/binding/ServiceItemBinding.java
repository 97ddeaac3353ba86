/*
 * Wraps one additional-service row. inflate builds it from the service_item layout and passes it
 * to bind, which finds the icon and the text and stores them with the LinearLayout root. If either
 * view is absent, bind throws a NullPointerException that names that view's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * One additional service of the thank-you page's services section: its icon and its text.
 */
public final class ServiceItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView additionalServicesValueIcon;

  public final TextView additionalServicesValueText;

  private ServiceItemBinding(LinearLayout rootView, ImageView additionalServicesValueIcon,
      TextView additionalServicesValueText) {
    this.rootView = rootView;
    this.additionalServicesValueIcon = additionalServicesValueIcon;
    this.additionalServicesValueText = additionalServicesValueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ServiceItemBinding bind(View rootView) {
    int id;
    // The icon is looked up first, then the text; the first one missing leaves the block with id
    // still naming it, so a row with neither reports the icon.
    missingId: {
      id = R.id.additional_services_value_icon;
      ImageView additionalServicesValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesValueIcon == null) {
        break missingId;
      }

      id = R.id.additional_services_value_text;
      TextView additionalServicesValueText = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesValueText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ServiceItemBinding((LinearLayout) rootView, additionalServicesValueIcon,
          additionalServicesValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ServiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with parent but not attached, so it takes parent's layout params; it is
    // added below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
