/*
 * Pushes a shipping explanation summary to its view in one pass: the loading state first, then the
 * product shipping details as data, the explanation info, and finally a request to hide the
 * details.
 */
package cart

import presenter.BasePresenter
import vallarel.sdk.domain.entities.cart.ShippingExplanationSummary

class ShippingExplanationPresenter(
    private val shippingExplanationSummary: ShippingExplanationSummary?
) : BasePresenter<ShippingExplanationView>() {

    fun loadShippingExplanation() {
        // With no summary or no attached view, nothing is sent to the view at all, not even the
        // loading state.
        if (shippingExplanationSummary == null || !isViewAttached) return

        withView { it.showLoading() }

        withView {
            val details = shippingExplanationSummary.productsShippingDetails
            it.setData(details)
            it.setShippingExplanationInfo(shippingExplanationSummary.shippingExplanationInfo)
            it.hideShippingDetails()
        }
    }
}
