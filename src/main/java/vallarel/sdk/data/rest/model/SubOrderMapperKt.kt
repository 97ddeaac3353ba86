/*
 * Maps a REST marketplace sub-order to its domain form. Nested parts go to their own mappers, and
 * missing strings become empty text.
 */
package vallarel.sdk.data.rest.model

import order.returns.PaymentMethod2
import vallarel.sdk.domain.entities.marketplace.Payment

/**
 * A null statusCode becomes "" before parseOrderStatus. Optional sections such as the timeline,
 * badge and shop info stay null when absent.
 */
fun SubOrder.toSubOrder(): vallarel.sdk.domain.entities.marketplace.SubOrder =
    vallarel.sdk.domain.entities.marketplace.SubOrder(
        baseObjectId = objectId,
        shopName = shopName ?: "",
        lineItems = lineItems.map { it.toLineItem() },
        trackingInfo = trackingInfo.toTrackingInfo(),
        statusLabel = status ?: "",
        statusCode = (statusCode ?: "").parseOrderStatus(),
        payment = Payment(
            paymentMethod = when (cashOnDeliveryCost > 0.0) {
                // The payment method is derived rather than read: any cashOnDeliveryCost above 0.0
                // means COD, so 0.01 gives COD, while 0.0 or less gives CARD.
                true -> PaymentMethod2.COD
                else -> PaymentMethod2.CARD
            },
            productCost = productCost,
            cashOnDeliveryCost = cashOnDeliveryCost,
            shippingCost = shippingCost,
            totalCost = totalCost
        ),
        adjustmentDiscount = productCostAdjustment.toAdjustmentDiscount(),
        showPaymentSummary = showPaymentSummary,
        courierPickupInfo = courierPickupInfo.toDomain(),
        timeLineInfo = timeLineInfo?.toTimeLineInfo(),
        badge = badge?.toThemedBadge(),
        additionalServices = additionalServicesSection?.toAdditionalServiceHeader(),
        shopInfo = shopInfo?.toShopInfo(),
        invoiceUrl = invoiceUrl ?: "",
    )
