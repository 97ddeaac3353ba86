/*
 * Carries the delivery explainers for a package progress bar and refuses to exist without at least
 * one.
 */
package vallarel.sdk.domain.entities.cart

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.Progress

@Parcelize
class CartPackageCompletedProgressBar(
    override val deliveryExplainers: List<CartPackageProgressBarDeliveryExplainer>
) : CartPackageProgressBarInfo() {
    private val progress = Progress.DEFAULT

    /**
     * require throws IllegalArgumentException with this message when the list is empty.
     */
    init {
        require(deliveryExplainers.isNotEmpty()) {
            "Delivery explainers must not be empty"
        }
    }
}
