/*
 * Writes each term into the map under its key's value and returns that same map; where keys
 * repeat, the last term wins.
 */
package app.request

import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

internal fun MutableMap<String, Any>.withDeliveryTerms(terms: List<DeliverySlotTerm>) = putDeliveryTerms(terms)

private fun MutableMap<String, Any>.putDeliveryTerms(terms: List<DeliverySlotTerm>) = apply {
	terms.forEach {
		this[it.key.value] = it.value.value
	}
}
