/*
 * Sealed base of a shop's recommendation states, each tied to a shop id.
 */
package gr.vallarel.ui.cart.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class ShopRecommendationsState(open val shopId: Long) : RootObject
