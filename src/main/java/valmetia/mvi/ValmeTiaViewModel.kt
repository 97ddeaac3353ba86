/*
 * Wraps the delivery-slot picker logic in an Android ViewModel: createActionsHandler builds a
 * ValmeTiaActionsHandler from the stored terms and cart API. The nested factory lets
 * ViewModelProvider construct the ViewModel with those constructor arguments.
 */
package valmetia.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.CartApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

internal class ValmeTiaViewModel(
    private val terms: List<DeliverySlotTerm>,
    private val cartDataSource: CartApi,
) : ActionsHandlerViewModel<ValmeTiaAction, ValmeTiaScreenState, ValmeTiaEffect>() {

    override fun createActionsHandler():
        ActionsHandler<ValmeTiaAction, ValmeTiaScreenState, ValmeTiaEffect> = ValmeTiaActionsHandler(
        terms = terms,
        cartDataSource = cartDataSource,
    )

    /**
     * Needed because the ViewModel has constructor parameters, which the default provider cannot
     * supply.
     */
    class ValmeTiaViewModelFactory(
        private val terms: List<DeliverySlotTerm>,
        private val cartDataSource: CartApi,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This accepts a request for ValmeTiaViewModel or any of its supertypes.
            if (modelClass.isAssignableFrom(ValmeTiaViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ValmeTiaViewModel(terms, cartDataSource) as T
            }
            // Any other requested class is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
