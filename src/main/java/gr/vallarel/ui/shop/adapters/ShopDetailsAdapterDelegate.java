/*
 * Supplies the header cell at position 0 of a RecyclerView of shop reviews, showing the shop given
 * to setShop. onCreateViewHolder inflates cell_shop_details into a ShopDetailsViewHolder whose map
 * text sends clicks to the shared listener. onBindViewHolder fills the holder from the current
 * shop and ignores the review items and payloads. Shop fields decide what shows: an address or a
 * no-address text, a phones spinner, payment-method marks and a suppliers-register line. setShop
 * must be called before any bind, since binding reads shop without a null check.
 */
package gr.vallarel.ui.shop.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.ImageLoader2;

import java.util.List;

import vallarel.sdk.domain.entities.shop.Shop;
import vallarel.sdk.domain.entities.shop.ShopReview;

public class ShopDetailsAdapterDelegate extends BaseAdapterDelegate<ShopReview> {

  /**
   * Built once in the constructor from the logger and the activity context, and used only for the
   * shop logo.
   */
  private final ImageLoader2 imageLoader;
  /**
   * Read anew on every bind; setShop alone does not redraw a cell that is already bound.
   */
  private Shop shop;

  public ShopDetailsAdapterDelegate(Context activityContext, LayoutInflater inflater, AnalyticsLogger analyticsLogger, View.OnClickListener listener) {
    super(activityContext, inflater, listener, null);
    imageLoader = new ImageLoader2(analyticsLogger, activityContext);
  }

  /**
   * Holds the header cell's views; all are bound by ButterKnife in the constructor.
   */
  public static class ShopDetailsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.shop_info_container) LinearLayout shopInfoContainer;
    @BindView(R.id.shop_map) TextView shopsLocationsTextView;
    @BindView(R.id.cell_shop_details_shop_logo) ConstraintLayout layoutShopLogo;
    @BindView(R.id.shop_title) TextView titleView;
    @BindView(R.id.shop_address) TextView shopAddress;
    @BindView(R.id.shop_payments_section_text) TextView paymentSectionText;
    @BindView(R.id.shop_credit) TextView creditTextView;
    @BindView(R.id.shop_paypal) TextView paypalTextView;
    @BindView(R.id.shop_bank) TextView bankTextView;
    @BindView(R.id.shop_cod_text) TextView codText;
    @BindView(R.id.shop_suppliers_register_container) ViewGroup shopSuppliersRegisterContainer;
    @BindView(R.id.shop_suppliers_register) TextView shopSuppliersRegister;
    @BindView(R.id.shop_phones) Spinner shopPhones;

    /**
     * ButterKnife.bind must run before the click listener is attached, or shopsLocationsTextView
     * would still be null.
     */
    ShopDetailsViewHolder(View view, View.OnClickListener listener) {
      super(view);
      ButterKnife.bind(this, view);
      shopsLocationsTextView.setOnClickListener(listener);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
    return new ShopDetailsViewHolder(inflater.inflate(R.layout.cell_shop_details, parent, false), listener);
  }

  @Override
  public void onBindViewHolder(List<ShopReview> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    // Relies on the holder being the ShopDetailsViewHolder that onCreateViewHolder creates.
    ShopDetailsViewHolder shopDetailsViewHolder = (ShopDetailsViewHolder) holder;
    bindShopDetails(shopDetailsViewHolder);
  }

  @Override public boolean isForViewType(List<ShopReview> items, int position) {
    return position == 0; // The first is always the Shop Details cell
  }

  private void bindShopDetails(ShopDetailsViewHolder holder) {
    holder.shopInfoContainer.setVisibility(View.VISIBLE);

    // TextUtils.isEmpty is true for null or "", and then the title keeps whatever text it already
    // had.
    if (!TextUtils.isEmpty(shop.getName())) {
      holder.titleView.setText(shop.getName());
    }

    // A shop with an address shows it and its map link; one without shows that it has none.
    if (!shop.hasAddress()) {
      holder.shopAddress.setText(R.string.shop_no_address_available);
      holder.shopsLocationsTextView.setVisibility(View.GONE);
    } else {
      holder.shopAddress.setText(shop.getAddress());
      holder.shopsLocationsTextView.setVisibility(View.VISIBLE);
    }

    // The logo URL and the layout both go to ImageLoader2, which decides how to show it.
    imageLoader.load(shop.getLogo(), holder.layoutShopLogo);

    // Phones arrive as a single string; null or "" hides the spinner, otherwise each bind sets a
    // new PhonesSpinnerAdapter with the listener.
    if (TextUtils.isEmpty(shop.getPhones())) {
      holder.shopPhones.setVisibility(View.GONE);
    } else {
      holder.shopPhones.setVisibility(View.VISIBLE);
      holder.shopPhones.setAdapter(new PhonesSpinnerAdapter(userSessionStore, shop.getPhones(), listener));
    }

    bindPaymentIcons(holder);
    bindSuppliersRegister(holder);
  }

  /**
   * Each supported method gets R.drawable.ic_shop_feature_active as its right-hand drawable, and
   * the other three positions are cleared. Unsupported methods are left as they are; for example,
   * a shop with credit and cash on delivery only marks creditTextView and codText, while the
   * PayPal and bank texts keep their existing drawables.
   */
  private void bindPaymentIcons(ShopDetailsViewHolder holder) {
    if (shop.getPaymentMethods().supportsCredit()) {
      holder.creditTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_shop_feature_active, 0);
    }
    if (shop.getPaymentMethods().supportsPaypal()) {
      holder.paypalTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_shop_feature_active, 0);
    }
    if (shop.getPaymentMethods().supportsBank()) {
      holder.bankTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_shop_feature_active, 0);
    }
    if (shop.getPaymentMethods().supportsCashOnDelivery()) {
      holder.codText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_shop_feature_active, 0);
    }
  }

  /**
   * Null or "" hides the whole container; otherwise the text is set and then the container is
   * shown.
   */
  private void bindSuppliersRegister(ShopDetailsViewHolder holder) {
    if (TextUtils.isEmpty(shop.getSuppliersRegister())) {
      holder.shopSuppliersRegisterContainer.setVisibility(View.GONE);
    } else {
      holder.shopSuppliersRegister.setText(shop.getSuppliersRegister());
      holder.shopSuppliersRegisterContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only stores the shop; the adapter must rebind position 0 for the change to show.
   */
  public void setShop(Shop shop) {
    this.shop = shop;
  }
}
