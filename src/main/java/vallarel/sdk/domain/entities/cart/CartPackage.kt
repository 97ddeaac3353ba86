/*
 * Describes one package in the cart: its id, shop name and line items, plus optional delivery,
 * progress bar info, options, storefront button and item recommendation.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton

@Parcelize
data class CartPackage(val id: NonBlankString,
                         val shopName: NonBlankString,
                         val lineItems: List<CartLineItem>,
                         val delivery: CartPackageDelivery?,
                         val cartPackageProgressBarInfo: CartPackageProgressBarInfo? = null,
                         val options: CartPackageOptions? = null,
                         val seeStorefrontProducts: ThemedButton? = null,
                         val itemRecommendation: CartRecommendationItem? = null) : Parcelable {
    /**
     * Returns true only when a delivery was supplied; a package built with a null delivery reports
     * false.
     */
    fun hasDelivery(): Boolean {
        return this.delivery != null
    }
}
