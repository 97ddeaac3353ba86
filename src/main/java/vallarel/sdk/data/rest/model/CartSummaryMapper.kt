/*
 * Maps the REST cart summary (`EcommerceCartSummary`) into the domain `CartSummary`.
 * `toCartSummary` copies the plain fields and hands each optional section to a private helper.
 * Each helper reads only the summary it is given, and returns null when the section's label, badge
 * fields or price cannot be built, so that section is left out of the result. Several helpers use
 * `?: return null` inside `let`; because `let` is inline, that returns from the helper itself and
 * drops the whole section. Shipping cost is the one section that is never null, because it always
 * resolves to one of three variants.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.cart.CartDiscountCoupon
import vallarel.sdk.domain.entities.cart.CartPromoCampaign
import vallarel.sdk.domain.entities.cart.CartShippingCost
import vallarel.sdk.domain.entities.cart.CartSummary
import vallarel.sdk.domain.entities.cart.CartSummaryItem
import vallarel.sdk.domain.entities.cart.DiscountedShippingCost
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.cart.FreeShipping
import vallarel.sdk.domain.entities.cart.ShippingCost
import vallarel.sdk.domain.entities.cart.TotalCost
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.Price

/**
 * A missing `plusBundleAttached` becomes false. Every other optional section stays null when its
 * helper or mapper yields nothing.
 */
fun toCartSummary(ecommerceCartSummary: EcommerceCartSummary): CartSummary {
    return CartSummary(
        active = ecommerceCartSummary.exists,
        productCost = TotalCost.create(
            ecommerceCartSummary.productCost,
            formattedTotalCost = ecommerceCartSummary.formattedProductCost?.orNullIfBlank()
        ),
        totalCost = TotalCost.create(
            ecommerceCartSummary.totalCost,
            formattedTotalCost = ecommerceCartSummary.formattedTotalCost?.orNullIfBlank()
        ),
        shopCount = ecommerceCartSummary.shopCount,
        shippingCost = toShippingCost(ecommerceCartSummary),
        discountCoupon = toDiscountCoupon(ecommerceCartSummary),
        promoCampaign = toPromoCampaign(ecommerceCartSummary),
        shippingCaption = ecommerceCartSummary.shippingCaption?.toCartShippingCaption(),
        shippingExplanationSummary = ecommerceCartSummary.shippingExplanationModal.toShippingExplanationSummary(),
        deliveryPromise = ecommerceCartSummary.deliveryPromise?.toCartPromise(),
        shipmentCount = ecommerceCartSummary.shipmentCount.orEmpty(),
        plusBundlePromo = ecommerceCartSummary.plusBundlePromo?.toPlusBundlePromo(),
        plusShippingSection = ecommerceCartSummary.shippingSection?.toPlusShippingSection(),
        additionalServices = toJustTextSummaryItem(ecommerceCartSummary),
        loyaltyBundle = toExtendedBadge(ecommerceCartSummary),
        message = ecommerceCartSummary.message?.toCheckoutMessage(),
        allowsProceedToCheckout = ecommerceCartSummary.allowsToProceedToCheckout,
        packaging = toProgressiveSummaryItem(ecommerceCartSummary),
        deliveryAddress = ecommerceCartSummary.deliveryAddress,
        hasPlusBundleAttached = ecommerceCartSummary.plusBundleAttached ?: false,
        withholding = toSecondaryProgressiveSummaryItem(ecommerceCartSummary)
    )
}

/**
 * Mapper for the additional service section.
 * If the label is null/empty we return null
 */
private fun toJustTextSummaryItem(ecommerceCartSummary: EcommerceCartSummary): CartSummaryItem? {
    // The `?: return null` inside `let` exits this function. A label whose price cannot be built
    // therefore gives no item at all, not an item with a missing cost.
    return ecommerceCartSummary.additionalServicesLabel
        .orNullIfBlank()
        ?.let { label ->
            CartSummaryItem(
                label = JustText(label),
                cost = Price.factory.createPrice(
                    value = ecommerceCartSummary.additionalServicesPrice,
                    formattedValue = ecommerceCartSummary.formattedAdditionalServicesPrice?.orNullIfBlank(),
                ) ?: return null
            )
        }
}

/**
 * Mapper for the packaging section.
 * If the label is null/empty we return null
 */
private fun toProgressiveSummaryItem(ecommerceCartSummary: EcommerceCartSummary): CartSummaryItem? {
    // A null from `toProgressiveText` drops the section just as a missing label does. A label that
    // converts but has no buildable price also returns null.
    return ecommerceCartSummary.packagingLabel?.toProgressiveText()?.let {
        CartSummaryItem(
            label = it,
            cost = Price.factory.createPrice(
                value = ecommerceCartSummary.packagingCost,
                formattedValue = ecommerceCartSummary.formattedPackagingCost?.orNullIfBlank()
            ) ?: return null
        )
    }
}

/**
 * Builds the price adjustment reserve section, passed to `CartSummary` as `withholding`. It has
 * the same shape as packaging: the label must convert to progressive text and the price must
 * build, or the result is null.
 */
private fun toSecondaryProgressiveSummaryItem(ecommerceCartSummary: EcommerceCartSummary): CartSummaryItem? {
    return ecommerceCartSummary.priceAdjustmentReserveLabel?.toProgressiveText()?.let {
        CartSummaryItem(
            label = it,
            cost = Price.factory.createPrice(
                value = ecommerceCartSummary.priceAdjustmentReserve,
                formattedValue = ecommerceCartSummary.formattedPriceAdjustmentReserve?.orNullIfBlank()
            ) ?: return null
        )
    }
}

/**
 * Maps the discount coupon. If the required fields are missing, this method  returns null
 */
private fun toDiscountCoupon(ecommerceCartSummary: EcommerceCartSummary): CartDiscountCoupon? {
    // The price is built before the emptiness check below. If it cannot be built, the coupon is
    // null even when `couponApplied` is true or a code is present.
    val couponPrice = Price.factory.createPrice(
        value = ecommerceCartSummary.couponDiscount,
        formattedValue = ecommerceCartSummary.formattedCouponDiscount?.orNullIfBlank()
    ) ?: return null

    // Returns null only when all four hold: the coupon is not applied, and there is no discount,
    // no percentage and no code. Any one of them is enough to keep the coupon.
    if ((ecommerceCartSummary.couponApplied == false || ecommerceCartSummary.couponApplied == null)
        && ecommerceCartSummary.couponDiscount == null
        && ecommerceCartSummary.couponPercentage == null
        && ecommerceCartSummary.couponCode.isNullOrEmpty()
    ) {
        return null
    }
    // Missing values get defaults: an empty code, a percentage of 0.0 and `couponApplied` false.
    return CartDiscountCoupon(
        couponCode = ecommerceCartSummary.couponCode ?: "",
        couponPercentage = ecommerceCartSummary.couponPercentage ?: .0,
        couponDiscount = couponPrice,
        couponApplied = ecommerceCartSummary.couponApplied ?: false
    )
}

/**
 * Mapper for the price badge section.
 * If the label is null/empty we return null
 */
private fun toExtendedBadge(ecommerceCartSummary: EcommerceCartSummary): ExtendedBadge? {
    val label = ecommerceCartSummary.loyaltyPointsLabel
    val loyaltyPointsBadge = ecommerceCartSummary.loyaltyPointsBadge

    // Check that all required fields are not null
    if (listOf(
            label,
            loyaltyPointsBadge,
            loyaltyPointsBadge?.backgroundColor,
            loyaltyPointsBadge?.backgroundColorDark,
            loyaltyPointsBadge?.textColor,
            loyaltyPointsBadge?.textColorDark,
            loyaltyPointsBadge?.text,
            loyaltyPointsBadge?.attributedText,
        ).any { it == null }
    ) return null

    // A label that is present but blank is rejected as well.
    if (label.isNullOrBlank()) return null

    // The attributed text is checked again here, and a null badge from `toThemedBadge` also gives
    // null.
    val priceBadge = loyaltyPointsBadge?.toThemedBadge(loyaltyPointsBadge.attributedText ?: return null) ?: return null
    // `label` is known to be non-null here because of the checks above. The tooltip is optional,
    // so a blank one only leaves `info` null.
    return ExtendedBadge(
        headerText = label!!,
        badge = priceBadge,
        info = ecommerceCartSummary.loyaltyPointsTooltip.orNullIfBlank()?.value
    )
}

/**
 * Maps the promo campaign. If the required fields are missing, this method  returns null
 */
private fun toPromoCampaign(ecommerceCartSummary: EcommerceCartSummary): CartPromoCampaign? {
    // A missing discount amount is treated as 0.0 before the price is built.
    val promoDiscount = Price.factory.createPrice(
        value = ecommerceCartSummary.promoDiscountAmount ?: .0,
        formattedValue = ecommerceCartSummary.formattedPromoDiscountAmount?.orNullIfBlank()
    )

    // A campaign appears only when its name is non-null and non-empty.
    return ecommerceCartSummary.promoCampaign
        ?.takeIf { it.isNotEmpty() }
        ?.let { CartPromoCampaign(campaignName = it, discountAmount = promoDiscount!!) }
}

/**
 * Maps shipping cost, based on the logic in cart summary
 */
private fun toShippingCost(ecommerceCartSummary: EcommerceCartSummary): CartShippingCost {
    return with(ecommerceCartSummary) {
        // The branches are tried in order, so `zeroShippingCost` wins over any amounts.
        when {
            zeroShippingCost -> FreeShipping(
                progressiveText = shippingCostLabel?.toProgressiveText(),
                garneBex = shippingCostExtra?.toProgressiveText() as? GarneBex
            )

            // Example: `shippingCost` 10.0 and `shippingCostAfterDiscount` 7.5 give
            // `DiscountedShippingCost(price = 10.0, discount = 7.5)`. If both are 10.0, or either
            // one is 0.0 or less, the `else` branch builds a plain `ShippingCost`. In every
            // branch, an extra text that does not convert to a `GarneBex` becomes null.
            shippingCostAfterDiscount > 0.0 && shippingCost > 0.0 && shippingCostAfterDiscount != shippingCost -> {
                DiscountedShippingCost(
                    progressiveText = shippingCostLabel?.toProgressiveText(),
                    garneBex = shippingCostExtra?.toProgressiveText() as? GarneBex,
                    price = shippingCost,
                    discount = shippingCostAfterDiscount,
                    priceLabel = formattedShippingCost.orNullIfBlank()?.value,
                    discountLabel = formattedShippingCostAfterDiscount.orNullIfBlank()?.value
                )
            }

            else -> ShippingCost(
                progressiveText = shippingCostLabel?.toProgressiveText(),
                garneBex = shippingCostExtra?.toProgressiveText() as? GarneBex,
                cost = shippingCost,
                description = formattedShippingCost.orNullIfBlank()?.value
            )
        }
    }
}
