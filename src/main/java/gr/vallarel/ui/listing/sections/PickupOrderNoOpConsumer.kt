package gr.vallarel.ui.listing.sections

import vallarel.sdk.domain.entities.section.PickupOrder

/**
 * Accepts a PickupOrder and discards it without any side effect.
 */
private object PickupOrderNoOpConsumer : (PickupOrder) -> Unit {
    override fun invoke(p0: PickupOrder) {
    }
}
