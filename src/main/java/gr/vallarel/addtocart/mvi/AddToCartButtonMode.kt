package gr.vallarel.addtocart.mvi

import vallarel.sdk.domain.entities.RootObject

/**
 * The different modes of the add-to-cart button.
 */
sealed class AddToCartButtonMode : RootObject
