/*
 * Forwards each Action it receives, whether invoked or called through dispatch, to the cart
 * fragment's handleAction.
 */
package gr.vallarel.ui.cart

import vallarel.sdk.action.Action

internal class ActionDispatchAdapter(private val cartFragment: CartFragment) : (Action) -> Unit {
    override fun invoke(action: Action) {
        dispatch(action)
    }

    fun dispatch(action: Action) {
        cartFragment.handleAction(action)
    }
}
