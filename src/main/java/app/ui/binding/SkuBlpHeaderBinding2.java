/*
 * Binds a header with a title, a divider, and location and payment-method rows, each row a
 * LinearLayout container with its own TextView. bind looks up the six children in a fixed order
 * under a ConstraintLayout root and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuBlpHeaderBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view type with this ID is accepted.
   */
  public final View dividerView;

  /**
   * Each container and its text are separate fields, so a row's container and its inner text can
   * be handled independently.
   */
  public final LinearLayout locationContainer;

  public final TextView locationText;

  public final LinearLayout paymentMethodContainer;

  public final TextView paymentMethodText;

  public final TextView titleText;

  private SkuBlpHeaderBinding2(ConstraintLayout rootView, View dividerView,
      LinearLayout locationContainer, TextView locationText, LinearLayout paymentMethodContainer,
      TextView paymentMethodText, TextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodText = paymentMethodText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SkuBlpHeaderBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sku_blp_header_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.sku_blp_header_location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      // Each text is looked up from the root, not from its container, so it is found wherever it
      // sits below the root.
      id = R.id.sku_blp_header_location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.sku_blp_header_payment_method_container;
      LinearLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.sku_blp_header_payment_method_text;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.sku_blp_header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups.
      return new SkuBlpHeaderBinding2((ConstraintLayout) rootView, dividerView, locationContainer,
          locationText, paymentMethodContainer, paymentMethodText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
