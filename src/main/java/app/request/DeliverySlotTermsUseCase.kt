/*
 * Adds each delivery term to the base parameters, then the slot id under "delivery_slot", so the
 * id wins over any term with that key.
 */
package app.request

import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

class DeliverySlotTermsUseCase(
	private val deliverySlotId: String,
	private val terms: List<DeliverySlotTerm>
) : BaseRequest() {

	override fun buildParams(): MutableMap<String, Any> {
		return super.buildParams()
			.withDeliveryTerms(terms)
			.apply {
				this["delivery_slot"] = deliverySlotId
			}
	}
}
