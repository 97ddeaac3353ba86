/*
 * Connects twelve views of an inflated layout to the fields of MarketplaceFragment and later
 * releases them. The constructor looks up each view by resource id and assigns it to the matching
 * field, and unbind clears the same fields. Unbind may run only once per binding.
 */
package gr.vallarel.ui.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.niobiumlabs.android.apps.vallarel.R;

public final class MarketplaceFragment_ViewBinding implements Unbinder {
  private MarketplaceFragment target;

  /**
   * Each lookup fails at once if the id is missing from source or the view has the wrong class,
   * and the quoted field name appears in that error. The fragment therefore never receives a
   * partly bound set of views.
   */
  public MarketplaceFragment_ViewBinding(MarketplaceFragment target, View source) {
    this.target = target;

    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.product_shop_logo, "field 'shopLogo'", ConstraintLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productCategoryAction = Utils.findRequiredViewAsType(source, R.id.product_category_action, "field 'productCategoryAction'", Chip.class);
    target.productImagesButton = Utils.findRequiredViewAsType(source, R.id.product_images_button, "field 'productImagesButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'price'", TextView.class);
    target.availability = Utils.findRequiredViewAsType(source, R.id.product_availability, "field 'availability'", TextView.class);
    target.skuShopAction = Utils.findRequiredViewAsType(source, R.id.sku_shop_action, "field 'skuShopAction'", Button.class);
    target.skuCtaContainer = Utils.findRequiredViewAsType(source, R.id.sku_cta_container, "field 'skuCtaContainer'", ConstraintLayout.class);
    target.skuAddToCartAction = Utils.findRequiredViewAsType(source, R.id.sku_cart_action, "field 'skuAddToCartAction'", Button.class);
    target.cartQuantityInfo = Utils.findRequiredViewAsType(source, R.id.cart_quantity_info, "field 'cartQuantityInfo'", TextView.class);
    target.disabledCartMessage = Utils.findRequiredViewAsType(source, R.id.sku_disabled_cart_message, "field 'disabledCartMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second call finds null and throws instead of running again silently.
    MarketplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views, and any later use of
    // them fails fast with a null reference.
    target.shopLogo = null;
    target.productImage = null;
    target.productCategoryAction = null;
    target.productImagesButton = null;
    target.title = null;
    target.price = null;
    target.availability = null;
    target.skuShopAction = null;
    target.skuCtaContainer = null;
    target.skuAddToCartAction = null;
    target.cartQuantityInfo = null;
    target.disabledCartMessage = null;
  }
}
