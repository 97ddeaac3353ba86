/*
 * Maps the five text views of a payments section to fields: a section heading and four more
 * labels. Only bind exists, so it wraps a view inflated elsewhere, and it throws if any of the
 * five IDs is absent under that view or if the root is not a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ShopPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shopBank;

  @NonNull
  public final TextView shopCodText;

  @NonNull
  public final TextView shopCredit;

  @NonNull
  public final TextView shopPaymentsSectionText;

  @NonNull
  public final TextView shopPaypal;

  private ShopPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shopBank,
      @NonNull TextView shopCodText, @NonNull TextView shopCredit,
      @NonNull TextView shopPaymentsSectionText, @NonNull TextView shopPaypal) {
    this.rootView = rootView;
    this.shopBank = shopBank;
    this.shopCodText = shopCodText;
    this.shopCredit = shopCredit;
    this.shopPaymentsSectionText = shopPaymentsSectionText;
    this.shopPaypal = shopPaypal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPaymentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical ID order, shop_bank first; the first null ends the block and id
    // then holds that ID, e.g. shop_credit when the bank and cod text views were found.
    missingId: {
      id = R.id.shop_bank;
      TextView shopBank = ViewBindings.findChildViewById(rootView, id);
      if (shopBank == null) {
        break missingId;
      }

      id = R.id.shop_cod_text;
      TextView shopCodText = ViewBindings.findChildViewById(rootView, id);
      if (shopCodText == null) {
        break missingId;
      }

      id = R.id.shop_credit;
      TextView shopCredit = ViewBindings.findChildViewById(rootView, id);
      if (shopCredit == null) {
        break missingId;
      }

      id = R.id.shop_payments_section_text;
      TextView shopPaymentsSectionText = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentsSectionText == null) {
        break missingId;
      }

      id = R.id.shop_paypal;
      TextView shopPaypal = ViewBindings.findChildViewById(rootView, id);
      if (shopPaypal == null) {
        break missingId;
      }

      return new ShopPaymentsBinding((ConstraintLayout) rootView, shopBank, shopCodText, shopCredit,
          shopPaymentsSectionText, shopPaypal);
    }
    // The message carries the resource name, not the raw integer, so the absent view can be read
    // directly from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
