package gr.vallarel.addtocart.mvi

/**
 * Action sent when the required assortments have been filled in.
 */
sealed class AssortmentsFilled : AddToCartAction
