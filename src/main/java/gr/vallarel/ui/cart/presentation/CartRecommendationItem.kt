/*
 * Sealed base type for the cart recommendation entries defined alongside it.
 */
package gr.vallarel.ui.cart.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class CartRecommendationItem : RootObject
