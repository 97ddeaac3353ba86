/*
 * Derives the cart overview terms and the selected shop id from Meta's listing keywords, keeping
 * the terms in their original order.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.cart.CartOverviewTerm

val Meta.cartOverviewTerms: List<CartOverviewTerm>
    get() = buildList {
        val term = listingKeywords.terms
        for (termKeyValue in term) {
            add(CartOverviewTerm(termKeyValue.key.value, termKeyValue.value.value))
        }
    }

val Meta.selectedShopId: Long?
    get() = listingKeywords.findTerm("shop_id")?.value?.value?.toLong()
