package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Indicates that the [AddToCartButton] has been rendered for the first time
 *
 * @property quantityCaption the text rendered by the [AddToCartButton]
 * @property quantity the quantity of products picked by a user for a group
 * of product sources
 * @property hasReachedMaxQuantity whether the maximum quantity of products allowed to be picked
 * has been selected, only available for actions that refer to a group of product sources
 * @property isDisabled if add to cart functionality is disabled for current product
 */
@Parcelize
@Stable
class RenderedForTheFirstTime(
    private val quantityCaption: String,
    val quantity: Int = 0,
    val hasReachedMaxQuantity: Boolean = false,
    val isDisabled: Boolean = false
) : AddToCartAction
