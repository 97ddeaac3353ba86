/*
 * Turns a cart, an optional proposal and screen flags into the ordered list of cart UI items. The
 * constructor captures every input, and buildItems reads them to return a new list on each call.
 * Without a proposal, only the message, banner, extras, saved items and SKU sections can appear.
 */
package app.cart.ui

import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemBuyingOptions
import gr.vallarel.ui.cart.presentation.CartItemPackage
import gr.vallarel.ui.cart.presentation.CartItemPlusBanner
import gr.vallarel.ui.cart.presentation.CartItemRecipeRecommendation
import gr.vallarel.ui.cart.presentation.CartItemSavedItems
import gr.vallarel.ui.cart.presentation.CartItemSummary
import gr.vallarel.ui.cart.presentation.CartItemSummaryExtras
import gr.vallarel.ui.cart.presentation.CartMessageItem
import gr.vallarel.ui.cart.presentation.CartSkuSectionsItem
import vallarel.sdk.domain.entities.cart.Cart
import vallarel.sdk.domain.entities.cart.CartBuyingOptions
import vallarel.sdk.domain.entities.cart.CartProposal
import vallarel.sdk.domain.entities.cart.CartSkuSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMiniVerticalItems

class CartItemsBuilder(
    private val cart: Cart,
    private val proposal: CartProposal?,
    private val isVallarelPlusEnabled: Boolean,
    private val isVallarelPlusUser: Boolean,
    private val buyingOptions: CartBuyingOptions?,
    private val selectedOption: Int,
    private val couponIsExpanded: Boolean,
    private val showHelpCenter: Boolean,
    private val skuSections: List<CartSkuSection>,
    private val sections: List<ContentSection>,
) {

    /**
     * Wraps only the first mini-vertical-items section and ignores any later ones, returning null
     * when there are none.
     */
    private fun findRecipeRecommendation(): CartItemRecipeRecommendation? {
        val item = sections
            .filterIsInstance<ContentSectionMiniVerticalItems>()
            .firstOrNull()
            ?: return null

        return CartItemRecipeRecommendation(item)
    }

    /**
     * Items are appended in this fixed order: message, Plus banner, proposal items, summary
     * extras, saved items, SKU sections.
     */
    fun buildItems(): List<CartItem> {
        return buildList {
            cart.cartMessage?.let { add(CartMessageItem(it)) }
            // The banner needs only the caption, and its explanation modal stays null when the
            // proposal or any step of that chain is missing.
            cart.bannerCaption?.let {
                val explanationsModal =
                    proposal?.summary?.plusBundlePromo?.explanationsModal
                add(CartItemPlusBanner(bannerContent = it, plusExplanationModal = explanationsModal))
            }

            // Inside apply, unqualified names resolve against the proposal first. Buying options,
            // packages (one item each), the recommendation and the summary are added only when a
            // proposal exists.
            proposal?.apply {
                buyingOptions?.let { add(CartItemBuyingOptions(it, selectedOption)) }
                cartPackages.forEach {
                    add(
                        CartItemPackage(
                            cartPackage = it,
                            isVallarelPlusCountryAvailable = cart.vallarelPlusCountryAvailable,
                        ),
                    )
                }
                findRecipeRecommendation()?.let { add(it) }
                add(
                    CartItemSummary(
                        cartSummary = summary,
                        isVallarelPlusEnabled = isVallarelPlusEnabled,
                        isVallarelPlusUser = isVallarelPlusUser,
                        isVallarelPlusCountryAvailable = cart.vallarelPlusCountryAvailable,
                        addressLabel = summary.deliveryAddress,
                        loyaltyBundle = summary.loyaltyBundle,
                    ),
                )
            }

            val couponDetails = proposal?.coupons
            // Loyalty redemption counts only when a proposal exists, even if the cart holds one.
            val loyaltyRedemption = proposal?.let { cart.loyaltyRedemption }
            // Example: with no proposal and showHelpCenter true, one extras item is added with a
            // null coupon and redemption, while with no proposal and false nothing is added.
            if (couponDetails != null || loyaltyRedemption != null || showHelpCenter) {
                add(
                    CartItemSummaryExtras(
                        couponEntryPoint = couponDetails,
                        coinsRedeem = loyaltyRedemption,
                        showHelpCenter = showHelpCenter,
                    ),
                )
            }
            // The !! relies on the flag being true only when savedLineItemsInfo is set, and it
            // throws otherwise.
            if (cart.hasSavedLineItemsInfo) {
                add(CartItemSavedItems(cart.savedLineItemsInfo!!))
            }
            // Adds one item per section in list order.
            if (skuSections.isNotEmpty()) {
                skuSections.forEach { section ->
                    add(
                        CartSkuSectionsItem(
                            title = section.title,
                            skus = section.skus,
                            campaignTracking = section.tracking,
                            advertisingBadge = section.badge,
                        ),
                    )
                }
            }
        }
    }
}
