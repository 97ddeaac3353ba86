/*
 * Routes each add-to-cart side effect for the cart screen. Detail, size, assortment and analytics
 * requests go to helper providers held by the fragment, while cart changes and errors act on the
 * fragment itself.
 */
package gr.vallarel.ui.cart

import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChanged
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import gr.vallarel.addtocart.mvi.ShowError

// Coroutine body run for each add-to-cart side effect emitted to the cart screen.
internal suspend fun AddToCartSideEffectCoroutine(effect: AddToCartSideEffect, fragment: CartFragment) {
    when (effect) {
        is RequestSkuCartDetails -> {
            // Failures from the detail fetch come back through ShowErrorRef, which is bound to
            // this fragment's showError.
            fragment.loyaltyFragmentProvider.fetchCartDetails(effect.source, ShowErrorRef(fragment))
        }

        is RequestSizeSelection -> {
            fragment.sheetFragmentProvider2.openSizesBottomSheet(effect.source, effect.sizes)
        }

        is RequestAssortmentsFilling -> {
            fragment.savedItemsProvider.fillAssortments(effect.source, effect.assortmentsGroup)
        }

        is SendAnalyticsEvent -> {
            fragment.couponsSheetProvider.sendEvent(effect.source, effect.type)
        }

        is CartChanged -> {
            // A cart change hides the delivery slots before navigating back.
            fragment.hideDeliverySlots()
            fragment.navigateBack()
        }

        is ShowError -> {
            fragment.showError(effect.skzError)
        }
    }
}
