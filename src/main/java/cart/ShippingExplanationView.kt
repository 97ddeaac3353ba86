/*
 * View contract for shipping explanation screens: pages of product shipping details, plus
 * explanation info and a hide call.
 */
package cart

import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.cart.ProductShippingDetails
import vallarel.sdk.domain.entities.cart.ShippingExplanationInfo

interface ShippingExplanationView : PagedDataView<List<ProductShippingDetails>> {

    fun setShippingExplanationInfo(shippingExplanationInfo: ShippingExplanationInfo)

    fun hideShippingDetails()
}
