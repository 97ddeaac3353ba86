/*
 * Wraps an already inflated plus-deal promo view and holds its price and text labels; there is no
 * inflate method, so the view must be created elsewhere. bind looks up the price first and the
 * text second, and stops at the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlusDealPromoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView plusDealPromoPrice;

  public final TextView plusDealPromoText;

  private PlusDealPromoBinding(ConstraintLayout rootView, TextView plusDealPromoPrice,
      TextView plusDealPromoText) {
    this.rootView = rootView;
    this.plusDealPromoPrice = plusDealPromoPrice;
    this.plusDealPromoText = plusDealPromoText;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull PlusDealPromoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the view that failed, and getResourceName turns it into the
    // exception message.
    missingId: {
      id = R.id.plus_deal_promo_price;
      TextView plusDealPromoPrice = ViewBindings.findChildViewById(rootView, id);
      if (plusDealPromoPrice == null) {
        break missingId;
      }

      id = R.id.plus_deal_promo_text;
      TextView plusDealPromoText = ViewBindings.findChildViewById(rootView, id);
      if (plusDealPromoText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new PlusDealPromoBinding((ConstraintLayout) rootView, plusDealPromoPrice,
          plusDealPromoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
