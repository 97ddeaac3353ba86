/*
 * Declares the operations a cart presenter can call on its screen: showing line items, sections,
 * bottom sheets, dialogs and messages, opening routes, URLs and actions, and switching between
 * loading, empty and content states. It extends PagedDataView typed to CartState, and also
 * BaseView, so implementers receive cart state through the paged data contract as well. The
 * interface holds no state and fixes no call order; which methods run, and when, is decided
 * entirely by the caller.
 */
package cart

import app.cart.ui.CartState
import mvp.BaseView
import app.screen.base.PagedDataView
import cart.header.CartHeaderComponentsUiItem
import gr.vallarel.ui.search.presentation.SearchBarConfig
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenCouponsBottomSheet
import vallarel.sdk.action.SendData
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.cart.CartCheckoutMessage
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.CartSkuSection
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.common.GiftWrapBottomSheetData
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ObraRel
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemption
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.router.RouteKey

interface CartView : PagedDataView<CartState>, BaseView {

    fun sendData(action: SendData)

    fun showBottomAppBar(state: BottomAppBarState)

    fun hideLoadingIndicator()

    fun showLineItem(cartLineItem: CartLineItem)

    fun showMessage(message: String)

    fun showErrorMessage(message: String)

    fun showSearchBarConfig(searchBarConfig: SearchBarConfig)

    fun scrollToItem(position: Int)

    fun showSkuSections(skuSections: List<CartSkuSection>)

    fun dismissDialog()

    fun clearCoupons()

    /**
     * Generic actions and navigation actions have separate entry points, so a caller has to choose
     * between this and handleNavigationAction.
     */
    fun handleAction(action: Action)

    fun refreshCart()

    fun openRoute(routeKey: RouteKey)

    fun showPlusExplanations(modal: PlusExplanationsModal)

    /**
     * All four arguments are non-null, so a caller with nothing to prefill still has to pass a
     * value; limit is a plain Int with no range stated here.
     */
    fun showInputDialog(
        title: String,
        hint: String,
        value: String,
        limit: Int
    )

    fun showOptions(options: List<String>)

    fun showCheckoutMessage(checkoutMessage: CartCheckoutMessage)

    fun showGaldeDor(action: ShowGaldeDor)

    fun showInfoBottomSheet(info: InfoBottomSheetData)

    fun openUrl(url: String)

    fun addUiItem(uiItem: CartHeaderComponentsUiItem)

    /**
     * The parameter is nullable, so callers may pass null instead of a navigation configuration.
     */
    fun showBottomNavigation(bottomNavigation: BottomNavigation?)

    fun showGiftWrapSheet(data: GiftWrapBottomSheetData)

    fun trackEvent(event: String)

    /**
     * Takes content sections and SKU sections together with the coupons-expanded flag in one call,
     * whereas showSkuSections takes SKU sections alone.
     */
    fun showSections(
        couponsExpanded: Boolean,
        sections: List<ContentSection>,
        skuSections: List<CartSkuSection>
    )

    fun setSuggestedVisible(shouldShowSuggested: Boolean)

    fun showInternationalPromo(promoInfo: InternationalPromoInfo?)

    fun showCouponsBottomSheet(command: OpenCouponsBottomSheet)

    fun showInfo(message: String)

    fun showObraRel(message: ObraRel)

    fun hideObraRel()

    fun showLoyaltyRedemption(info: LoyaltyRedemption)

    /**
     * Both actionText and action are nullable, so a message can be sent with neither, either or
     * both.
     */
    fun showActionMessage(message: String, actionText: String?, action: Action?)

    fun showDeliverySlotTerms(terms: List<DeliverySlotTerm>)

    fun showCartLoading()

    /**
     * The list itself is nullable, so null and an empty list are distinct inputs here.
     */
    fun showCheckoutMessages(messages: List<NonBlankString>?)

    fun onCartLoaded()

    fun showCartContent()

    fun setEmptyState(shouldShow: Boolean)

    fun showLineItemModifiedMessage()

    fun showLineItemDeletedMessage()

    fun showTerms(terms: List<Term>)

    fun openHelpCenter()

    fun handleNavigationAction(action: Action)

    fun updateCartBadge()

    fun openSavedItems()

    fun showDefaultToolbar()
}
