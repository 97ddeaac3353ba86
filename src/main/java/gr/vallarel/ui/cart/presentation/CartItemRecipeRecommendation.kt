/*
 * Data class row wrapping one mini vertical content section, so equality compares that section.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.section.ContentSectionMiniVerticalItems

@Parcelize
data class CartItemRecipeRecommendation(val section: ContentSectionMiniVerticalItems) : CartItem()
