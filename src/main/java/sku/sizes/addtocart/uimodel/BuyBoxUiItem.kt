package sku.sizes.addtocart.uimodel

import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * The shop information that the size picker shows under the sizes once a size can be added:
 * shipping and return texts on the start side, the price caption and the badge on the end side.
 */
data class BuyBoxUiItem(
    val title: ProgressiveText?,
    val subtitle: ProgressiveText?,
    val trailingText: ProgressiveText?,
    val badge: ExtendedBadge?,
) {
    companion object {
        /** Null when the sku's cart details carry none of the texts or the badge. */
        fun create(
            bestPriceLabel: ProgressiveText?,
            bottomBadge: ExtendedBadge?,
            returnLabel: ProgressiveText?,
            shippingCaption: ProgressiveText?,
        ): BuyBoxUiItem? {
            if (bestPriceLabel == null && bottomBadge == null && returnLabel == null && shippingCaption == null) return null
            return BuyBoxUiItem(
                title = shippingCaption,
                subtitle = returnLabel,
                trailingText = bestPriceLabel,
                badge = bottomBadge,
            )
        }
    }
}
