/*
 * Cart row for a banner with an optional caption and an optional explanations modal; either may be
 * null.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.cart.CartBannerCaption
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal

@Parcelize
class CartItemPlusBanner(
    val bannerContent: CartBannerCaption?,
    val plusExplanationModal: PlusExplanationsModal?,
) : CartItem()
