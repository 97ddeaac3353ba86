/*
 * Binds the generic MviViewModel to cart overview state and events, with a reducer built from the
 * given cart data source.
 */
package gr.vallarel.widgets.cartoverview.mvi

import api.CartApi as CartDataSourceProvider

import cartoverview.CartOverviewEvent
import cartoverview.CartOverviewReducer
import widget.WidgetState as CartOverviewState

import mvi.MviViewModel
import mvi.Reducer

/**
 * The data source is kept only so that it can be passed to each reducer this creates.
 */
class CartOverviewViewModel(
    private val cartDataSourceProvider: CartDataSourceProvider
): MviViewModel<CartOverviewState, CartOverviewEvent, Any>() {

    override fun createReducer(): Reducer<CartOverviewState, CartOverviewEvent, Any> =
        CartOverviewReducer(cartDataSourceProvider)
}
