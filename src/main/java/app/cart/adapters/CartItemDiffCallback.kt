/*
 * Compares two snapshots of cart rows for DiffUtil. Two items count as the same when they share a
 * concrete class, so each row type acts as one identity. Their contents are then compared by type,
 * each type using only the fields its row shows. Any type not listed in areContentsTheSame always
 * reports a change and is rebound on every diff. The private helpers are reached only from
 * areContentsTheSame.
 */
package app.cart.adapters

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemPackage
import gr.vallarel.ui.cart.presentation.CartItemPlusBanner
import gr.vallarel.ui.cart.presentation.CartItemSavedItems
import gr.vallarel.ui.cart.presentation.CartItemSummary
import gr.vallarel.ui.cart.presentation.CartItemSummaryExtras
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.CartPackage
import vallarel.sdk.domain.entities.cart.CartSummary

class CartItemDiffCallback(
    private val oldList: List<CartItem>,
    private val newList: List<CartItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the class alone. Two CartItemPackage rows for different shops match each
        // other, so their differences surface as content changes rather than as moves.
        return oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // The casts of newItem rely on DiffUtil calling this only after areItemsTheSame returned
        // true, which here means both items have the same class.
        when (oldItem) {
            is CartItemPlusBanner -> return true

            is CartItemSavedItems -> {
                // Only the count is compared, so other changes inside savedItemsInfo do not rebind
                // the row.
                return oldItem.savedItemsInfo.count == (newItem as CartItemSavedItems).savedItemsInfo.count
            }

            is CartItemSummary -> {
                val newSummary = (newItem as CartItemSummary).cartSummary
                // The row also shows an address label outside the summary, so it is compared
                // alongside the summary fields.
                val areSummariesSame = areSummariesEqual(oldItem.cartSummary, newSummary) &&
                    (oldItem.addressLabel == newItem.addressLabel)
                return areSummariesSame
            }

            is CartItemSummaryExtras -> {
                return areSummaryExtrasEqual(oldItem, newItem as CartItemSummaryExtras)
            }

            is CartItemPackage -> {
                val newCartItemPackage = newItem as CartItemPackage
                val arePackagesSame =
                    arePackagesEqual(oldItem.cartPackage, newCartItemPackage.cartPackage)
                val plusShippingCountrySupportSame =
                    oldItem.isVallarelPlusCountryAvailable == newCartItemPackage.isVallarelPlusCountryAvailable
                // A change to either the package or the plus-country flag rebinds the package row.
                return arePackagesSame && plusShippingCountrySupportSame
            }

            else -> return false
        }
    }

    /**
     * Compares only shop name, line items, delivery text, recommendation and options. Changes to
     * any other CartPackage field leave the row as is.
     */
    private fun arePackagesEqual(cartPackage: CartPackage, newCartPackage: CartPackage): Boolean {
        return (cartPackage.shopName == newCartPackage.shopName) &&
            areLineItemsEqual(cartPackage.lineItems, newCartPackage.lineItems) &&
            cartPackage.delivery?.text == newCartPackage.delivery?.text &&
            cartPackage.itemRecommendation == newCartPackage.itemRecommendation &&
            cartPackage.options == newCartPackage.options
    }

    private fun areLineItemsEqual(items: List<CartLineItem>, newItems: List<CartLineItem>): Boolean {
        // The size check comes first, which also keeps newItems[index] below in range.
        if (items.size != newItems.size) return false

        // Pairs items by index, so the same items in a new order count as different. Each
        // mismatching old item is collected, and the lists are equal only when none is. The
        // selected-services count is null when the section or list is missing. So an old item
        // without a section (null) and a new item with zero selected services (0) count as
        // changed.
        val diff = items.mapIndexedNotNull { index, item ->
            val selectedAdditionalServicesCount: Int? =
                item.additionalServicesSection?.additionalServices?.filter { additionalService -> additionalService.isSelected }?.size
            val selectedAdditionalServicesCountNew =
                newItems[index].additionalServicesSection?.additionalServices?.filter { additionalService -> additionalService.isSelected }?.size

            if (item.id != newItems[index].id ||
                item.quantity != newItems[index].quantity ||
                item.totalCost.totalCost != newItems[index].totalCost.totalCost ||
                selectedAdditionalServicesCount != selectedAdditionalServicesCountNew
            ) item
            else null
        }
        return diff.isEmpty()
    }

    /**
     * Null-safe chains make two summaries that both lack, say, deliveryPromise compare equal on
     * those fields (null == null). A promise on only one side compares unequal.
     */
    private fun areSummariesEqual(cartSummary: CartSummary, newCartSummary: CartSummary): Boolean {
        return cartSummary.deliveryPromise?.expectedDeliveryLabel == newCartSummary.deliveryPromise?.expectedDeliveryLabel &&
            cartSummary.deliveryPromise?.selectedAddress?.addressLabel == newCartSummary.deliveryPromise?.selectedAddress?.addressLabel &&
            cartSummary.discountCoupon?.couponCode == newCartSummary.discountCoupon?.couponCode &&
            cartSummary.shipmentCount == newCartSummary.shipmentCount &&
            cartSummary.promoCampaign?.campaignName == newCartSummary.promoCampaign?.campaignName &&
            cartSummary.shopCount == newCartSummary.shopCount &&
            cartSummary.productCost == newCartSummary.productCost &&
            cartSummary.shippingCaption?.text == newCartSummary.shippingCaption?.text &&
            cartSummary.additionalServices == newCartSummary.additionalServices &&
            cartSummary.plusShippingSection == newCartSummary.plusShippingSection
    }

    /**
     * Compares the coupon entry point, the coin redemption's cart info and the help-center flag.
     * All three must match.
     */
    private fun areSummaryExtrasEqual(
        oldItem: CartItemSummaryExtras,
        newItem: CartItemSummaryExtras,
    ): Boolean {
        val showCouponEntryPointEqual =
            oldItem.couponEntryPoint == newItem.couponEntryPoint

        // Only the coin redemption's cart info is compared: that is what the row shows.
        val redeemedCoinsSectionOldUi = oldItem.coinsRedeem?.cartInfo
        val redeemedCoinsSectionNewUi = newItem.coinsRedeem?.cartInfo
        val redeemedCoinsSectionEqual = redeemedCoinsSectionOldUi == redeemedCoinsSectionNewUi

        val showHelpCenterEqual =
            oldItem.showHelpCenter == newItem.showHelpCenter

        return showCouponEntryPointEqual &&
            redeemedCoinsSectionEqual &&
            showHelpCenterEqual
    }
}
