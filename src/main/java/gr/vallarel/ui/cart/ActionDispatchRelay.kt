/*
 * Wraps the cart fragment as an (Action) -> Unit callback. Invoking it calls dispatch, which
 * passes the action unchanged to handleAction.
 */
package gr.vallarel.ui.cart

import vallarel.sdk.action.Action

/**
 * Helper class to provide action dispatching capabilities
 */
internal class ActionDispatchRelay(private val cartFragment: CartFragment) : (Action) -> Unit {
    override fun invoke(action: Action) {
        dispatch(action)
    }
    
    fun dispatch(action: Action) {
        cartFragment.handleAction(action)
    }
}
