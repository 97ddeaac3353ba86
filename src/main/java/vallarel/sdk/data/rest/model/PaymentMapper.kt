/*
 * Builds a domain payment breakdown from a REST payment summary. The payment method arrives as a
 * separate string argument, and installments go through their own mapper, which may yield null.
 */
package vallarel.sdk.data.rest.model

import order.returns.PaymentMethod2 as PaymentMethod
import vallarel.sdk.domain.entities.marketplace.PaymentBreakdown

/**
 * Several fields are renamed on the way, e.g. promoDiscountAmount becomes campaignDiscount and
 * totalAfterRefunds becomes totalPayed.
 */
fun PaymentSummary.toPaymentBreakdown(paymentMethod: String): PaymentBreakdown {
    return PaymentBreakdown(
        paymentMethod = paymentMethod.toPaymentMethod(),
        totalProductCost = initialProductCost,
        shippingCost = shippingCost,
        codCost = cashOnDeliveryCost,
        loyaltyDiscount = loyaltyDiscountAmount,
        freeShippingDiscount = freeShippingAmount,
        couponDiscount = effectiveCouponDiscount,
        campaignDiscount = promoDiscountAmount,
        totalChargedCost = totalCharged,
        totalRefundsDiscount = totalRefunds,
        totalPayed = totalAfterRefunds,
        replacementDiscount = replacementDiscountAmount,
        installments = installments.toInstallments()
    )
}

/**
 * Matching is exact and case-sensitive, so null, "Card" or any other string maps to OTHER.
 */
fun String?.toPaymentMethod() =
    when (this) {
        "card" -> PaymentMethod.CARD
        "cash_on_delivery" -> PaymentMethod.COD
        else -> PaymentMethod.OTHER
    }
