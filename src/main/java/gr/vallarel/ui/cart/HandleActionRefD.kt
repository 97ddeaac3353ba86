/*
 * Turns a CartFragment into an (Action) -> Unit function; every invocation calls handleAction on
 * that same fragment.
 */
package gr.vallarel.ui.cart

import kotlin.jvm.internal.FunctionReferenceImpl
import vallarel.sdk.action.Action

// Bound reference to CartFragment.handleAction.
internal class HandleActionRefD(cartFragment: Any?) :
    FunctionReferenceImpl(1, cartFragment, CartFragment::class.java, "handleAction", "handleAction(Lskroutz/sdk/action/Action;)V", 0),
    (Action) -> Unit {

    override fun invoke(action: Action) {
        handleAction6(action)
    }

    /**
     * receiver is stored untyped and cast here each time.
     */
    fun handleAction6(action: Action) {
        (receiver as CartFragment).handleAction(action)
    }
}
