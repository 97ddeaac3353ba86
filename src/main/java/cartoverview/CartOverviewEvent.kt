package cartoverview

import vallarel.sdk.domain.entities.cart.CartOverviewTerm

/** What the cart overview widget is asked to do. */
sealed interface CartOverviewEvent

/** Load the overview of the cart for the listing's new terms. */
data class SetCartTerms(val terms: List<CartOverviewTerm>) : CartOverviewEvent

/** Load the overview of the cart again for the same terms, after the cart changed. */
data class RefreshCartTerms(val terms: List<CartOverviewTerm>) : CartOverviewEvent
