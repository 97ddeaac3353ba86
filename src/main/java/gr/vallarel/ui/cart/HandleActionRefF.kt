/*
 * Binds a CartFragment into an (Action) -> Unit function forwarding every action to its
 * handleAction.
 */
package gr.vallarel.ui.cart

import kotlin.jvm.internal.FunctionReferenceImpl
import vallarel.sdk.action.Action

// Bound reference to CartFragment.handleAction.
internal class HandleActionRefF(cartFragment: Any?) :
    FunctionReferenceImpl(1, cartFragment, CartFragment::class.java, "handleAction", "handleAction(Lskroutz/sdk/action/Action;)V", 0),
    (Action) -> Unit {

    override fun invoke(action: Action) {
        handleAction8(action)
    }

    /**
     * receiver arrives as Any? and is cast to CartFragment here on each call.
     */
    fun handleAction8(action: Action) {
        (receiver as CartFragment).handleAction(action)
    }
}
