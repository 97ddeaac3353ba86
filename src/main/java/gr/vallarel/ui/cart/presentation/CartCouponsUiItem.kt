/*
 * Describes the cart's coupon section: its header texts, coupon count, expanded state, themed icon
 * and coupon list, with small values derived for the view.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import s50.isBlankOrNull
import vallarel.sdk.domain.entities.common.ThemedUrlImage

@Parcelize
data class CartCouponsUiItem(
        val title: String,
        val inputTitle: String?,
        val count: Int,
        val isExpanded: Boolean,
        private val icon: ThemedUrlImage,
        val coupons: List<CartCouponItemUiItem>
) : CartItem() {
    val hasCoupons: Boolean = coupons.isNotEmpty()

    private val inputTitleBlank: Boolean = isBlankOrNull(inputTitle)

    fun getIconUrl(isNightModeEnabled: Boolean): String {
        return icon.c(isNightModeEnabled).e()
    }

    /**
     * Turns the expand arrow 180 degrees when expanded and leaves it at 0 when collapsed.
     */
    fun getRotation(): Float {
        return if (isExpanded) 180f else 0f
    }

    fun isInputTitleBlank(): Boolean {
        return inputTitleBlank
    }
}
