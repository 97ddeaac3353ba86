/*
 * Holds cart overview terms together with the withFilters flag.
 */
package app.content

import vallarel.sdk.domain.entities.cart.CartOverviewTerm

internal data class CartOverview(
    val withFilters: Boolean,
    val terms: List<CartOverviewTerm>
)
