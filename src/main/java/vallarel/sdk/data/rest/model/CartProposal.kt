package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.cart.DeliveryPromiseDelay
import app.domain.util.NonBlankChecks

@JsonObject
class CartProposal : CartInfoType() {
    @JsonField
    var type: String? = null

    @JsonField
    var label: String? = null

    @JsonField(name = ["coupon_redemption"])
    var couponRedemption: RestEcommerceCartCoupons? = null

    @JsonField(name = ["proceed_to_checkout_action"])
    var proceedToCheckoutAction: RestAction? = null

    @JsonField(name = ["packages"])
    var packages: List<CartPackage> = emptyList()

    @JsonField
    var summary: EcommerceCartSummary = EcommerceCartSummary()

    /**
     * index is passed through unchanged. apply sets the delay on the summary from toCartSummary
     * before the summary is stored, and does so only when that summary has a deliveryPromise.
     */
    fun toDomain(index: Int): vallarel.sdk.domain.entities.cart.CartProposal? {
        return vallarel.sdk.domain.entities.cart.CartProposal(
            baseObjectId = objectId,
            type = type.orEmpty(),
            label = label.orEmpty(),
            cartPackages = packages.mapNotNull {
                it.toDomain()
            },
            overallDeliveryInfo = toCartDeliveryInfo(),
            summary = toCartSummary(summary)
                .apply {
                    deliveryPromise?.delay = buildDeliveryPromiseDelay()
                },
            index = index,
            coupons = couponRedemption?.toEntryPoint(),
            action = proceedToCheckoutAction
                ?.toAction()
                ?: return null
        )
    }

    /**
     * A delay is built only when infoType equals "SHIPMENT_DELAY" exactly and both info and
     * infoTooltip contain text. A matching type with a blank tooltip still gives null.
     */
    private fun buildDeliveryPromiseDelay(): DeliveryPromiseDelay? {
        if (infoType != "SHIPMENT_DELAY") {
            return null
        }

        val info = info.takeIf { NonBlankChecks.hasText(it) } ?: return null
        val infoTooltip = infoTooltip.takeIf { NonBlankChecks.hasText(it) } ?: return null

        return DeliveryPromiseDelay(info, infoTooltip)
    }
}
