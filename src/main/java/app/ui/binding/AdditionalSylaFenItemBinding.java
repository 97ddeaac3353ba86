/*
 * Holds typed references to the five child views of one inflated item whose root is a
 * ConstraintLayout. A caller either uses inflate, which creates the layout detached and then calls
 * bind, or passes an already inflated view straight to bind. bind looks up each child by ID and
 * throws if any is absent, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * ViewBinding implementation for layout_additional_service_promo_item.xml
 */
public final class AdditionalSylaFenItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * getRoot returns this root unchanged, after bind has cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView discountedPriceTextView;

  @NonNull
  public final LinearLayout firstRowContainer;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView titleTextView;

  private AdditionalSylaFenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView discountedPriceTextView,
      @NonNull LinearLayout firstRowContainer, @NonNull TextView priceTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.discountedPriceTextView = discountedPriceTextView;
    this.firstRowContainer = firstRowContainer;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalSylaFenItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, falling
    // through to the exception below; the return inside runs only when all five lookups succeed.
    missingId: {
      id = R.id.description_textView;
      TextView descriptionTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.discounted_price_textView;
      TextView discountedPriceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceTextView == null) {
        break missingId;
      }

      id = R.id.first_row_container_view;
      LinearLayout firstRowContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRowContainer == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new AdditionalSylaFenItemBinding((ConstraintLayout) rootView, descriptionTextView,
          discountedPriceTextView, firstRowContainer, priceTextView, titleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // description view is reported by the description_textView entry; the local String may share
    // the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdditionalSylaFenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters; attaching is
    // done by hand afterwards, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.layout_additional_service_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
