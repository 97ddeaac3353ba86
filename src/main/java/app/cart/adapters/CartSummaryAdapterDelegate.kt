/*
 * Binds the summary cell of a cart RecyclerView: for each CartItemSummary row it fills the
 * product, shipping, coupon, campaign, loyalty and delivery views from the item's CartSummary.
 * bindViewHolder first copies the item into the delegate's mutable fields through loadCartItem,
 * and each private bind helper then reads those fields. The fields therefore hold only the row
 * currently being bound, and loadCartItem must run before any helper. The helpers run in a fixed
 * order because later ones overwrite visibility set by earlier ones: the Plus section and caption
 * logic can hide shipping rows that bindShippingCost just filled, and bindDeliveryPromise decides
 * last on the package count and icon. Prices share one CurrencyFormatter built from the
 * constructor's currency, and several rows are Compose views filled through setThemedContent.
 */
package app.cart.adapters

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.adapter.AdapterDelegate
import app.fragment.CurrencyFormatter
import app.fragment.priceText
import app.fragment.totalText
import app.screen.base.buildSpannable
import app.screen.base.foregroundColor as color
import app.screen.base.strikethrough as strikeThrough
import app.ui.SpannableBuilder as CaptionSpannableBuilder
import app.cart.plus.PlusShippingSection as PlusShippingSectionContent
import gr.vallarel.designsystem.components.buttons.ButtonText
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemSummary
import gr.vallarel.utils.isDarkMode
import gr.vallarel.utils.ColorResolver.resolveColorAttr
import gr.vallarel.widgets.badge.BadgeView
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartSummary
import vallarel.sdk.domain.entities.cart.CartSummaryItem
import vallarel.sdk.domain.entities.cart.DiscountedShippingCost
import vallarel.sdk.domain.entities.cart.FreeShipping
import vallarel.sdk.domain.entities.cart.ShippingCost
import vallarel.sdk.domain.entities.cart.ShippingExplanationSummary
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.config.Currency
import theme.VallarelThemeTokens
import theme.setThemedContent
import garnebex.UiGarneBex

/**
 * Handles only CartItemSummary rows. onAction is passed to the withholding line and the Plus
 * shipping section, while onClickListener is wired to the holder's clickable views.
 */
class CartSummaryAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    currency: Currency,
    onClickListener: View.OnClickListener,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<CartItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Set by loadCartItem at the start of every bind and read by the helpers; reading it before
     * the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var cartSummary: CartSummary
    /**
     * Address label for the delivery promise button; a null or blank value hides the button even
     * when a promise exists.
     */
    private var promiseText: String? = null
    /**
     * True for a Plus member in an available country; together with promoEligible it chooses
     * between the caption and the Plus section.
     */
    private var plusEligible: Boolean = false
    /**
     * True when Plus is enabled in an available country; when false, both the Plus section and the
     * caption are hidden.
     */
    private var promoEligible: Boolean = false

    /**
     * Built once per delegate from the constructor's currency and used for every price in the
     * cell.
     */
    private val priceFormatter = CurrencyFormatter.create(currency)

    /**
     * Shows the cost again after hideShippingSections; the struck-through cost and the extra info
     * keep what bindShippingCost set, and the caption, bound only for Plus users, stays hidden.
     */
    private fun showShippingViews(holder: CartSummaryViewHolder) {
        holder.shippingCostValue.visibility = View.VISIBLE
        holder.shippingCaptionText.visibility = View.GONE
    }

    /**
     * Shows the coupon rows only when the summary has a coupon and it is marked applied; a null
     * coupon object counts as not applied. The header wording depends on whether the discount is a
     * percentage: 15.0 fills the percentage string with 15.0, while 0.0 uses the fixed
     * value-discount text.
     */
    private fun bindAppliedCoupon(holder: CartSummaryViewHolder) {
        if (!cartSummary.hasDiscountCoupon) {
            holder.appliedCouponDiscountGroup.visibility = View.GONE
        } else {
            if (cartSummary.discountCoupon?.couponApplied == true) {
                cartSummary.discountCoupon?.let {
                    if (it.couponPercentage > 0.0) {
                        holder.appliedCouponHeader.text = getFormattedString(
                            R.string.cart_applied_coupon_discount_text,
                            it.couponPercentage
                        )
                    } else {
                        holder.appliedCouponHeader.text =
                            getString2(R.string.cart_applied_coupon_value_discount_text)
                    }

                    holder.appliedCouponCode.text = it.couponCode
                    holder.appliedCouponDiscountValue.text = getFormattedString(
                        R.string.cart_discount_price_format,
                        it.couponDiscount.priceText(
                            priceFormatter
                        )
                    )
                    holder.appliedCouponDiscountGroup.visibility = View.VISIBLE
                    // The remove button shares the holder's click listener, so the coupon code is
                    // left on its tag where that listener can read it.
                    holder.appliedCouponRemove.tag = cartSummary.discountCoupon?.couponCode
                }
            } else {
                holder.appliedCouponDiscountGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Runs last in bindViewHolder. Its promise-based visibility for the package count and icon
     * therefore replaces the shipment-count visibility set earlier: a shipmentCount of "2" with no
     * deliveryPromise ends with both hidden.
     */
    private fun bindDeliveryPromise(holder: CartSummaryViewHolder) {
        // The address button needs both a promise and a non-blank label; the count, the icon and
        // the divider need only the promise.
        holder.deliveryPromiseAddressButton.visibility = if (cartSummary.deliveryPromise != null && !promiseText.isNullOrBlank()) View.VISIBLE else View.GONE
        holder.deliveryPackageCount.visibility = if (cartSummary.deliveryPromise != null) View.VISIBLE else View.GONE
        holder.deliveryPackageIcon.visibility = if (cartSummary.deliveryPromise != null) View.VISIBLE else View.GONE
        holder.dividerMiddle.visibility =
            if (hasDeliveryPromise()) View.VISIBLE else View.GONE

        // Without a promise, the product cost header's margins are zeroed. Assigning layoutParams
        // back makes the view apply the changed margins.
        if (cartSummary.deliveryPromise == null) {
            (holder.productCostHeader.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    0, 0, 0, 0
                )

                holder.productCostHeader.layoutParams = this
            }
        }

        cartSummary.deliveryPromise?.let {
            holder.deliveryPromiseAddressButton.text = promiseText
        }
    }

    /**
     * The loyalty group follows loyaltyBundle, and the badge variant is picked by the context's
     * dark mode. The end icon is made visible and clickable only when the bundle has non-blank
     * info, which is put on its tag for the shared click listener.
     */
    private fun bindItemBadge(holder: CartSummaryViewHolder, item: CartItemSummary) {
        holder.loyaltyGroup.isVisible = item.loyaltyBundle != null
        holder.loyaltyHeader.text = item.loyaltyBundle?.headerText
        holder.loyaltyBadge.run {
            applyBadge(item.loyaltyBundle?.badge?.select(this@CartSummaryAdapterDelegate.context.isDarkMode))
            setupEndIcon { endIcon ->
                item.loyaltyBundle?.info?.takeUnless { it.isBlank() }?.let { info ->
                    endIcon.visibility = View.VISIBLE
                    endIcon.setOnClickListener(clickListener)
                    endIcon.tag = info
                }
            }
        }
    }

    /**
     * There are three cases. A user who is not promo eligible gets the Plus section hidden. A
     * promo-eligible non-member goes to bindPlusShippingSection. A Plus member in a promo-eligible
     * country matches no branch here and is handled by bindShippingCaption through
     * bindCaptionSection.
     */
    private fun bindItemSection(holder: CartSummaryViewHolder, item: CartItemSummary) {
        when {
            !promoEligible -> hidePlusSection(holder)
            !plusEligible -> bindPlusShippingSection(holder, item)
        }
    }

    /**
     * Shows the campaign name and discount only when hasPromoCampaign is true; the discount uses
     * the same format string as the coupon row.
     */
    private fun bindPromoCampaign(holder: CartSummaryViewHolder) {
        if (cartSummary.hasPromoCampaign) {
            holder.promoCampaignGroup.visibility = View.VISIBLE
            holder.promoCampaignHeader.text = cartSummary.promoCampaign?.campaignName
            holder.promoCampaignValue.text = getFormattedString(
                R.string.cart_discount_price_format,
                cartSummary.promoCampaign?.discountAmount?.let { it.priceText(priceFormatter) }
            )
        } else {
            holder.promoCampaignGroup.visibility = View.GONE
        }
    }

    /**
     * Mirrors bindItemSection. A user who is not eligible gets the caption hidden and a Plus
     * member gets the caption. An eligible non-member leaves the caption as
     * bindPlusShippingSection set it, which is hidden.
     */
    private fun bindCaptionSection(holder: CartSummaryViewHolder) {
        if (!promoEligible) hideShippingCaption(holder)
        else if (plusEligible) bindShippingCaption(holder)

    }

    /**
     * Fills the current and struck-through shipping cost by the kind of cost, then binds the
     * header label and extra info shared by all kinds. Free shipping shows the free text in
     * textPlus5 over a struck note or threshold. A plain cost uses the neutral colour with no
     * struck value. A discounted cost strikes the old price and colours the discount.
     */
    private fun bindShippingCost(holder: CartSummaryViewHolder) {
        val shippingCost = cartSummary.shippingCost
        when (shippingCost) {
            is FreeShipping -> {
                holder.shippingCostBeforeDiscount.text = buildSpannable {
                    strikeThrough {
                        val shippingNote = shippingCost.note
                        if (shippingNote != null) {
                            append(shippingNote.value)
                        } else {
                            // A null threshold reaches the elvis and returns from strikeThrough
                            // with nothing appended, so the struck text stays empty.
                            shippingCost.threshold?.let { append(priceFormatter.format(it)) }
                                ?: return@strikeThrough
                        }
                    }
                }
                // Visibility follows whether anything was appended, for example hidden when note
                // and threshold are both null.
                holder.shippingCostBeforeDiscount.setVisibility(
                    if (holder.shippingCostBeforeDiscount.text.isNotEmpty()) View.VISIBLE
                    else View.GONE
                )
                holder.shippingCostValue.text = buildSpannable {
                    color(resolveColorAttr(context, R.attr.textPlus5)) {
                        append(getString2(R.string.cart_free_shipping_cost))
                    }
                }
            }
            is ShippingCost -> {
                holder.shippingCostValue.text = buildSpannable {
                    color(resolveColorAttr(context, R.attr.textNeutral11)) {
                        // A description, when present, replaces the formatted numeric cost.
                        append(shippingCost.description ?: priceFormatter.format(shippingCost.cost))
                    }
                }
                holder.shippingCostBeforeDiscount.visibility = View.GONE
            }
            is DiscountedShippingCost -> {
                holder.shippingCostBeforeDiscount.text = buildSpannable {
                    strikeThrough {
                        // Labels from the summary take precedence over formatting the raw price
                        // and discount.
                        append(shippingCost.priceLabel ?: priceFormatter.format(shippingCost.price))
                    }
                }
                holder.shippingCostBeforeDiscount.visibility =
                    if (holder.shippingCostBeforeDiscount.text.isNotEmpty()) View.VISIBLE
                    else View.GONE
                holder.shippingCostValue.text = buildSpannable {
                    color(resolveColorAttr(context, R.attr.textPlus5)) {
                        append(shippingCost.discountLabel ?: priceFormatter.format(shippingCost.discount))
                    }
                }
            }
        }
        bindShippingLabel(holder, cartSummary.shippingCost.progressiveText, cartSummary.shippingExplanationSummary)
        bindShippingExtraInfo(holder, cartSummary.shippingCost.garneBex)
    }

    /**
     * The extra info is shown with small regular body text when present, otherwise its Compose
     * view is hidden.
     */
    private fun bindShippingExtraInfo(holder: CartSummaryViewHolder, shippingExtraInfo: GarneBex?) {
        if (shippingExtraInfo == null) {
            holder.additionalShippingInfo.visibility = View.GONE
        } else {
            holder.additionalShippingInfo.visibility = View.VISIBLE
            holder.additionalShippingInfo.setThemedContent {
                UiGarneBex(
                    text = shippingExtraInfo,
                    style = VallarelThemeTokens.typography.body.small.regular
                )
            }
        }
    }

    private fun bindShippingLabel(
        holder: CartSummaryViewHolder,
        shippingLabel: ProgressiveText?,
        shippingExplanationSummary: ShippingExplanationSummary?,
    ) {
        // setOnClickListener in the holder makes the header clickable, so isClickable is reset on
        // every bind to allow taps only when an explanation summary exists.
        holder.shippingCostHeader.isClickable = shippingExplanationSummary != null
        holder.shippingCostHeader.setThemedContent {
            // Falls back to the plain label when the cart has no progressive text
            val label = shippingLabel ?: JustText(NonBlankString(getString2(R.string.cart_shipping_cost_label)))
            // The trailing lambda passed to the label does nothing; header taps reach the view's
            // click listener set in the holder.
            ShopCartSummaryLabel(label) {}
        }
    }

    /**
     * Used when the Plus section takes the place of the shipping rows; showShippingViews brings
     * back only the cost value.
     */
    private fun hideShippingSections(holder: CartSummaryViewHolder) {
        holder.shippingCostValue.visibility = View.GONE
        holder.additionalShippingInfo.visibility = View.GONE
        holder.shippingCostBeforeDiscount.visibility = View.GONE

        holder.shippingCaptionText.visibility = View.GONE
    }

    private fun hidePlusSection(holder: CartSummaryViewHolder) {
        holder.plusPromoBundleGroup.visibility = View.GONE
    }

    private fun hideShippingCaption(holder: CartSummaryViewHolder) {
        holder.shippingCaptionText.visibility = View.GONE
    }

    /**
     * Both flags require the Plus country to be available. For example, a Plus member whose Plus
     * feature is disabled gets plusEligible true and promoEligible false, so the Plus section and
     * the caption are both hidden.
     */
    private fun loadCartItem(cartItem: CartItemSummary) {
        cartSummary = cartItem.cartSummary
        promiseText = cartItem.addressLabel
        plusEligible = cartItem.isVallarelPlusUser && cartItem.isVallarelPlusCountryAvailable
        promoEligible = cartItem.isVallarelPlusEnabled && cartItem.isVallarelPlusCountryAvailable
    }

    /**
     * Hides the Compose row when the item is null and otherwise renders it as a summary line. The
     * default onAction ignores actions, and only the withholding row receives the delegate's
     * onAction.
     */
    private fun bindCartSummaryItem(
        summaryItems: CartSummaryItem?,
        textView: ComposeView,
        onAction: (Action) -> Unit = {},
    ) {
        textView.isVisible = summaryItems != null
        summaryItems?.run {
            textView.setThemedContent {
                UiShopCartSummaryLine(this, priceFormatter, onAction)
            }
        }
    }

    /**
     * Resets to the plain shipping layout first, so a recycled holder does not keep a previous
     * row's Plus section when this summary has none.
     */
    private fun bindPlusShippingSection(holder: CartSummaryViewHolder, item: CartItemSummary) {
        holder.plusPromoBundleGroup.visibility = View.GONE
        showShippingViews(holder)
        // Without a plus section the shipping rows stay as bindShippingCost left them.
        val plusShippingSection = item.cartSummary.plusShippingSection ?: return

        // When a section exists, it is shown full width with a small top gap, and
        // hideShippingSections then removes the cost, the struck cost, the extra info and the
        // caption.
        holder.plusPromoBundleGroup.visibility = View.VISIBLE
        holder.plusPromoBundle.setThemedContent {
            PlusShippingSectionContent(
                plusShippingSection,
                onAction = { action -> onAction(action) },
                modifier = Modifier.fillMaxWidth().padding(top = VallarelThemeTokens.spacing.xxSmall)
            )
        }
        hideShippingSections(holder)
    }

    /**
     * Plus members see the caption instead of the Plus section; a null caption text hides it.
     */
    private fun bindShippingCaption(holder: CartSummaryViewHolder) {
        hidePlusSection(holder)
        if (cartSummary.shippingCaption?.text == null) {
            holder.shippingCaptionText.visibility = View.GONE
        } else {
            holder.shippingCaptionText.visibility = View.VISIBLE
            // The caption text is parsed as HTML, given a textPlus5 foreground span and then has
            // its spans applied; the three steps are passed to the builder in that order.
            holder.shippingCaptionText.text = CaptionSpannableBuilder.buildSpannable(
                { it.setSpanned(Html.fromHtml(cartSummary.shippingCaption?.text)) },
                { it.addSpan(ForegroundColorSpan(resolveColorAttr(context, R.attr.textPlus5)), Spannable.SPAN_INCLUSIVE_INCLUSIVE) },
                { it.applySpans() }
            )
        }
    }

    private fun hasDeliveryPromise(): Boolean {
        return cartSummary.deliveryPromise != null
    }

    /**
     * Claims a position only when the item is a CartItemSummary; the casts in bindViewHolder rely
     * on this match.
     */
    override fun isForViewType(items: List<CartItem>, position: Int): Boolean = items[position] is CartItemSummary

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        val view = inflater.inflate(R.layout.cell_shop_cart_summary, parent, false)
        return CartSummaryViewHolder(view, clickListener)
    }

    /**
     * Payloads are not inspected, so every bind rebinds the whole cell.
     */
    override fun bindViewHolder(
        items: List<CartItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val cartSummaryViewHolder = holder as CartSummaryViewHolder
        val cartItemSummary = items[position] as CartItemSummary
        // Must come first, because every helper below reads the fields it sets.
        loadCartItem(cartItemSummary)
        cartSummaryViewHolder.productCostValue.text = cartSummary.productCost.totalText(priceFormatter)
        cartSummaryViewHolder.totalCostValue.text = cartSummary.totalCost.totalText(priceFormatter)
        // A blank shipment count hides the count and icon here, but bindDeliveryPromise can change
        // that later.
        val hasShipments = cartSummary.shipmentCount.isNotBlank()
        cartSummaryViewHolder.deliveryPackageIcon.visibility = if (hasShipments) View.VISIBLE else View.GONE
        cartSummaryViewHolder.deliveryPackageCount.visibility = if (hasShipments) View.VISIBLE else View.GONE
        cartSummaryViewHolder.deliveryPackageCount.text = cartSummary.shipmentCount

        bindCartSummaryItem(cartSummary.additionalServices, cartSummaryViewHolder.productServicesHeader)
        bindCartSummaryItem(cartSummary.packaging, cartSummaryViewHolder.bagsLabel)
        bindCartSummaryItem(cartSummary.withholding, cartSummaryViewHolder.withholdingCostHeader, onAction)
        bindShippingCost(cartSummaryViewHolder)
        bindPromoCampaign(cartSummaryViewHolder)
        bindAppliedCoupon(cartSummaryViewHolder)
        bindItemSection(cartSummaryViewHolder, cartItemSummary)
        bindCaptionSection(cartSummaryViewHolder)
        bindItemBadge(cartSummaryViewHolder, cartItemSummary)
        bindDeliveryPromise(cartSummaryViewHolder)
    }

    /**
     * Looks up every view once at creation. Each !! makes a missing id in cell_shop_cart_summary
     * fail here rather than during a bind. The shared click listener is attached to the coupon
     * remove button, the address button and the shipping header.
     */
    class CartSummaryViewHolder(view: View, onClickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        val productCostHeader = itemView.findViewById<TextView>(R.id.shop_cart_product_cost_header)!!
        val productCostValue = itemView.findViewById<TextView>(R.id.shop_cart_product_cost_value)!!

        val bagsLabel = itemView.findViewById<ComposeView>(R.id.shop_cart_bags_label)!!

        val withholdingCostHeader = itemView.findViewById<ComposeView>(R.id.shop_cart_withholding_cost_header)!!

        val shippingCostValue = itemView.findViewById<TextView>(R.id.shop_cart_shipping_cost_value)!!
        val shippingCostBeforeDiscount =
            itemView.findViewById<TextView>(R.id.shop_cart_shipping_cost_before_discount_value)!!

        val appliedCouponHeader = itemView.findViewById<TextView>(R.id.shop_cart_applied_coupon_header)!!
        val appliedCouponCode = itemView.findViewById<TextView>(R.id.shop_cart_applied_coupon_code)!!
        val appliedCouponRemove = itemView.findViewById<ButtonText>(R.id.shop_cart_applied_coupon_remove)!!.apply {
            setOnClickListener(onClickListener)
        }
        val appliedCouponDiscountValue =
            itemView.findViewById<TextView>(R.id.shop_cart_applied_coupon_discount_value)!!
        val appliedCouponDiscountGroup =
            itemView.findViewById<Group>(R.id.shop_cart_applied_coupon_discount_group)!!
        val totalCostValue = itemView.findViewById<TextView>(R.id.shop_cart_total_cost_value)!!

        val promoCampaignHeader =
            itemView.findViewById<TextView>(R.id.shop_cart_promo_campaign_discount_header)!!
        val promoCampaignValue =
            itemView.findViewById<TextView>(R.id.shop_cart_promo_campaign_discount_value)!!
        val promoCampaignGroup =
            itemView.findViewById<Group>(R.id.shop_cart_promo_campaign_discount_group)!!

        val deliveryPromiseAddressButton =
            itemView.findViewById<ButtonText>(R.id.delivery_promise_address_button)!!.apply {
                setOnClickListener(onClickListener)
            }

        val deliveryPackageCount =
            itemView.findViewById<TextView>(R.id.delivery_package_count)!!
        val deliveryPackageIcon =
            itemView.findViewById<ImageView>(R.id.delivery_package_icon)!!

        val shippingCaptionText =
            itemView.findViewById<TextView>(R.id.shop_cart_shipping_caption_text)!!
        val shippingCostHeader = itemView.findViewById<ComposeView>(R.id.shop_cart_shipping_cost_header)!!.apply {
            setOnClickListener(onClickListener)
        }
        val plusPromoBundleGroup: Group = itemView.findViewById(R.id.shop_cart_plus_promo_bundle_group)!!
        val plusPromoBundle: ComposeView = itemView.findViewById(R.id.shop_cart_plus_promo_bundle)!!

        val dividerMiddle: View =
            itemView.findViewById(R.id.dividerMiddle)!!

        val productServicesHeader = itemView.findViewById<ComposeView>(R.id.shop_cart_product_services_header)!!

        val loyaltyGroup = itemView.findViewById<Group>(R.id.shop_cart_loyalty_group)!!
        val loyaltyHeader = itemView.findViewById<TextView>(R.id.shop_cart_loyalty_header)!!
        val loyaltyBadge = itemView.findViewById<BadgeView>(R.id.shop_cart_loyalty_badge)!!
        val additionalShippingInfo = itemView.findViewById<ComposeView>(R.id.additional_shipping_info)!!
    }
}
