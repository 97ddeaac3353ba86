package gr.vallarel.addtocart.mvi

/**
 * The cart id that the source carries, if any (the listing syncs with that cart after a login).
 */
fun cartItemOf(source: AddToCartSource): Long? = when (source) {
    is SkuSource -> source.cartId
    is ContentSectionListingSkuSource -> source.cartId
    is ContentSectionSkuSource -> source.cartId
    else -> null
}
