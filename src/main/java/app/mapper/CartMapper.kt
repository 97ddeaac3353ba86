/*
 * Maps ecommerce cart responses and their Meta into cart screen state, coupon texts and cart
 * extras. Line-item responses become CartState, and private helpers keep only non-blank messages.
 * Meta extensions build the summary and the coupon action data, repeating the same message
 * filtering.
 */
package app.mapper

import app.cart.checkout.CartExtras
import app.cart.checkout.CartState
import app.cart.checkout.CouponMessageExtras
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.toCart
import vallarel.sdk.data.rest.model.toCartLineItem
import vallarel.sdk.data.rest.response.ResponseEcommerceCart
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItem
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItems
import vallarel.sdk.data.rest.response.ResponseEcommerceCoupon
import vallarel.sdk.domain.entities.cart.Cart
import vallarel.sdk.domain.entities.common.NonBlankString

object CartMapper {
    /**
     * Add-to-cart is disabled whenever the response carries recommendations, as reported by
     * hasRecommendations.
     */
    fun toCartLineItemsInfo(response: ResponseEcommerceCartLineItems): CartState =
        CartState(
            cartLineItems = response.ecommerceLineItems.map { it.toCartLineItem() },
            cartRecommendations = response.mapRecommendations(),
            addToCartDisabled = response.hasRecommendations(),
            cartMessages = response.messageList(),
        )

    /**
     * A missing coupon message becomes an empty string rather than null.
     */
    fun toCouponCode(response: ResponseEcommerceCoupon): String = response.message ?: ""

    fun toCart(response: ResponseEcommerceCart): Cart? = response.ecommerceCart?.toCart()

    /**
     * Handles a single updated line item. Add-to-cart is disabled only when lineItemMeta exists
     * and maxQuantityReached is true, so a missing meta leaves it enabled.
     */
    fun toCartLineItemInfo(response: ResponseEcommerceCartLineItem): CartState =
        CartState(
            cartLineItems = listOf(response.ecommerceLineItem.toCartLineItem()),
            cartRecommendations = emptyList(),
            addToCartDisabled = response.lineItemMeta?.maxQuantityReached == true,
            cartMessages = response.messageList(),
        )

    /**
     * Drops entries that are null or that orNullIfBlank rejects, and a missing message list gives
     * an empty list. For example, [null, "Saved"] yields one NonBlankString.
     */
    private fun ResponseEcommerceCartLineItems.messageList(): List<NonBlankString> =
        meta.messages
            ?.mapNotNull {
                it
                    ?.orNullIfBlank()
                    ?.let { value ->
                        NonBlankString.of(value.value)
                    }
            }
            .orEmpty()

    private fun ResponseEcommerceCartLineItem.messageList(): List<NonBlankString> =
        meta.messages
            ?.mapNotNull {
                it
                    ?.orNullIfBlank()
                    ?.let { value ->
                        NonBlankString.of(value.value)
                    }
            }
            .orEmpty()

    /**
     * Builds the cart summary from Meta. The address label is passed through orNullIfBlank,
     * polling is converted only when present, and messages are filtered as in the line-item
     * helpers.
     */
    fun Meta.toCartSummary(): CartExtras = CartExtras(
        address = this.addressPickerLabel?.orNullIfBlank(),
        internationalPromoInfo = this.internationalPromoInfo,
        proposalToggleMessage = this.proposalToggleMessage,
        bottomNavigation = this.getBottomTabs(),
        showAddressPicker = this.hasAddressPicker(),
        cartMessages = this.messages?.mapNotNull {
            it?.orNullIfBlank()?.let { value -> NonBlankString.of(value.value) }
        }.orEmpty(),
        shopMiniLogo = this.getShopInfo()?.miniLogo,
        search = this.getSearch(),
        polling = this.polling?.toConfig(),
    )

    /**
     * Builds coupon feedback. The action is converted only when present, and messages are filtered
     * the same way as elsewhere.
     */
    fun Meta.toCartActionInfo(): CouponMessageExtras = CouponMessageExtras(
        actionText = actionText,
        action = action?.toAction(),
        cartMessages = this.messages?.mapNotNull {
            it?.orNullIfBlank()?.let { value -> NonBlankString.of(value.value) }
        }.orEmpty(),
    )
}
