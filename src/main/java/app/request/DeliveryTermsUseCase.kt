/*
 * Request whose parameters are the base parameters plus one entry per delivery term, added through
 * withDeliveryTerms.
 */
package app.request

import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

class DeliveryTermsUseCase(private val terms: List<DeliverySlotTerm>) : BaseRequest() {

	override fun buildParams(): MutableMap<String, Any> {
		return super.buildParams().withDeliveryTerms(terms)
	}
}
