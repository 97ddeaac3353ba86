/*
 * Supplies shipping explanation dialogs on demand. Each one is a fresh instance carrying the
 * summary and the plus-user flag given at construction.
 */
package gr.vallarel.ui.cart

import vallarel.sdk.domain.entities.cart.ShippingExplanationSummary
import app.fragment.FragmentProvider

class ShippingExplanationFactory constructor(
    private val shipmentExplanationSummary: ShippingExplanationSummary,
    private val isVallarelPlusUser: Boolean
): FragmentProvider{

    override fun create(): ShippingExplanationDialog {
        return ShippingExplanationDialog.newInstance(shipmentExplanationSummary, isVallarelPlusUser)
    }
}
